/*
 * Connects OrderStateFragment's rv and smartRefreshLayout fields to the views with matching ids
 * inside the given root view, and clears them again on unbind.
 */
package com.norvevia.app.model.fragment.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderStateFragment_ViewBinding implements Unbinder {
  private OrderStateFragment target;

  @UiThread
  public OrderStateFragment_ViewBinding(OrderStateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderStateFragment target = this.target;
    // unbind may run only once; a second call finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.smartRefreshLayout = null;
  }
}
