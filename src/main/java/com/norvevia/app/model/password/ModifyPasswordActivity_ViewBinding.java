/*
 * Connects ModifyPasswordActivity's fields to views found in the layout and wires the back and
 * submit views to its onViewClicked. The constructor looks up each view by id and assigns it to
 * the activity. It keeps the two clickable views in its own fields. unbind reverses this by
 * nulling the activity's fields and clearing both listeners, and it may run only once per
 * instance.
 */
package com.norvevia.app.model.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

import common.widget.view.MButton;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  private ModifyPasswordActivity target;

  /**
   * The submit button, kept so unbind can remove its listener.
   */
  private View view2131230797;

  /**
   * The back view has no field on the activity, so this is the only reference unbind has for
   * clearing its listener.
   */
  private View view2131230893;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(final ModifyPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    // findRequiredView throws if the id is not in the layout, and the description string is used
    // in that error. The submit view is found once, then cast for the field and reused as the
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", MButton.class);
    view2131230797 = view;
    // The debouncing listener filters a fast double tap, so one tap on submit reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    ModifyPasswordActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.btnSubmit = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
