/*
 * Assigns SettingNewPasswordActivity's toolbar, password field, eye icon and confirm button from
 * the layout. Clicks on the eye, the confirm button and the back view all go to its onViewClicked.
 * The three clickable views are kept in this object's fields so unbind can remove their listeners
 * after nulling the activity's fields. An instance can be unbound only once.
 */
package com.norvevia.app.model.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

import common.widget.view.MButton;

public class SettingNewPasswordActivity_ViewBinding implements Unbinder {
  private SettingNewPasswordActivity target;

  /**
   * These three fields hold the confirm button, the eye icon and the back view. The back view has
   * no activity field, so unbind can reach it only through this object.
   */
  private View view2131230798;

  private View view2131230926;

  private View view2131230893;

  @UiThread
  public SettingNewPasswordActivity_ViewBinding(SettingNewPasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingNewPasswordActivity_ViewBinding(final SettingNewPasswordActivity target,
      View source) {
    this.target = target;

    View view;
    // The toolbar is bound as a plain View without a cast, since only its visibility is changed.
    target.viewToolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'viewToolbar'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The eye icon is found once, cast for the field, and reused as its own click source.
    view = Utils.findRequiredView(source, R.id.iv_password_eye, "field 'ivPasswordEye' and method 'onViewClicked'");
    target.ivPasswordEye = Utils.castView(view, R.id.iv_password_eye, "field 'ivPasswordEye'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", MButton.class);
    view2131230798 = view;
    // The debouncing listener filters a fast double tap on confirm, so one tap reaches
    // onViewClicked and one request is sent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNewPasswordActivity target = this.target;
    // A second call sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbar = null;
    target.etPassword = null;
    target.ivPasswordEye = null;
    target.btnSure = null;

    // Clearing the listeners drops the references from these views back to the activity.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
