/*
 * Shows each goods name in a simple text row and highlights the first match of the search key set
 * through setKey; convert turns the marked-up name into styled text with Html.fromHtml before
 * showing it.
 */
package com.norvevia.app.model.goods.adapter;

import android.support.annotation.Nullable;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvevia.app.R;
import com.norvevia.app.bean.GoodsNameBean;

import java.util.List;

public class GoodsNameAdapter extends BaseQuickAdapter<GoodsNameBean.GoodsNameItem, BaseViewHolder> {

    private String key = "";

    public GoodsNameAdapter(@Nullable List<GoodsNameBean.GoodsNameItem> data) {
        super(R.layout.comm_item_simple_text, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsNameBean.GoodsNameItem item) {
        helper.setText(R.id.tv_content, Html.fromHtml(getHtmlTextByKey(item.getGoods_name())));
    }

    /**
     * The new key applies only to rows bound afterwards, since nothing here refreshes rows already
     * on screen.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Returns the name unchanged when the key is null, empty or not found, and otherwise wraps
     * only its first case-sensitive match in a font tag. For name "Milk Tea" and key "Milk",
     * keyIndex is 0 and lastIndex is 4, so the prefix is empty and the tail " Tea" is added after
     * the closing tag.
     */
    private String getHtmlTextByKey(String name) {
        String result = name;
        if (key == null || key.length() == 0) {
            return result;
        }

        if (name.contains(key)) {
            StringBuffer buffer = new StringBuffer();
            int keyIndex = name.indexOf(key);
            int length = key.length();
            int lastIndex = keyIndex + length;
            buffer.append(name.substring(0, keyIndex));
            buffer.append("<font color='#F4D620'>");
            buffer.append(name.substring(keyIndex, lastIndex));
            buffer.append("</font>");
            if (lastIndex < name.length()) {
                buffer.append(name.substring(lastIndex, name.length()));
            }

            result = buffer.toString();
        }

        return result;
    }
}
