/*
 * Builds one row per month of recharge history: a header line with a month label and that month's
 * signed total, and a nested vertical list of the month's payments. The header wording depends on
 * whether the row's year and month match the device's current date and on
 * MyApplication.isEnglish(). The header is shown or hidden by the row's hide flag. Each bind also
 * registers a callback with RefreshDataCallBackUtil that clears the tag field.
 */
package com.norvevia.app.model.recharge;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.RechargeRecordBean;
import com.norvevia.app.utils.StringUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 充值记录列表适配器
 */
public class RvRechargeRecordAdapter extends BaseMqAdapter<RechargeRecordBean.PayListBean> {

    /**
     * Month+year key of the last bound row. The header follows the row's hide flag, set by the
     * activity in list order, so rows of one month share one header.
     */
    private String tag;

    public RvRechargeRecordAdapter(int layoutResId, @Nullable List<RechargeRecordBean.PayListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseMqViewHolder helper, RechargeRecordBean.PayListBean item) {
        // The date is read again on every bind, so the label choice follows the device clock.
        // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
        Calendar cal = Calendar.getInstance();
        int monthInt = cal.get(Calendar.MONTH) + 1;
        String yearStr = String.valueOf(cal.get(Calendar.YEAR));
        String monthStr = String.valueOf(monthInt);
        if (StringUtils.equals(yearStr, item.getYear())) {
            // The month is accepted with or without a leading zero: in March monthStr is "3", and
            // both "3" and "03" count as the current month.
            if (StringUtils.equals(monthStr, item.getMonth()) || StringUtils.equals("0" + monthStr, item.getMonth())) {
                // 先判断是不是当前月
            	if (item.getCount_cost().contains("-")) {
            		// When the cost contains "-", its first character is dropped and "-" is
            		// written before the dollar-formatted amount, so the sign sits outside the
            		// R.string.dollar format. For example "-20" gives "-" followed by
            		// dollar("20").
            		helper.setText(R.id.tv_total_price,
                            mContext.getString(R.string.current_mouth) + mContext.getString(R.string.recharge_total) +
                                    "-" + mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                } else {
                    // A cost without "-" is passed to the dollar format unchanged.
                    helper.setText(R.id.tv_total_price,
                            mContext.getString(R.string.current_mouth) + mContext.getString(R.string.recharge_total) +
                                    mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                }

            } else {
                // Other months of the current year: in English the label comes from
                // StringUtil.mouth2English(month); otherwise it is the month number followed by
                // R.string.mouth.
                if (MyApplication.isEnglish()) {
                    if (item.getCount_cost().contains("-")) {
                        helper.setText(R.id.tv_total_price,
                                StringUtil.mouth2English(item.getMonth()) + mContext.getString(R.string.recharge_total) +
                                        "-" + mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                    } else {
                        helper.setText(R.id.tv_total_price,
                                StringUtil.mouth2English(item.getMonth()) + mContext.getString(R.string.recharge_total) +
                                        mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                    }
                } else {
                    if (item.getCount_cost().contains("-")) {
                        helper.setText(R.id.tv_total_price,
                                item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.recharge_total) +
                                        "-" + mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                    } else {
                        helper.setText(R.id.tv_total_price,
                                item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.recharge_total) +
                                        mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                    }
                }
            }
        } else {
            // Rows from another year: in English the label is the year, an em dash, then the
            // month. Here the negative sign is written as " -", with a leading space.
            if (MyApplication.isEnglish()) {
                if (item.getCount_cost().contains("-")) {
                    helper.setText(R.id.tv_total_price,
                            item.getYear() + "—" + item.getMonth() + mContext.getString(R.string.recharge_total)
                                    + " -" + mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                } else {
                    helper.setText(R.id.tv_total_price,
                            item.getYear() + "—" + item.getMonth() + mContext.getString(R.string.recharge_total) +
                                    mContext.getResources().getString(R.string.dollar, item.getCount_cost()));

                }
            } else {
                // For other languages the label is the year plus R.string.year, then the month
                // plus R.string.mouth.
                if (item.getCount_cost().contains("-")) {
                    helper.setText(R.id.tv_total_price,
                            item.getYear() + mContext.getString(R.string.year) + item.getMonth() + mContext.getString(R.string.mouth) +
                                    mContext.getString(R.string.recharge_total) + "-" + mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                } else {
                    helper.setText(R.id.tv_total_price,
                            item.getYear() + mContext.getString(R.string.year) + item.getMonth() + mContext.getString(R.string.mouth) +
                                    mContext.getString(R.string.recharge_total) + mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                }
            }
        }
        // The header shows unless the row is flagged hidden (same month as the row above it), and
        // always for position 0.
        if (!item.isHide()) {
            helper.getView(R.id.tv_total_price).setVisibility(View.VISIBLE);
        } else {
            // A hide flag on the first laid-out row is ignored, so the list never starts without a
            // header.
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.tv_total_price).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_total_price).setVisibility(View.GONE);
            }
        }
        // The key of the row just bound.
        tag = item.getMonth() + item.getYear();
        // 充值详情
        RecyclerView rvRechargeRecord = helper.getView(R.id.rv_recharge_record);
        // A new inner adapter and LinearLayoutManager are set on every bind. A recycled inner
        // RecyclerView therefore shows the current item's list, not the list of the row it last
        // held.
        RvRechargeRecordItemAdapter adapter = new RvRechargeRecordItemAdapter(R.layout.item_item_recharge_record, item.getList());
        rvRechargeRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rvRechargeRecord.setAdapter(adapter);

        // 更新数据源后将tag置空
        RefreshDataCallBackUtil.setCallBack(new RefreshDataCallBack() {
            // Each bind passes a new anonymous callback to setCallBack. Every one of them captures
            // this adapter, so whichever one is invoked resets the same tag field.
            @Override
            public void isFreshData() {
                // Clears the last bound row's key after a data refresh.
                tag = "";
            }
        });
    }
}
