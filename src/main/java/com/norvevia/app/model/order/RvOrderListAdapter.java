/*
 * Binds each order of one order list to its row: order number, status text, line, sender →
 * receiver and creation time, plus four buttons whose clicks go to the adapter's child-click
 * handling. The list kind, fixed at construction, decides the visibility passed for tv1 to tv3 and
 * the text of tv4, while getStateText turns the order's status code into text.
 */
package com.norvevia.app.model.order;

import android.content.Context;
import android.support.annotation.Nullable;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.OrderListBean;

import java.util.List;

/**
 * 订单列表。tv1 编辑、tv2 删除、tv3 再次下单；tv4 的文字决定它的动作
 * (OrderStateFragment switches on it): pending orders show the voucher there, all others reorder.
 */
public class RvOrderListAdapter extends BaseMqAdapter<OrderListBean.ListBean> {

    /**
     * Compared with "pending_order" on every bind; null or any other value makes the list behave
     * as the non-pending kind.
     */
    private String orderType;

    public RvOrderListAdapter(int layoutResId, @Nullable List<OrderListBean.ListBean> data, String orderType) {
        super(layoutResId, data);
        this.orderType = orderType;
    }

    @Override
    protected void convert(BaseMqViewHolder helper, OrderListBean.ListBean item) {
        helper.setText(R.id.tv_order_no, mContext.getString(R.string.order_no_s, item.getOrder_no()));
        helper.setText(R.id.tv_state, getStateText(mContext, item.getOrder_status()));
        helper.setText(R.id.tv_line, item.getLine_name());
        helper.setText(R.id.tv_name, item.getSend_name() + " → " + item.getRec_name());
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Registered on every bind, including for buttons whose visibility is changed below; the
        // handler tells them apart by view id.
        helper.addOnClickListener(R.id.tv1).addOnClickListener(R.id.tv2)
                .addOnClickListener(R.id.tv3).addOnClickListener(R.id.tv4);

        // 已下单：编辑、删除、再次下单、显示发货凭证；运输中/已完成：再次下单
        boolean isPending = "pending_order".equals(orderType);
        helper.setGone(R.id.tv1, isPending);
        helper.setGone(R.id.tv2, isPending);
        helper.setGone(R.id.tv3, isPending);
        helper.setText(R.id.tv4, mContext.getString(isPending ? R.string.order_voucher : R.string.order_reorder));
    }

    /**
     * Status "1" pending, "2" in transit, "3" complete; any other status shows no text.
     */
    static String getStateText(Context context, String status) {
        if ("1".equals(status)) {
            return context.getString(R.string.order_pending);
        } else if ("2".equals(status)) {
            return context.getString(R.string.order_in_transit);
        } else if ("3".equals(status)) {
            return context.getString(R.string.order_complete);
        }
        // For example a null status or "4" falls through to here.
        return "";
    }
}
