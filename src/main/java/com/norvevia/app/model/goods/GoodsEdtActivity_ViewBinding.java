/*
 * Connects GoodsEdtActivity's view fields to the views found under a root. It also makes eight
 * views forward their taps to the activity's single onClick, passing in the tapped view so onClick
 * can tell them apart. The constructor must run after the layout is in place, because each
 * required lookup throws if its id is missing or has the wrong type. unbind undoes everything: it
 * nulls the activity's fields, removes the eight listeners and drops its own references, and it
 * may run only once.
 */
package com.norvevia.app.model.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

/**
 * Binds GoodsEdtActivity's fields and routes its clicks to onClick; each clickable view is kept so
 * unbind can remove its listener.
 */
public class GoodsEdtActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already used up.
   */
  private GoodsEdtActivity target;

  /**
   * This is the same view object as target.tvGoodsCategory. viewBrand and viewName likewise share
   * their views with the brand and name fields.
   */
  private View viewGoodsCategory;

  private View viewBrand;

  private View viewName;

  /**
   * viewCancal through viewScan have no matching field in the activity, so these references are
   * this class's only hold on those views.
   */
  private View viewCancal;

  private View viewSave;

  private View viewSpecUnit;

  private View viewIsSuit;

  private View viewScan;

  /**
   * Uses the decor view as the root, so the layout must already be set on the activity.
   */
  @UiThread
  public GoodsEdtActivity_ViewBinding(GoodsEdtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsEdtActivity_ViewBinding(final GoodsEdtActivity target, View source) {
    this.target = target;

    // Reused for each clickable lookup: the view is found once as a plain View, then cast for the
    // field and also stored for unbind.
    View view;
    // A plain field binding: lookup and type check happen in one call, and no listener is
    // attached.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBarCode = Utils.findRequiredViewAsType(source, R.id.tv_bar_code, "field 'tvBarCode'", TextView.class);
    // vCodeLine is bound as a plain View, so no cast is done.
    target.vCodeLine = Utils.findRequiredView(source, R.id.v_bar_code_line, "field 'vCodeLine'");
    // The description names both the field and the method, so a lookup failure says which binding
    // needed the id.
    view = Utils.findRequiredView(source, R.id.tv_goods_category, "field 'tvGoodsCategory' and method 'onClick'");
    target.tvGoodsCategory = Utils.castView(view, R.id.tv_goods_category, "field 'tvGoodsCategory'", TextView.class);
    viewGoodsCategory = view;
    // DebouncingOnClickListener drops taps that arrive right after an accepted one, until the main
    // thread's next loop. A quick double tap therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id tv_bran is bound to the field tvGoodsBrand.
    view = Utils.findRequiredView(source, R.id.tv_bran, "field 'tvGoodsBrand' and method 'onClick'");
    target.tvGoodsBrand = Utils.castView(view, R.id.tv_bran, "field 'tvGoodsBrand'", TextView.class);
    viewBrand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvGoodsName' and method 'onClick'");
    target.tvGoodsName = Utils.castView(view, R.id.tv_name, "field 'tvGoodsName'", TextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", EditText.class);
    target.ivSuit = Utils.findRequiredViewAsType(source, R.id.iv_is_suit, "field 'ivSuit'", ImageView.class);
    target.etSpecUnit = Utils.findRequiredViewAsType(source, R.id.et_spec_unit, "field 'etSpecUnit'", EditText.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    // etGoodsPrice is checked only as a TextView. An EditText in the layout also passes, because
    // it extends TextView.
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvTaxCount = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTaxCount'", TextView.class);
    // From here on, the clickable views have no field in the activity. They are looked up only so
    // a listener can be attached.
    view = Utils.findRequiredView(source, R.id.btn_cancal, "method 'onClick'");
    viewCancal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_spec_unit, "method 'onClick'");
    viewSpecUnit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The suit row is found as a plain View, so any container type in the layout works here.
    view = Utils.findRequiredView(source, R.id.ll_is_suit, "method 'onClick'");
    viewIsSuit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called once the activity's views are no longer used. Afterwards, any code that reads
   * these fields gets null.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsEdtActivity target = this.target;
    // Guards against a second call. Without it, the listener removal below would dereference the
    // already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the remaining steps, so the guard trips on a repeat call even if one of those
    // steps threw.
    this.target = null;

    // After these lines, code in the activity that touches a bound field gets a
    // NullPointerException rather than a stale view.
    target.tvTitle = null;
    target.tvBarCode = null;
    target.vCodeLine = null;
    target.tvGoodsCategory = null;
    target.tvGoodsBrand = null;
    target.tvGoodsName = null;
    target.etSpec = null;
    target.ivSuit = null;
    target.etSpecUnit = null;
    target.etNum = null;
    target.etGoodsPrice = null;
    target.etRemark = null;
    target.tvTaxCount = null;

    // Each listener captures target, so removing it cuts the view's link back to the activity.
    viewGoodsCategory.setOnClickListener(null);
    viewGoodsCategory = null;
    viewBrand.setOnClickListener(null);
    viewBrand = null;
    viewName.setOnClickListener(null);
    viewName = null;
    viewCancal.setOnClickListener(null);
    viewCancal = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewSpecUnit.setOnClickListener(null);
    viewSpecUnit = null;
    viewIsSuit.setOnClickListener(null);
    viewIsSuit = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
