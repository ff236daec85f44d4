/*
 * Opens the order form in edit or reorder mode and hosts a FillFragment that does the form's work.
 * The two static starters put the order id and a FillFragment type into the intent. initView
 * copies both into the fragment's arguments under the same keys, then adds the fragment to the
 * container.
 */
package com.norvevia.app.model.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseActivity;
import com.norvevia.app.model.fragment.FillFragment;

/**
 * 编辑订单 / 再次下单：承载一个 FillFragment。
 * Edit updates the order; "new" starts from a copy of the order and submits it as a new one.
 */
public class FillOrderActivity extends BaseActivity {

    /**
     * Used both as intent extra keys and as fragment argument keys.
     */
    private static final String KEY_ORDER_ID = "key_order_id";
    private static final String KEY_TYPE = "key_type";

    /**
     * 编辑订单
     */
    public static void startFillOrderActivityInEdit(Activity activity, String orderId) {
        // TYPE_EDIT: the fragment works on the existing order.
        start(activity, orderId, FillFragment.TYPE_EDIT);
    }

    /**
     * 再次下单
     */
    public static void startFillOrderActivityInNew(Activity activity, String orderId) {
        // TYPE_ADD: the same order id is passed, and the fragment starts a new order from it.
        start(activity, orderId, FillFragment.TYPE_ADD);
    }

    private static void start(Activity activity, String orderId, int type) {
        Intent intent = new Intent(activity, FillOrderActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_TYPE, type);
        activity.startActivity(intent);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_fill_order;
    }

    @Override
    public void initView() {
        // After a recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_container) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ORDER_ID, getIntent().getStringExtra(KEY_ORDER_ID));
        // Without a type extra the fragment starts in add mode.
        bundle.putInt(KEY_TYPE, getIntent().getIntExtra(KEY_TYPE, FillFragment.TYPE_ADD));
        FillFragment fragment = new FillFragment();
        fragment.setArguments(bundle);
        // commit runs the add asynchronously, so the fragment is attached after initView returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_container, fragment)
                .commit();
    }
}
