/* Stand-in for JPush (cn.jpush.android.api.JPushInterface), written from the app's calls: no push service is connected; the alias is only recorded here. */
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * Push entry points. setAlias and deleteAlias always succeed and are readable through getAlias().
 */
public final class JPushInterface {
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static final String TAG = "JPushInterface";
    private static volatile boolean debugMode;
    private static volatile String alias;

    private JPushInterface() {
    }

    /** Whether the calls below are logged. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init");
    }

    /** Records alias as this device's alias; sequence only tags the call. */
    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        log("setAlias " + sequence + ": " + alias);
    }

    /** Clears the recorded alias. */
    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        log("deleteAlias " + sequence);
    }

    /** The alias last set, or null after a delete or before any set. */
    public static String getAlias() {
        return alias;
    }

    private static void log(String message) {
        if (debugMode) {
            Log.d(TAG, message);
        }
    }
}
