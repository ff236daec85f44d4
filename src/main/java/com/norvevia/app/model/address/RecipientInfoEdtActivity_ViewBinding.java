/*
 * Wires the activity's views and clicks. The constructor finds each required view under the given
 * root, stores it in the activity's package-visible fields, and routes clicks on four views to the
 * activity's onClick. unbind reverses all of this and can run only once.
 */
package com.norvevia.app.model.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvevia.app.R;

public class RecipientInfoEdtActivity_ViewBinding implements Unbinder {
    private RecipientInfoEdtActivity target;

    /**
     * Hold the four clickable views so unbind can detach their listeners. view2131231205 is
     * tv_zone, view2131230787 is btn_analysi, view2131230796 is btn_save and view2131230893 is
     * iv_back.
     */
    private View view2131230893;
    private View view2131231205;
    private View view2131230787;
    private View view2131230796;

    @UiThread
    public RecipientInfoEdtActivity_ViewBinding(RecipientInfoEdtActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecipientInfoEdtActivity_ViewBinding(final RecipientInfoEdtActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is not found or the view has the wrong type, so
        // every listed id must exist in the layout.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardNum = Utils.findRequiredViewAsType(source, R.id.et_card_num, "field 'etCardNum'", EditText.class);
        target.etTell = Utils.findRequiredViewAsType(source, R.id.et_tell, "field 'etTell'", EditText.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_zone, "field 'tvZone' and method 'onClick'");
        target.tvZone = Utils.castView(view, R.id.tv_zone, "field 'tvZone'", TextView.class);
        view2131231205 = view;
        // The debouncing listener ignores a rapid second click before forwarding the click to the
        // activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etPostalCode = Utils.findRequiredViewAsType(source, R.id.et_postal_code, "field 'etPostalCode'", EditText.class);
        target.etSmartAddress = Utils.findRequiredViewAsType(source, R.id.et_smart_address, "field 'etSmartAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_analysi, "field 'btnAnalysi' and method 'onClick'");
        target.btnAnalysi = Utils.castView(view, R.id.btn_analysi, "field 'btnAnalysi'", Button.class);
        view2131230787 = view;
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
        // Looked up as a plain View with no cast, since the activity only toggles its visibility.
        target.llIdcardContainer = Utils.findRequiredView(source, R.id.ll_idcard_container, "field 'llIdcardContainer'");
        // The back view has a click route but no field in the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
        RecipientInfoEdtActivity target = this.target;
        // A second call finds target already cleared and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        // The view fields are nulled so the activity no longer holds references to the views.
        target.etName = null;
        target.etCardNum = null;
        target.etTell = null;
        target.etDetailAddress = null;
        target.tvTitle = null;
        target.tvZone = null;
        target.etPostalCode = null;
        target.etSmartAddress = null;
        target.btnAnalysi = null;
        target.btnSave = null;
        target.llIdcardContainer = null;

        // Listeners are removed so the views no longer call back into the activity.
        view2131231205.setOnClickListener(null);
        this.view2131231205 = null;
        view2131230787.setOnClickListener(null);
        this.view2131230787 = null;
        view2131230796.setOnClickListener(null);
        this.view2131230796 = null;
        view2131230893.setOnClickListener(null);
        this.view2131230893 = null;
    }
}
