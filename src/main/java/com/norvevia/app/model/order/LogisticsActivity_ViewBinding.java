/*
 * Gives LogisticsActivity its title and list views, found by id, and sends back-button clicks to
 * onViewClicked. The order-number view is not bound here, since the activity finds it on its
 * header. unbind clears the fields and the listener and may run only once.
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
 * Binds the logistics screen's views and the back button's click.
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  /**
   * Kept so unbind can take the listener off it.
   */
  private View backView;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // With no view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_toolbar_left, "method 'onViewClicked'");
    backView = view;
    // Ignores a click that comes right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsActivity target = this.target;
    // A second unbind throws instead of running into the fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rv = null;

    // Removing the listener breaks the link from the button back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
