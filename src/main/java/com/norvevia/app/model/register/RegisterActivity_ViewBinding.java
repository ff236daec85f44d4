/*
 * Connects RegisterActivity's annotated fields to views found under a source view and routes
 * clicks on five of them to onViewClicked. The two-argument constructor looks up each view by id,
 * casting it where a specific type is needed. It keeps the five clickable views in fields so
 * unbind can detach their listeners. unbind nulls the activity's fields and drops the target; a
 * second call throws IllegalStateException.
 */
package com.norvevia.app.model.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

import common.widget.view.MButton;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null on unbind, which is how a repeated unbind is
   * detected.
   */
  private RegisterActivity target;

  /**
   * Each of these five fields holds one clickable view, kept only so unbind can clear its
   * listener.
   */
  private View view2131230893;

  private View view2131230935;

  private View view2131231126;

  private View view2131230792;

  private View view2131230926;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // layout. It must run after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "field 'ibToolbarLeft' and method 'onViewClicked'");
    target.ibToolbarLeft = Utils.castView(view, R.id.ib_toolbar_left, "field 'ibToolbarLeft'", ImageButton.class);
    view2131230893 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // This keeps a quick double tap from running onViewClicked twice, for example sending two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in a single call.
    target.llToolbarRightContainer = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_right_container, "field 'llToolbarRightContainer'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_password_eye, "field 'ivPasswordEye' and method 'onViewClicked'");
    target.ivPasswordEye = Utils.castView(view, R.id.iv_password_eye, "field 'ivPasswordEye'", ImageView.class);
    view2131230926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_password_hint, "field 'tvPasswordHint'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view2131231126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", MButton.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // viewToolbar is declared as a plain View, so no cast is needed.
    target.viewToolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'viewToolbar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Guards against a second unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.ibToolbarLeft = null;
    target.llToolbarRightContainer = null;
    target.etEmail = null;
    target.etPassword = null;
    target.ivPasswordEye = null;
    target.tvPasswordHint = null;
    target.etVerify = null;
    target.ivVerify = null;
    target.cb = null;
    target.tvAgreement = null;
    target.btnNext = null;
    target.viewToolbar = null;

    // Removing each listener drops the anonymous listener that captures target, so the views no
    // longer reach the activity through it.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231126.setOnClickListener(null);
    view2131231126 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
