/*
 * Binds one payment entry inside a month's recharge list. It picks an icon from the pay_type
 * string and fills in the transaction number, the time and a "+"-prefixed dollar amount.
 * RvRechargeRecordAdapter creates one of these for each month row, over that month's list.
 */
package com.norvevia.app.model.recharge;

import android.support.annotation.Nullable;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.RechargeRecordBean;

import java.util.List;

/**
 * 充值记录详细适配器
 */

public class RvRechargeRecordItemAdapter extends BaseMqAdapter<RechargeRecordBean.PayListBean.ListBean> {

    public RvRechargeRecordItemAdapter(int layoutResId, @Nullable List<RechargeRecordBean.PayListBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseMqViewHolder helper, RechargeRecordBean.PayListBean.ListBean item) {
        // A null pay_type throws NullPointerException at this String switch. Any value not listed,
        // including other letter cases, falls through to default.
        switch (item.getPay_type()) {
            case "alipay":
            {
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_recharge_alipay);
                break;
            }
            case "wechat":
            {
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_recharge_wechat);
                break;
            }
            case "paypal":
            {
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_recharge_paypal);
                break;
            }
            case "cash": {
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_recharge_crash);
                break;
            }
            default:{
                // Unknown pay types share the cash icon.
                helper.setImageResource(R.id.iv_state, R.mipmap.ic_recharge_crash);
            }

        }
        // The amount always gets a literal "+" in front, whatever the sign of cost.
        helper.setText(R.id.tv_en, mContext.getString(R.string.transaction_number))
                .setText(R.id.tv_transaction_number, item.getOrder_no())
                .setText(R.id.tv_time, item.getTime())
                .setText(R.id.tv_money, "+" + mContext.getString(R.string.dollar, item.getCost()));
    }
}
