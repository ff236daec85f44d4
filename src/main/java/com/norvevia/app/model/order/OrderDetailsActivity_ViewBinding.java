/*
 * Fills OrderDetailsActivity's eight view fields by id and gives the back, logistics and voucher
 * buttons a listener each. All three listeners call onViewClicked with the clicked view, so its
 * switch on the id picks the action. unbind nulls the fields, removes the three listeners and may
 * run only once.
 */
package com.norvevia.app.model.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

/**
 * Binds the order details views and routes back, logistics and voucher clicks to onViewClicked.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * The three button views are kept so unbind can take their listeners off.
   */
  private View backView;

  private View logisticsView;

  private View voucherView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // With no view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    target.tvSender = Utils.findRequiredViewAsType(source, R.id.tv_sender, "field 'tvSender'", TextView.class);
    target.tvRecipient = Utils.findRequiredViewAsType(source, R.id.tv_recipient, "field 'tvRecipient'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "method 'onViewClicked'");
    backView = view;
    // Ignores a click that comes right after another one. Passing p0 lets onViewClicked tell the
    // three buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logistics, "method 'onViewClicked'");
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_voucher, "method 'onViewClicked'");
    voucherView = view;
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
    OrderDetailsActivity target = this.target;
    // A second unbind throws instead of running into the fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All eight fields are cleared, so the activity no longer holds its views.
    target.tvToolbarTitle = null;
    target.tvOrderNo = null;
    target.tvState = null;
    target.tvLine = null;
    target.tvSender = null;
    target.tvRecipient = null;
    target.rvGoods = null;
    target.tvTax = null;

    // Removing the listeners breaks the link from the buttons back to the activity.
    backView.setOnClickListener(null);
    backView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    voucherView.setOnClickListener(null);
    voucherView = null;
  }
}
