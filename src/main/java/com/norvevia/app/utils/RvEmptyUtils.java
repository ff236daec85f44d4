/*
 * Attaches empty-state views to BaseQuickAdapter lists. Each method inflates a layout against the
 * RecyclerView's parent and sets it as the adapter's empty view, and setCommEmptyView also fills
 * in its icon and text.
 */
package com.norvevia.app.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvevia.app.R;

public class RvEmptyUtils {

    /**
     * 订单列表空布局监听
     */
    public static void setOrderListEmptyView(BaseQuickAdapter adapter, RecyclerView rvOrder, Context context) {
        // Inflating against the parent with attachToRoot false gives the view layout params from
        // that parent without adding it to it. The cast needs the RecyclerView to sit inside a
        // ViewGroup.
        View view_empty = LayoutInflater.from(context)
                .inflate(R.layout.empty_order, (ViewGroup) rvOrder.getParent(), false);
        adapter.setEmptyView(view_empty);
    }

    /**
     * 充值记录空布局监听
     */
    public static void setRechargeRecordEmptyView(BaseQuickAdapter adapter, RecyclerView rvRecharge, Context context) {
        View view_empty = LayoutInflater.from(context)
                .inflate(R.layout.empty_recharge_online, (ViewGroup) rvRecharge.getParent(), false);
        adapter.setEmptyView(view_empty);
    }

    /**
     * 消费记录空布局监听
     */
    public static void setConsumeRecordEmptyView(BaseQuickAdapter adapter, RecyclerView rvRecord, Context context) {
        View view_empty = LayoutInflater.from(context)
                .inflate(R.layout.empty_consume_record, (ViewGroup) rvRecord.getParent(), false);
        adapter.setEmptyView(view_empty);
    }

    /**
     * 设置空布局：包含图标、文字。无按钮
     */
    public static void setCommEmptyView(BaseQuickAdapter adapter, RecyclerView rvRecord, Context context, int img, int string) {
        // img and string are resource ids. The layout must contain views with ids iv and tv, and
        // setText(int) looks the text up as a string resource.
        View view_empty = LayoutInflater.from(context)
                .inflate(R.layout.empty_comm_iv_tv, (ViewGroup) rvRecord.getParent(), false);
        ImageView iv = view_empty.findViewById(R.id.iv);
        TextView tv = view_empty.findViewById(R.id.tv);
        iv.setImageResource(img);
        tv.setText(string);

        adapter.setEmptyView(view_empty);
    }
}
