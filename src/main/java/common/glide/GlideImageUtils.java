/*
 * Static front door for image loading: each overload checks that the View is an ImageView and
 * forwards to the shared GlideImageLoader, doing nothing for any other view. Int width and height
 * select design-width sizing, while string width and height select server-supplied sizes.
 */
package common.glide;

import android.net.Uri;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageView;

public class GlideImageUtils {

    public static void load(View view, String url) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().load((ImageView) view, url);
        }
    }

    /**
     * The id is loaded as a drawable through an android.resource URI; zero width and height leave
     * the view's size alone.
     */
    public static void load(View view, @IdRes int resourceId) {
        load(view, resourceId, 0, 0);
    }

    public static void load(View view, @IdRes int resourceId, int width, int height) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().load((ImageView) view, resourceId, width, height);
        }
    }

    public static void load(View view, Uri uri) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().load((ImageView) view, uri);
        }
    }

    public static void load(View view, String url, int width, int height) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().load((ImageView) view, url, width, height);
        }
    }

    /**
     * Both strings must be numeric, since the loader parses them and throws on bad text.
     */
    public static void load(View view, String url, String width, String height) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().load((ImageView) view, url, width, height);
        }
    }

    public static void loadFile(View view, String url) {
        if (view instanceof ImageView) {
            GlideImageLoader.getInstance().loadFile((ImageView) view, url);
        }
    }
}
