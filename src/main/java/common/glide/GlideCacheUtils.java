/*
 * Static entry points that forward to GlideCacheManager, passing the Context so the manager's
 * stored Context is refreshed first.
 */
package common.glide;

import android.content.Context;

public class GlideCacheUtils {

    public static String getCacheSize(Context context) {
        return GlideCacheManager.getInstance(context).getCacheSize();
    }

    public static void clearCache(Context context) {
        GlideCacheManager.getInstance(context).clearGlideCache();
    }

}
