/*
 * Binds a mixed list of recipient and sender address entries into one row layout, choosing the
 * binder by each entry's type. Name and phone pass through getHtmlTextByKey, which wraps the first
 * match of the search key in a coloured font tag before Html.fromHtml renders it. setKey and
 * setShowOperation hold state that every later bind reads. setShowOperation redraws the list
 * itself, while a new key only appears once rows are bound again.
 */
package com.norvevia.app.model.address.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvevia.app.R;
import com.norvevia.app.bean.AddressSelectItemBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;

import java.util.List;

/**
 * Description: Addressadapter
 */

public class AddressInfoAdapter extends BaseQuickAdapter<AddressSelectItemBean, BaseViewHolder> {
    /**
     * Search text to highlight. Null or empty turns highlighting off, and the text is then passed
     * through unchanged.
     */
    private String key = "";

    /**
     * Whether to display the operation area
     */
    private  boolean isShowOperation = false;

    public AddressInfoAdapter( @Nullable List<AddressSelectItemBean> data) {
        super(R.layout.item_address_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressSelectItemBean item) {
        // Any type other than TYPE_RECIPIENT is bound as a sender.
        if (item.getType() == AddressSelectItemBean.TYPE_RECIPIENT) {
            convertRecipientItem(helper, item.getRecipientSelectItem());
        } else {
            convertSenderItem(helper, item.getSenderSelectItem());
        }
    }

    private void convertRecipientItem(BaseViewHolder helper, RecipientSelectBean.RecipientSelectItem item) {
        // Delete and edit icons report through the adapter's child-click listener, so the host
        // tells them apart by view id.
        helper.addOnClickListener(R.id.iv_delect);
        helper.addOnClickListener(R.id.iv_edt);
        helper.setText(R.id.tv_name, Html.fromHtml(getHtmlTextByKey(item.getName())));
        helper.setText(R.id.tv_tel, Html.fromHtml(getHtmlTextByKey(item.getTel())));
        // Space-separated address of province, city, town and street, followed by the postal label
        // and code.
        StringBuffer sb = new StringBuffer();
        sb.append(item.getProvince())
                .append(" ")
                .append(item.getCity())
                .append(" ")
                .append(item.getTown())
                .append(" ")
                .append(item.getAddress())
                .append(" ")
                .append("邮编: ").append(item.getPostal_code());
        helper.setText(R.id.tv_address, sb.toString());
        // setGone with true makes the view visible and with false hides it, so the ID card line
        // always shows for a recipient.
        helper.setGone(R.id.tv_id_card, true);
        // An empty ID number falls back to the placeholder string.
        String value = ObjectUtils.isEmpty(item.getCre_num()) ? mContext.getString(R.string.comm_text_none) : item.getCre_num();
        helper.setText(R.id.tv_id_card, mContext.getString(R.string.comm_text_id_card) + ": " + value);
        // The divider and the edit/delete area both follow the shared isShowOperation flag.
        helper.setGone(R.id.v_line, isShowOperation);
        helper.setGone(R.id.ll_operation_container, isShowOperation);
        // A recipient has no default badge.
        helper.setGone(R.id.btn_default, false);
    }

    private void convertSenderItem(BaseViewHolder helper, SenderSelectBean.SenderSelectItem item) {
        helper.addOnClickListener(R.id.iv_delect);
        helper.addOnClickListener(R.id.iv_edt);
        helper.setText(R.id.tv_name, Html.fromHtml(getHtmlTextByKey(item.getName())));
        helper.setText(R.id.tv_tel, Html.fromHtml(getHtmlTextByKey(item.getTel())));
        StringBuffer sb = new StringBuffer();
        // Comma-separated with no spaces, unlike the recipient format.
        sb.append(item.getStreet())
                .append(",")
                .append(item.getCity())
                .append(",")
                .append(item.getState())
                .append(",")
                .append("Post code:")
                .append(item.getPostal_code());
        helper.setText(R.id.tv_address, sb.toString());
        // A sender has no ID card line.
        helper.setGone(R.id.tv_id_card, false);
        helper.setGone(R.id.v_line, isShowOperation);
        helper.setGone(R.id.ll_operation_container, isShowOperation);
        // The default badge shows only for a sender flagged as default.
        helper.setGone(R.id.btn_default, item.isIs_default());
    }

    /**
     * Setting keywords
     *
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Redraws all rows only when the flag actually changes, so repeated calls with the same value
     * do nothing.
     */
    public void setShowOperation(boolean showOperation) {
        if (isShowOperation != showOperation) {
            isShowOperation = showOperation;
            notifyDataSetChanged();
        }
    }

    /**
     * Example: key "13" and text "A13B13" give "A<font color='#F4D620'>13</font>B13". Only the
     * first match is wrapped, and text without the key is returned unchanged.
     */
    private String getHtmlTextByKey(String text){
        if (key == null || key.length() == 0){
            return text;
        }
        String value = text;
        if (text.contains(key)) {
            StringBuffer sb = new StringBuffer();
            int start = text.indexOf(key);
            int end = start + key.length();
            sb.append(text.substring(0, start));
            sb.append("<font color='#F4D620'>");
            sb.append(text.substring(start,end));
            sb.append("</font>");
            // Skips the tail when the match ends the string.
            if (end < text.length()) {
                sb.append(text.substring(end, text.length()));
            }
            value = sb.toString();
        }
        return value;
    }
}
