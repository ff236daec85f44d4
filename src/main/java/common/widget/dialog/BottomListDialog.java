/*
 * Builds a bottom sheet in code: a grey column holding an optional title, a scrolling list of item
 * rows and a cancel row, placed at the bottom of a transparent, full-width window. Each item row
 * reports its position and value through onItemClick, which subclasses implement; cancel and a
 * touch outside close the dialog.
 */
package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norvevia.app.R;

import java.util.List;

/**
 * 底部选项列表的公共部分：可选标题、可滚动的选项和“取消”。
 * ActionSheetDialog、SelectDialog、ListDialog 继承它，只负责把点击交给各自的监听器。
 */
public abstract class BottomListDialog extends Dialog {

    /**
     * texts 是显示文字，values 是对应的值（与 texts 等长）
     */
    protected BottomListDialog(Context context, CharSequence title, List<String> texts, final List<String> values) {
        super(context);
        // Must come before setContentView, as Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EEEEEE"));
        // A null title adds no title row, and the first item then gets no top gap.
        if (title != null) {
            TextView titleView = createRow(context, title, 14, "#999999");
            root.addView(titleView, rowParams(0));
        }

        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < texts.size(); i++) {
            final int position = i;
            TextView item = createRow(context, texts.get(i), 16, "#333333");
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // values is read at tap time, so it needs an entry at every item position or
                    // the tap throws IndexOutOfBoundsException.
                    onItemClick(v, position, values.get(position));
                }
            });
            // The 1-pixel top gap lets the grey background show as a divider; with a title and two
            // items the gaps are 1 and 1, without a title 0 and 1.
            items.addView(item, rowParams(position == 0 && title == null ? 0 : 1));
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(items);
        // 选项很多时只让列表部分缩小滚动，标题和取消始终可见
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView cancel = createRow(context, context.getString(R.string.cancel), 16, "#333333");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A larger 8dp gap separates cancel from the list.
        root.addView(cancel, rowParams(SizeUtils.dp2px(8)));

        setContentView(root);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // The transparent window background leaves only the rows and the grey column visible,
        // pinned to the bottom at full width.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 点击第 position 项，value 为该项的值
     */
    protected abstract void onItemClick(View view, int position, String value);

    private TextView createRow(Context context, CharSequence text, int sizeSp, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // A 48dp minimum height keeps short rows easy to tap.
        textView.setMinHeight(SizeUtils.dp2px(48));
        return textView;
    }

    /**
     * topMargin 露出底色作为分隔线
     */
    private LinearLayout.LayoutParams rowParams(int topMargin) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = topMargin;
        return params;
    }
}
