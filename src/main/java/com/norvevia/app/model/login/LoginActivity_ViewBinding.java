/*
 * Binds LoginActivity's view fields to views found by id under a root view and sends clicks on
 * five of them to onViewClicked, and unbind undoes all of it. The one-argument constructor uses
 * the activity's decor view as the root. unbind works only once, because it clears the very target
 * reference it checks.
 */
package com.norvevia.app.model.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norvevia.app.R;

import common.widget.view.MButton;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bindings; unbind sets it to null, so a second unbind call fails.
   */
  private LoginActivity target;

  /**
   * Each of these fields keeps one clickable view, so unbind can remove its listener after the
   * activity's fields are cleared.
   */
  private View view2131230926;

  private View view2131230935;

  private View view2131231150;

  private View view2131230790;

  private View view2131231178;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches the whole window, so every bound id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type, so the layout and the fields must stay in step.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Views that also take clicks are first found without a type, so the message names both the
    // field and the method, and are then cast for the field.
    view = Utils.findRequiredView(source, R.id.iv_password_eye, "field 'ivPasswordEye' and method 'onViewClicked'");
    target.ivPasswordEye = Utils.castView(view, R.id.iv_password_eye, "field 'ivPasswordEye'", ImageView.class);
    view2131230926 = view;
    // Butter Knife's debouncing listener ignores further clicks until a reset posted to the main
    // thread runs, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", LinearLayout.class);
    target.tvPasswordHint = Utils.findRequiredViewAsType(source, R.id.tv_password_hint, "field 'tvPasswordHint'", TextView.class);
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verify, "field 'ivVerify' and method 'onViewClicked'");
    target.ivVerify = Utils.castView(view, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
    view2131230935 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgive_password, "field 'tvForgivePassword' and method 'onViewClicked'");
    target.tvForgivePassword = Utils.castView(view, R.id.tv_forgive_password, "field 'tvForgivePassword'", TextView.class);
    view2131231150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", MButton.class);
    view2131230790 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call fails the check above.
    this.target = null;

    target.banner = null;
    target.etEmail = null;
    target.etPassword = null;
    target.ivPasswordEye = null;
    target.llPassword = null;
    target.tvPasswordHint = null;
    target.etVerify = null;
    target.ivVerify = null;
    target.tvForgivePassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.ivLogo = null;

    // The anonymous listeners capture the activity, so removing them lets the views drop that
    // reference.
    view2131230926.setOnClickListener(null);
    view2131230926 = null;
    view2131230935.setOnClickListener(null);
    view2131230935 = null;
    view2131231150.setOnClickListener(null);
    view2131231150 = null;
    view2131230790.setOnClickListener(null);
    view2131230790 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
  }
}
