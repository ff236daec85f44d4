/*
 * Assigns RetrievePasswordActivity's toolbar, email, code, captcha image and next button fields
 * from the layout. Clicks on the captcha image, the next button and the back view all go to its
 * onViewClicked. The three clickable views are kept in this object's own fields so unbind can
 * remove their listeners after nulling the activity's fields. Each instance can be unbound only
 * once.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  /**
   * These three fields hold the next button, the captcha image and the back view, so their
   * listeners can be cleared in unbind.
   */
  private View view2131230792;

  private View view2131230935;

  /**
   * The back view has no activity field, so this reference is the only one unbind can use.
   */
  private View view2131230893;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    this.target = target;

    View view;
    // The toolbar is bound as a plain View without a cast, since the activity only changes its
    // visibility.
    target.viewToolbar = Utils.findRequiredView(source, R.id.view_toolbar, "field 'viewToolbar'");
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    // The captcha image is both a field and a click source. It is found once, cast for the field,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    view2131230935 = view;
    // Each tap on the image refreshes the captcha through onViewClicked. The debouncing listener
    // filters taps that come too close together.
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
    // The back view is bound only for its click; no field is assigned.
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
    RetrievePasswordActivity target = this.target;
    // A second call sees target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewToolbar = null;
    target.etEmail = null;
    target.etVerify = null;
    target.ivVerify = null;
    target.btnNext = null;

    // Clearing each listener drops the reference from that view back to the activity.
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
