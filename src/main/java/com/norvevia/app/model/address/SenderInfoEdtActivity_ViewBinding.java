/*
 * Connects the activity's view fields to the layout by id and routes clicks on the state label,
 * default row, save button and back row to the activity's onClick. The constructor must run after
 * the layout is set, because every lookup is required. unbind reverses all of it, and only once.
 */
package com.norvevia.app.model.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

public class SenderInfoEdtActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private SenderInfoEdtActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View view2131231183;

  private View view2131230957;

  private View view2131230796;

  private View view2131230893;

  @UiThread
  public SenderInfoEdtActivity_ViewBinding(SenderInfoEdtActivity target) {
    // Binds against the window's decor view, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenderInfoEdtActivity_ViewBinding(final SenderInfoEdtActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description strings name the field and the method, so a missing id produces a readable
    // error.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onClick'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view2131231183 = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'etTell'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_default, "field 'llDefaultContainer' and method 'onClick'");
    target.llDefaultContainer = view;
    view2131230957 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onClick'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row is bound for clicks only and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131230893 = view;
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
    SenderInfoEdtActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvState = null;
    target.etName = null;
    target.etTell = null;
    target.etCity = null;
    target.etDetailAddress = null;
    target.etPostalCode = null;
    target.ivDefault = null;
    target.llDefaultContainer = null;
    target.btnSave = null;

    // Clearing the listeners drops the anonymous classes that hold a reference to the activity.
    view2131231183.setOnClickListener(null);
    view2131231183 = null;
    view2131230957.setOnClickListener(null);
    view2131230957 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
  }
}
