/*
 * Gives MessageActivity its title, list and refresh layout views, found by id under the given
 * root, and attaches a listener to the back button. A missing or mistyped view makes the lookup
 * throw. unbind nulls the fields, removes the listener and may run only once.
 */
package com.norvevia.app.model.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the message list's views and the back button's click.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept so unbind can take the listener off it.
   */
  private View backView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    // With no view given, the lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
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
    MessageActivity target = this.target;
    // A second unbind throws instead of running into the fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rv = null;
    target.smartRefreshLayout = null;

    // Removing the listener breaks the link from the button back to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
