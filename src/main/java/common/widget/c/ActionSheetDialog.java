/*
 * Collects item texts and their values in a Builder, hands both lists to BottomListDialog, and
 * forwards each item tap to the builder's listener together with the dialog itself.
 */
package common.widget.c;

import android.content.Context;
import android.view.View;

import common.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部选项列表，每项可带一个值（点击时回传）。
 */
public class ActionSheetDialog extends BottomListDialog {
    private Builder.OnItemClickListener listener;

    private ActionSheetDialog(Builder builder) {
        super(builder.context, builder.title, builder.texts, builder.values);
        // The listener is taken at create time; with none set, taps do nothing.
        listener = builder.listener;
    }

    @Override
    protected void onItemClick(View view, int position, String value) {
        // Tapping an item doesn't dismiss the dialog; the listener gets the dialog so it can.
        if (listener != null) {
            listener.onClick(this, view, position, value);
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<String> texts = new ArrayList<>();
        private List<String> values = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            // Resolved right away through the builder's context.
            title = context.getString(titleId);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 值即显示文字
         */
        public Builder addItem(String text) {
            return addItem(text, text);
        }

        /**
         * texts and values grow together, keeping one index for a row's text and value; items
         * added after create() get no row.
         */
        public Builder addItem(String text, String data) {
            texts.add(text);
            values.add(data);
            return this;
        }

        public ActionSheetDialog create() {
            return new ActionSheetDialog(this);
        }

        public interface OnItemClickListener {
            /**
             * data 为该项的值
             */
            void onClick(ActionSheetDialog dialog, View view, int which, String data);
        }
    }
}
