/*
 * Wraps content views in a FrameLayout with two overlay columns, one with a spinner and text for
 * loading and one with an optional image and text for empty, error and offline states. Each show
 * method ends in showOnly, which walks every child and makes visible either one overlay or all
 * content children. Error and offline states set canRetry so a tap on the status column calls the
 * retry listener; the empty state clears it.
 */
package common.multstatus;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norvevia.app.R;

/**
 * 多状态容器：包住内容视图，在内容、加载中、空数据、出错、无网络之间切换。
 * 出错和无网络时点击状态区域触发重试。
 */
public class MSMultStatusView extends FrameLayout {
    private LinearLayout loadingView;
    private TextView loadingText;
    private LinearLayout statusView;
    private ImageView statusImage;
    private TextView statusText;
    private View.OnClickListener retryListener;
    /**
     * Set only by showStatus and kept from the last status shown; it matters only while the status
     * column is visible and can be tapped.
     */
    private boolean canRetry;

    public MSMultStatusView(Context context) {
        super(context);
        loadingView = createColumn(context);
        loadingView.addView(new ProgressBar(context));
        loadingText = createText(context);
        loadingView.addView(loadingText);

        statusView = createColumn(context);
        statusImage = new ImageView(context);
        statusView.addView(statusImage);
        statusText = createText(context);
        statusView.addView(statusText);
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so it can be set before or after a status is
                // shown.
                if (canRetry && retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });

        // Both overlays are added here, before any content child, and start hidden, so the content
        // shows until a show method is called.
        addView(loadingView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(statusView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setVisibility(GONE);
        statusView.setVisibility(GONE);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    public void showContent() {
        showOnly(null);
    }

    public void showLoading() {
        showLoading(R.string.widget_status_loading);
    }

    public void showLoading(int messageId) {
        loadingText.setText(messageId);
        showOnly(loadingView);
    }

    public void showEmpty() {
        showEmpty(R.string.widget_status_empty, 0);
    }

    public void showEmpty(int messageId, int resId) {
        showStatus(resId, messageId, false);
    }

    public void showError() {
        showError(R.string.widget_status_error, 0);
    }

    public void showError(int messageId, int resId) {
        showStatus(resId, messageId, true);
    }

    public void showNetOff() {
        // The argument order here is (image, message), the reverse of showEmpty and showError.
        showNetOff(0, R.string.widget_status_net_off);
    }

    public void showNetOff(int resId, int msgResId) {
        showStatus(resId, msgResId, true);
    }

    /**
     * resId 为 0 时不显示图片
     */
    private void showStatus(int resId, int messageId, boolean retry) {
        // Example: showError() passes resId 0, so the image is hidden, the default error text is
        // shown and a tap retries.
        canRetry = retry;
        if (resId != 0) {
            statusImage.setImageResource(resId);
            statusImage.setVisibility(VISIBLE);
        } else {
            statusImage.setVisibility(GONE);
        }
        statusText.setText(messageId);
        showOnly(statusView);
    }

    /**
     * 只显示 shown；shown 为 null 时显示内容视图（容器里除状态视图外的子视图）
     */
    private void showOnly(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == loadingView || child == statusView;
            // Example: showOnly(statusView) hides loadingView and every content child;
            // showOnly(null) hides both overlays and makes every content child visible, even one
            // that was GONE before.
            boolean visible = isStatus ? child == shown : shown == null;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    private LinearLayout createColumn(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView createText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        // 12dp of padding is converted to pixels for the current screen density.
        int padding = SizeUtils.dp2px(12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
