/*
 * Wires GoodsNameActivity to its layout: looks up the refresh layout, the list and the search
 * field by id, stores them in the activity's fields, and sends back and complete clicks to
 * onClick. unbind undoes all of this and may run only once.
 */
package com.norvevia.app.model.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsNameActivity_ViewBinding implements Unbinder {
  private GoodsNameActivity target;

  /**
   * Kept so unbind can take the listener off the back button.
   */
  private View view2131230893;

  /**
   * Kept so unbind can take the listener off the complete button.
   */
  private View view2131231138;

  @UiThread
  public GoodsNameActivity_ViewBinding(GoodsNameActivity target) {
    // With no view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsNameActivity_ViewBinding(final GoodsNameActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcyName = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rcyName'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131230893 = view;
    // DebouncingOnClickListener ignores a click that comes right after another one. Passing the
    // view on lets onClick switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    view2131231138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsNameActivity target = this.target;
    // A second unbind throws instead of running into the fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rcyName = null;
    target.etSearch = null;

    // Removing the listeners breaks the link from the views back to the activity.
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131231138.setOnClickListener(null);
    view2131231138 = null;
  }
}
