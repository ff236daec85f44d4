/*
 * Builds an intent for this app's details page in system settings; the caller starts it.
 */
package common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * 权限相关：打开本应用的系统设置页，让用户手动开启权限。
 */
public class PermissionUtils {
    private static PermissionUtils instance;

    private PermissionUtils() {
    }

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }
        return instance;
    }

    /**
     * 本应用的“应用详情”设置页
     */
    public Intent getAppSettingsIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data URI is "package:" plus this app's package name, which tells settings which app
        // to open.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        return intent;
    }
}
