/*
 * Connects WebViewActivity's toolbar title, WebView and confirm button fields to views found under
 * a source view, and sends clicks on the confirm and back buttons to onViewClicked. unbind
 * reverses this and may be called only once.
 */
package com.norvevia.app.model.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

import common.widget.view.MButton;

/**
 * Binds the web screen's views and routes the back and confirm clicks to onViewClicked.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backView;

  private View sureView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // The activity's decor view is the root searched, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // Required lookups throw if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", MButton.class);
    sureView = view;
    // The debouncing listener drops clicks that arrive before the previous one has been handled,
    // so a double tap doesn't submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "method 'onViewClicked'");
    backView = view;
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
    WebViewActivity target = this.target;
    // A second unbind fails here instead of clearing already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.webView = null;
    target.btnSure = null;

    sureView.setOnClickListener(null);
    sureView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
