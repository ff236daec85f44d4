/*
 * Looks up the fragment's toolbar buttons, title and list in an inflated layout, stores them in
 * the target's fields, and sends clicks on the three toolbar buttons to the target's single
 * onClick handler through debouncing listeners. The constructor does every lookup at once. unbind
 * reverses that work by nulling the fields and detaching the listeners, and it can run only once
 * for each binding.
 */
package com.norvevia.app.model.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

public class FillFragment_ViewBinding implements Unbinder {
  private FillFragment target;

  /**
   * These views are kept only so that unbind can remove the click listeners set on them.
   */
  private View ibLeftView;
  private View ibMsgView;
  private View ibKefuView;

  @UiThread
  public FillFragment_ViewBinding(final FillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the string is the description
    // used in that error.
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "field 'ibLeft' and method 'onClick'");
    // ibLeft receives the view without a cast, while ibMsg and ibKefu below are first checked
    // against ImageButton by castView.
    target.ibLeft = view;
    ibLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Each of the three listeners calls the same onClick, which tells the buttons apart by
        // view id.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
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
    target.rcyFill = Utils.findRequiredViewAsType(source, R.id.rcy_fill, "field 'rcyFill'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FillFragment target = this.target;
    // A second call fails here because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibLeft = null;
    target.tvTitle = null;
    target.ibMsg = null;
    target.ibKefu = null;
    target.rcyFill = null;

    // The listeners capture target, so they are detached as well as the fields being nulled.
    ibLeftView.setOnClickListener(null);
    ibLeftView = null;
    ibMsgView.setOnClickListener(null);
    ibMsgView = null;
    ibKefuView.setOnClickListener(null);
    ibKefuView = null;
  }
}
