/*
 * Connects VerifyEmailActivity's annotated fields to views found under a root view and routes
 * clicks on the code button, the next button and the back text to its onViewClicked. The
 * constructor looks up each view and throws an exception naming the field if a required view is
 * missing. It keeps the clickable views so unbind can detach their listeners and clear every
 * field; after that the binding cannot be used again.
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

public class VerifyEmailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private VerifyEmailActivity target;

  private View view2131230935;

  private View view2131230792;

  private View view2131230893;

  @UiThread
  public VerifyEmailActivity_ViewBinding(VerifyEmailActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyEmailActivity_ViewBinding(final VerifyEmailActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.viewToolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'viewToolbar'");
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // One lookup serves both the field and the click listener, and the view is kept so unbind can
    // remove that listener.
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", MButton.class);
    view2131230935 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then passes the
    // view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", MButton.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyEmailActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.viewToolbar = null;
    target.tvEmail = null;
    target.etVerify = null;
    target.ivVerify = null;
    target.btnNext = null;

    // Detaching the listeners removes the views' references back to the activity before the fields
    // are nulled.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
