package common.widget.listdialog;

import android.content.Context;
import android.view.View;

import common.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部文字列表，点击时回传该项文字。
 */
public class ListDialog extends BottomListDialog {
    private Builder.OnItemClickListener listener;

    private ListDialog(Builder builder) {
        // The same list is passed as both names and values, so the value passed back is the row's
        // own text. Duplicate items stay separate rows with equal values.
        super(builder.context, builder.title, builder.items, builder.items);
        listener = builder.listener;
    }

    @Override
    protected void onItemClick(View view, int position, String value) {
        // With no listener set, a click does nothing in this class.
        if (listener != null) {
            listener.onClick(this, view, position, value);
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<String> items = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addItem(String item) {
            items.add(item);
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

        public ListDialog build() {
            return new ListDialog(this);
        }

        public interface OnItemClickListener {
            /**
             * tag 为该项文字
             */
            void onClick(ListDialog dialog, View itemView, int position, String tag);
        }
    }
}
