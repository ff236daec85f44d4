/*
 * Binds one row per month of consumption records: a header with the month's total and a nested
 * list of that month's entries. The header wording depends on whether the row's year and month are
 * the current ones and on MyApplication.isEnglish(), and its sign is the reverse of count_cost.
 * Whether the header shows is decided by comparing the row with the previous item in getData().
 * Each bind builds a fresh RvConsumeRecordItemAdapter for the nested list and registers a refresh
 * callback through RefreshDataCallBackUtil that clears tag.
 */
package com.norvevia.app.model.consume;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.ConsumeRecordBean;
import com.norvevia.app.model.recharge.RefreshDataCallBack;
import com.norvevia.app.model.recharge.RefreshDataCallBackUtil;
import com.norvevia.app.utils.StringUtil;

import java.util.Calendar;
import java.util.List;

public class RvConsumeRecordAdapter extends BaseMqAdapter<ConsumeRecordBean.PayListBean> {
    /**
     * Month-plus-year key, set during convert and reset to empty by the refresh callback.
     */
    private String tag;

    RvConsumeRecordAdapter(int layoutResId, @Nullable List<ConsumeRecordBean.PayListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseMqViewHolder helper, ConsumeRecordBean.PayListBean item) {
        // Shown by default, and the position check below may hide it again, so a recycled holder
        // does not keep a GONE header from an earlier row.
        helper.getView(R.id.rv_consume_record_item_total).setVisibility(View.VISIBLE);
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from 0, so 1 is added. For example, the fourth month gives 4.
        int month = calendar.get(Calendar.MONTH) + 1;
        if (StringUtils.equals(String.valueOf(calendar.get(Calendar.YEAR)), item.getYear())) {
            // Matches the month with or without a leading zero, for example "4" or "04".
            if (StringUtils.equals(String.valueOf(month), item.getMonth()) || StringUtils.equals("0" + String.valueOf(month), item.getMonth())) {
                // A value containing "-" has its first character dropped and is shown unsigned, so
                // "-12.5" becomes "12.5". Any other value gets a "-" prefix, so the header reads
                // with the opposite sign to count_cost.
                if (item.getCount_cost().contains("-")) {
                    helper.setText(R.id.rv_consume_record_item_total, mContext.getString(R.string.current_mouth) + mContext.getString(R.string.consume_total)
                            + mContext.getResources().getString(R.string.dollar, (item.getCount_cost().substring(1))));
                } else {
                    helper.setText(R.id.rv_consume_record_item_total, mContext.getString(R.string.current_mouth) + mContext.getString(R.string.consume_total) + "-"
                            + mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                }
            } else {
                // For other months of this year, English uses the month name from
                // StringUtil.mouth2English and other languages use the number with the month word.
                // The dash in these branches is an em dash, not a hyphen.
                if (MyApplication.isEnglish()) {
                    if (item.getCount_cost().contains("-")) {
                        helper.setText(R.id.rv_consume_record_item_total, StringUtil.mouth2English(item.getMonth()) + mContext.getString(R.string.consume_total) +
                                mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                    } else {
                        helper.setText(R.id.rv_consume_record_item_total, StringUtil.mouth2English(item.getMonth()) + mContext.getString(R.string.consume_total) + "—"
                                + mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                    }
                } else {
                    if (item.getCount_cost().contains("-")) {
                        helper.setText(R.id.rv_consume_record_item_total, item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.consume_total) +
                                mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                    } else {
                        helper.setText(R.id.rv_consume_record_item_total, item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.consume_total) + "—"
                                + mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                    }
                }
            }
        } else {
            // For other years, English joins year and month with an em dash, and other languages
            // add the year and month words.
            if (MyApplication.isEnglish()) {
                if (item.getCount_cost().contains("-")) {
                    helper.setText(R.id.rv_consume_record_item_total, item.getYear() + "—" + item.getMonth() + mContext.getString(R.string.consume_total)
                            + mContext.getResources().getString(R.string.dollar, (item.getCount_cost().substring(1))));
                } else {
                    helper.setText(R.id.rv_consume_record_item_total, item.getYear() + "—" + item.getMonth() + mContext.getString(R.string.consume_total) + "—"
                            + mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                }

            } else {
                if (item.getCount_cost().contains("-")) {
                    helper.setText(R.id.rv_consume_record_item_total, item.getYear() + mContext.getString(R.string.year) +
                            item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.consume_total) +
                            mContext.getResources().getString(R.string.dollar, item.getCount_cost().substring(1)));
                } else {
                    helper.setText(R.id.rv_consume_record_item_total, item.getYear() + mContext.getString(R.string.year) +
                            item.getMonth() + mContext.getString(R.string.mouth) + mContext.getString(R.string.consume_total) + "—" +
                            mContext.getResources().getString(R.string.dollar, item.getCount_cost()));
                }
            }

        }
        // The header is hidden when this row has the same month and year as the row above it in
        // the data, except at position 0, so rows bound in any order agree.
        int position = getData().indexOf(item);
        tag = position > 0 ? getData().get(position - 1).getMonth() + getData().get(position - 1).getYear() : "";
        if (!StringUtils.equals(item.getMonth() + item.getYear(), tag)) {
            helper.getView(R.id.rv_consume_record_item_total).setVisibility(View.VISIBLE);
        } else {
            if (helper.getLayoutPosition() == 0) {
                helper.getView(R.id.rv_consume_record_item_total).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.rv_consume_record_item_total).setVisibility(View.GONE);
            }
        }
        tag = item.getMonth() + item.getYear();
        // The nested list gets a new adapter and layout manager on every bind, holding this
        // month's entries.
        RecyclerView recyclerView = helper.getView(R.id.rv);
        RvConsumeRecordItemAdapter adapter = new RvConsumeRecordItemAdapter(R.layout.item_expenses_record, item.getList());
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // Replaces the registered callback on every bind; a later refresh resets tag to empty.
        RefreshDataCallBackUtil.setCallBack(new RefreshDataCallBack() {
            @Override
            public void isFreshData() {
                tag = "";
            }
        });
    }


}
