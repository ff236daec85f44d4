/*
 * Resizes a view so that a size from a 750-pixel-wide design scales to the screen width.
 */
package common.util;

import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;

public class ViewAdjuster {

    /**
     * Width is capped at 750 before scaling; e.g. 1000x500 on a 1080-pixel screen becomes 1080
     * wide and 1080*500/750 = 720 high.
     */
    public static void setAspectLayout(View view, int width, int height) {
        int mWidth = width > 750 ? 750 : width;
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = ScreenUtils.getScreenWidth() * mWidth / 750;
            params.height = params.width * height / mWidth;
            view.setLayoutParams(params);
        }
    }

}
