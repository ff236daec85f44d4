package common.widget.select;

import android.content.Context;
import android.view.View;

import common.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部单选列表，每项可带一个值（点击时回传）。
 */
public class SelectDialog extends BottomListDialog {
    private Builder.OnItemClickListener listener;

    private SelectDialog(Builder builder) {
        // names and values stay index-aligned because addValueItem always appends to both. Row n
        // shows names[n] and passes back values[n].
        super(builder.context, builder.title, builder.names, builder.values);
        listener = builder.listener;
    }

    @Override
    protected void onItemClick(View view, int position, String value) {
        // Clicks are ignored here when no listener was set.
        if (listener != null) {
            listener.onClick(this, view, position, value);
        }
    }

    public static class Builder {
        private Context context;
        private String title;
        private List<String> names = new ArrayList<>();
        private List<String> values = new ArrayList<>();
        private OnItemClickListener listener;

        public Builder(Context context) {
            this.context = context;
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
        public Builder addItem(String name) {
            // addItem("A") stores "A" as both the shown name and the value passed back.
            return addValueItem(name, name);
        }

        public Builder addValueItem(String name, String value) {
            names.add(name);
            values.add(value);
            return this;
        }

        public SelectDialog create() {
            return new SelectDialog(this);
        }

        public interface OnItemClickListener {
            /**
             * item 为该项的值
             */
            void onClick(SelectDialog dialog, View view, int which, String item);
        }
    }
}
