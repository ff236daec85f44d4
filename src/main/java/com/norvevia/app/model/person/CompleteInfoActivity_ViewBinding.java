/*
 * Connects CompleteInfoActivity's annotated fields to views found under a root view and routes
 * clicks on the card image, the next button, the back text and the two arrow icons to
 * onViewClicked. Every lookup is required, so a missing id or a view of the wrong type throws with
 * a message naming the field. The five clickable views are kept in their own fields because unbind
 * must detach their listeners. unbind then clears all thirteen view fields on the activity and
 * refuses a second call.
 */
package com.norvevia.app.model.person;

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

import common.widget.view.MButton;

public class CompleteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind reads it once and nulls it, which is how a repeated unbind is
   * detected.
   */
  private CompleteInfoActivity target;

  private View view2131230916;

  private View view2131230792;

  private View view2131230893;

  private View view2131230911;

  private View view2131230912;

  @UiThread
  public CompleteInfoActivity_ViewBinding(CompleteInfoActivity target) {
    // Binds against the decor view, so ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteInfoActivity_ViewBinding(final CompleteInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.etSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'etSurname'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'etCountry'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.etPapers = Utils.findRequiredViewAsType(source, R.id.et_papers, "field 'etPapers'", EditText.class);
    target.etPapersNumber = Utils.findRequiredViewAsType(source, R.id.et_papers_number, "field 'etPapersNumber'", EditText.class);
    // One lookup serves both the ivCard field and its click handler; castView checks the view's
    // type after it is found.
    view = Utils.findRequiredView(source, R.id.iv_card, "field 'ivCard' and method 'onViewClicked'");
    target.ivCard = Utils.castView(view, R.id.iv_card, "field 'ivCard'", ImageView.class);
    view2131230916 = view;
    // Clicks pass through a debouncing listener that drops quick repeats, then reach
    // onViewClicked, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", MButton.class);
    view2131230792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'etTell'", EditText.class);
    target.tvUp = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tvUp'", TextView.class);
    // The back text and the two arrows have no field on the activity; they are looked up only to
    // attach listeners and are kept here only for unbind.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_country, "method 'onViewClicked'");
    view2131230911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_papers, "method 'onViewClicked'");
    view2131230912 = view;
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
    CompleteInfoActivity target = this.target;
    // Throws on a second call because the views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.etSurname = null;
    target.etName = null;
    target.tvNation = null;
    target.etCountry = null;
    target.etCity = null;
    target.etDetailAddress = null;
    target.etPapers = null;
    target.etPapersNumber = null;
    target.ivCard = null;
    target.btnNext = null;
    target.etTell = null;
    target.tvUp = null;

    // Detaching the listeners removes the views' references back to the activity, and nulling
    // these fields drops this object's hold on the views.
    view2131230916.setOnClickListener(null);
    view2131230916 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
    view2131230893.setOnClickListener(null);
    view2131230893 = null;
    view2131230911.setOnClickListener(null);
    view2131230911 = null;
    view2131230912.setOnClickListener(null);
    view2131230912 = null;
  }
}
