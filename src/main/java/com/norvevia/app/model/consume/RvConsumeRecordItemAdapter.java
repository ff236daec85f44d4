/*
 * Binds one consumption entry: an icon chosen by cost_type and language, a signed dollar amount,
 * and the pay_no, mk_no and time texts.
 */
package com.norvevia.app.model.consume;

import android.support.annotation.Nullable;

import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.ConsumeRecordBean;

import java.util.List;

public class RvConsumeRecordItemAdapter extends BaseMqAdapter<ConsumeRecordBean.PayListBean.ListBean> {
    public RvConsumeRecordItemAdapter(int layoutResId, @Nullable List<ConsumeRecordBean.PayListBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseMqViewHolder helper, ConsumeRecordBean.PayListBean.ListBean item) {
        // Type 2 is shown with "+", and types 0 and 1 with "-". Any other type sets neither icon
        // nor amount, so the recycled view keeps what it showed for its previous item.
        switch (item.getCost_type()) {
            case 2://into
                if (MyApplication.isEnglish()) {
                    // English uses ic_en_out for this type and ic_en_in for types 0 and 1, while
                    // other languages use ic_ch_in here and ic_ch_out there.
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_en_out);
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_ch_in);
                }

                helper.setText(R.id.tv_money, "+" + mContext.getString(R.string.dollar, item.getCost()));
                break;

            case 0: //out
                if (MyApplication.isEnglish()) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_en_in);
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_ch_out);
                }

                helper.setText(R.id.tv_money, "-" + mContext.getString(R.string.dollar, item.getCost()));
                break;
            case 1: //out
                if (MyApplication.isEnglish()) {
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_en_in);
                } else {
                    helper.setImageResource(R.id.iv_state, R.mipmap.ic_ch_out);
                }

                helper.setText(R.id.tv_money, "-" + mContext.getString(R.string.dollar, item.getCost()));
                break;
        }
        // setGone with true keeps tv_english_number visible for every entry.
        helper.setGone(R.id.tv_english_number, true).
                setText(R.id.tv_transaction_number, item.getPay_no())
                .setText(R.id.tv_mq_number, item.getMk_no())
                .setText(R.id.tv_time, item.getTime());
    }


}
