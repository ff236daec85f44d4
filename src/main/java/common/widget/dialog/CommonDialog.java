package common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norvevia.app.R;

/**
 * 通用提示框：标题、内容和最多两个按钮（左取消类，右确认类）。
 * 只显示设置过的按钮；按钮文字为 null 时用默认文字：右边“确定”，左边“删除”。
 */
public class CommonDialog extends Dialog {

    /**
     * Builder fields are read once, here. Changing the builder later does not change a dialog
     * already created.
     */
    private CommonDialog(Builder builder) {
        super(builder.context);
        Context context = builder.context;
        // Must come before setContentView, because the window rejects a feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(8));
        root.setBackground(bg);

        int padding = SizeUtils.dp2px(20);
        // A null title or message leaves its view out entirely. An empty string still adds a
        // padded, blank row.
        if (builder.title != null) {
            TextView title = createText(context, builder.title, 17, "#333333");
            title.getPaint().setFakeBoldText(true);
            // No bottom padding here, so the message's top padding alone separates title and
            // message.
            title.setPadding(padding, padding, padding, 0);
            root.addView(title);
        }
        if (builder.message != null) {
            TextView message = createText(context, builder.message, 15, "#333333");
            message.setPadding(padding, padding, padding, padding);
            root.addView(message);
        }

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DFDFDF"));
        // The divider is 1 raw pixel, not 1dp. It is added even when no button was set.
        root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // Negative is added before positive, so it always sits on the left. Width 0 with weight 1
        // makes one button fill the row and two split it evenly; each is 48dp high.
        if (builder.hasNegative) {
            CharSequence text = builder.negativeText != null ? builder.negativeText
                    : context.getString(R.string.widget_dialog_negative_default);
            buttons.addView(createButton(context, text, "#666666", builder.negativeListener),
                    new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1));
        }
        if (builder.hasPositive) {
            CharSequence text = builder.positiveText != null ? builder.positiveText
                    : context.getString(R.string.widget_dialog_positive_default);
            buttons.addView(createButton(context, text, "#0099FF", builder.positiveListener),
                    new LinearLayout.LayoutParams(0, SizeUtils.dp2px(48), 1));
        }
        root.addView(buttons);

        setContentView(root);
        // A transparent window background lets the white rounded-corner drawable show its corners
        // instead of the default window frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is four fifths of the screen width in pixels, multiplied before dividing: 1080
        // gives 864.
        getWindow().setLayout(ScreenUtils.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createText(Context context, CharSequence text, int sizeSp, String color) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor(color));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * 没有监听器时点击只关闭对话框
     */
    private TextView createButton(Context context, CharSequence text, String color, final OnDialogClickListener listener) {
        TextView button = createText(context, text, 16, color);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A listener replaces the default dismiss. It must call dismiss() itself if the
                // dialog should close.
                if (listener != null) {
                    listener.onClick(CommonDialog.this);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    public interface OnDialogClickListener {
        void onClick(CommonDialog dialog);
    }

    public interface OnButtonClickListener extends OnDialogClickListener {
    }

    /**
     * No call is required. create() with nothing set gives only the divider and an empty button
     * row.
     */
    public static class Builder {
        private Context context;
        private CharSequence title;
        private CharSequence message;
        private boolean hasPositive;
        private CharSequence positiveText;
        private OnDialogClickListener positiveListener;
        private boolean hasNegative;
        private CharSequence negativeText;
        private OnDialogClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            title = context.getString(titleId);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            message = context.getString(messageId);
            return this;
        }

        /**
         * text 为 null 时显示“确定”
         */
        public Builder setPositiveButton(CharSequence text, OnDialogClickListener listener) {
            // A second call replaces the text and listener; there is still only one positive
            // button.
            hasPositive = true;
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, OnDialogClickListener listener) {
            // The resource string is resolved now, against the builder's context.
            return setPositiveButton(context.getString(textId), listener);
        }

        /**
         * text 为 null 时显示“删除”
         */
        public Builder setNegativeButton(CharSequence text, OnDialogClickListener listener) {
            hasNegative = true;
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, OnDialogClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
