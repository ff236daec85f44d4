/*
 * Binds MessageItem beans to rows of the item_message layout through BaseMqAdapter. The
 * constructor accepts a null list, so the screen can create the adapter empty and hand in data
 * later. convert writes one item's three text fields into the row's holder.
 */
package com.norvevia.app.model.message;

import android.support.annotation.Nullable;

import com.norvevia.app.R;
import com.norvevia.app.base.BaseMqAdapter;
import com.norvevia.app.base.BaseMqViewHolder;
import com.norvevia.app.bean.MessageBean;

import java.util.List;

/**
 * 消息列表：标题、内容、时间。
 */
public class RvMessageAdapter extends BaseMqAdapter<MessageBean.MessageItem> {

    public RvMessageAdapter(@Nullable List<MessageBean.MessageItem> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseMqViewHolder helper, MessageBean.MessageItem item) {
        // The strings are shown as the bean gives them, with no formatting.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_time, item.getTime());
    }
}
