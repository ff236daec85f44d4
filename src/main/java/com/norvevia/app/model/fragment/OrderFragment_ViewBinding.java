/*
 * Binds OrderFragment's tab strip, pager, left toolbar button and title as plain fields. The two
 * right toolbar buttons become both fields and click sources that call the fragment's onClick
 * through debouncing listeners. unbind clears the six fields and the two listeners, and it throws
 * if called again.
 */
package com.norvevia.app.model.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Only the views that receive listeners are kept, so that unbind can detach them.
   */
  private View ibMsgView;
  private View ibKefuView;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    // The typed lookup throws if the id is missing or the view is not a TabLayout.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.ibToolbarLeft = Utils.findRequiredViewAsType(source, R.id.ib_toolbar_left, "field 'ibToolbarLeft'", ImageButton.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // This lookup is followed by a cast, so the same view serves as both the field and the click
    // source.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // A repeated unbind fails here because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.viewPager = null;
    target.ibToolbarLeft = null;
    target.tvToolbarTitle = null;
    target.ibMsg = null;
    target.ibKefu = null;

    // The listener captures the fragment, so it is removed along with the stored view.
    ibMsgView.setOnClickListener(null);
    ibMsgView = null;
    ibKefuView.setOnClickListener(null);
    ibKefuView = null;
  }
}
