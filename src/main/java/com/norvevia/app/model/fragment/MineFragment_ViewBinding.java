/*
 * Connects MineFragment to its layout. It looks up the toolbar buttons, text views and row views,
 * fills the fragment's view fields, and points clicks on seven views at the fragment's one onClick
 * handler through debouncing listeners. tv_login and the three ll_ rows are bound for clicks only
 * and have no field on the fragment. unbind nulls the fields, removes every listener set here, and
 * throws if it is called a second time.
 */
package com.norvevia.app.model.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * There is one field for each clickable view, and each is used only by unbind to remove its
   * listener.
   */
  private View ibLanguageView;
  private View ibMsgView;
  private View ibKefuView;
  private View tvLoginView;
  private View llRechargeView;
  private View llConsumerRecordsView;
  private View llModifyPasswordView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The lookup throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "field 'ibLanguage' and method 'onClick'");
    // castView throws if the view is not an ImageButton.
    target.ibLanguage = Utils.castView(view, R.id.ib_toolbar_left, "field 'ibLanguage'", ImageButton.class);
    ibLanguageView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until the
    // main thread runs the re-enable step it posts after this click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // btnVerify is bound as a TextView, matching the fragment's field type.
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_toolbar_right, "field 'ibMsg' and method 'onClick'");
    target.ibMsg = Utils.castView(view, R.id.ib_toolbar_right, "field 'ibMsg'", ImageButton.class);
    ibMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_toolbar_right2, "field 'ibKefu' and method 'onClick'");
    target.ibKefu = Utils.castView(view, R.id.ib_toolbar_right2, "field 'ibKefu'", ImageButton.class);
    ibKefuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is needed only as a click source, so no fragment field is set.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_recharge, "method 'onClick'");
    llRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_consumer_records, "method 'onClick'");
    llConsumerRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_modify_password, "method 'onClick'");
    llModifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Repeated calls fail here because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLanguage = null;
    target.tvTitle = null;
    target.tvName = null;
    target.btnVerify = null;
    target.tvMoney = null;
    target.ibMsg = null;
    target.ibKefu = null;

    // The listeners capture the fragment, so they are removed before the view references are
    // dropped.
    ibLanguageView.setOnClickListener(null);
    ibLanguageView = null;
    ibMsgView.setOnClickListener(null);
    ibMsgView = null;
    ibKefuView.setOnClickListener(null);
    ibKefuView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llRechargeView.setOnClickListener(null);
    llRechargeView = null;
    llConsumerRecordsView.setOnClickListener(null);
    llConsumerRecordsView = null;
    llModifyPasswordView.setOnClickListener(null);
    llModifyPasswordView = null;
  }
}
