/*
 * Connects SelectAddressActivity to its layout through ButterKnife. The constructor looks up each
 * view by id, stores it in the activity's fields and sends clicks on five views to the activity's
 * onClick, and unbind reverses all of it. The View fields hold those clickable views only so that
 * unbind can detach their listeners.
 */
package com.norvevia.app.model.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectAddressActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, a second unbind fails.
   */
  private SelectAddressActivity target;

  private View viewBack;

  private View viewSearch;

  private View viewNew;

  private View viewClean;

  private View viewToolbarRight;

  @UiThread
  public SelectAddressActivity_ViewBinding(SelectAddressActivity target) {
    // Without an explicit root, views are searched in the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressActivity_ViewBinding(final SelectAddressActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with an error naming the quoted field or method when the id is
    // missing or the view has the wrong type, so a layout change shows up as soon as binding runs.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    // The toolbar-right view is both a bound field and a click source, so it is found once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvRight'", TextView.class);
    viewToolbarRight = view;
    // Each listener is a DebouncingOnClickListener that forwards to the same onClick, which then
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rcyAddress = Utils.findRequiredViewAsType(source, R.id.rcy_address_info, "field 'rcyAddress'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onClick'");
    target.btnNew = Utils.castView(view, R.id.btn_new, "field 'btnNew'", Button.class);
    viewNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back, clean and search views are click sources only; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clean, "method 'onClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
    viewSearch = view;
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
    SelectAddressActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.refreshLayout = null;
    target.rcyAddress = null;
    target.etSearch = null;
    target.btnNew = null;

    // Listeners are removed so that the views no longer hold a reference back to the activity.
    viewToolbarRight.setOnClickListener(null);
    viewToolbarRight = null;
    viewNew.setOnClickListener(null);
    viewNew = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
