package common.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.blankj.utilcode.util.SizeUtils;

/**
 * 圆角描边按钮：布局里的纯色背景作为填充色，描边颜色默认同填充色（无填充时同文字颜色），
 * 可用 setStrokeColor 修改；不可用时半透明。
 */
public class MButton extends AppCompatTextView {
    private GradientDrawable background;

    public MButton(Context context) {
        this(context, null);
    }

    public MButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only a plain ColorDrawable from the layout becomes the fill. Any other background, such
        // as a selector, is dropped and the fill is transparent.
        int fillColor = getBackground() instanceof ColorDrawable
                ? ((ColorDrawable) getBackground()).getColor() : Color.TRANSPARENT;
        background = new GradientDrawable();
        background.setColor(fillColor);
        background.setCornerRadius(SizeUtils.dp2px(4));
        setBackground(background);
        // The stroke falls back to the text colour only when the fill is exactly
        // Color.TRANSPARENT.
        setStrokeColor(fillColor != Color.TRANSPARENT ? fillColor : getCurrentTextColor());
        setGravity(Gravity.CENTER);
        setClickable(true);
    }

    public void setStrokeColor(int color) {
        // The stroke width is always 1dp; only its colour can change.
        background.setStroke(SizeUtils.dp2px(1), color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled buttons are drawn at 40% opacity; enabling restores full opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
