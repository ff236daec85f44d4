/*
 * Fills one fill_item_goods row per GoodsItemBean with barcode, brand, detail, category, price,
 * quantity, remark and tax text. The delete and edit icons are registered as child-click views, so
 * a tap on either reaches any item-child listener the host sets on this adapter. A single flag,
 * set through setHidOpreateBtn, hides those two icons on every row bound after the call.
 */
package com.norvevia.app.model.fragment.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvevia.app.R;
import com.norvevia.app.bean.GoodsItemBean;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<GoodsItemBean, BaseViewHolder> {

    /**
     * When true, convert hides the delete and edit icons; it starts as false.
     */
    private boolean isHidOpreateBtn=false;

    public GoodsAdapter(@Nullable List<GoodsItemBean> data) {
        super(R.layout.fill_item_goods, data);
    }

    public void setHidOpreateBtn(boolean hidOpreateBtn) {
        isHidOpreateBtn = hidOpreateBtn;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItemBean item) {
        helper.addOnClickListener(R.id.iv_delete).addOnClickListener(R.id.iv_edt);
        // When there is a barcode, the label and its divider line are shown, and the label reads
        // the localized prefix followed by the code. An empty or null barcode hides both.
        if (!ObjectUtils.isEmpty(item.getBarcode())) {
            helper.setGone(R.id.tv_barcode, true);
            helper.setGone(R.id.v_bar_code_line, true);
            helper.setText(R.id.tv_barcode, mContext.getString(R.string.goods_info_text_bar_code) + item.getBarcode());
        } else {
            helper.setGone(R.id.tv_barcode, false);
            helper.setGone(R.id.v_bar_code_line, false);
        }
        helper.setText(R.id.tv_brand, item.getBrand());
        helper.setText(R.id.tv_name, item.getDetail());
        StringBuffer sb = new StringBuffer();
        // For example, category one "Food", category two "Drinks", catname "Cola" and spec unit
        // "can" give "Food, Drinks Colacan", since no separator goes between catname and unit.
        sb.append(item.getCategory_one_name()).append(", ").append(item.getCategory_two_name()).append(" ").append(item.getCatname()).append(item.getSpec_unit());
        helper.setText(R.id.tv_category, sb.toString());
        helper.setText(R.id.tv_price, "$ " + item.getPrice());
        String unit = item.getIs_suit() == 0 ? mContext.getString(R.string.goods_unit_single) : mContext.getString(R.string.goods_unit_suit);
        helper.setText(R.id.tv_num, "× " + item.getNumber() + " " + unit);
        helper.setText(R.id.tv_remark, mContext.getString(R.string.comm_text_remark) + "：" + item.getRemark());
        helper.setGone(R.id.tv_remark, !ObjectUtils.isEmpty(item.getRemark()));
        helper.setText(R.id.tv_tax, "$ " + item.getTax());
        if(isHidOpreateBtn){
            helper.setGone(R.id.iv_delete,false);
            helper.setGone(R.id.iv_edt,false);
        }
    }
}
