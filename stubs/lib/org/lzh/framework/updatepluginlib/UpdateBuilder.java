/* Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib.UpdateBuilder), written from the app's calls: checks for a newer version and tells the user in a dialog; download and install are not built. */
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;

import org.lzh.framework.updatepluginlib.base.CheckWorker;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

import java.lang.reflect.Constructor;

/**
 * Collects the url, the worker class and the parser of one update check; check() runs it.
 */
public class UpdateBuilder {
    private static final String TAG = "UpdateBuilder";

    /** Test hook: what the last finished check got from the server. */
    private static volatile Update lastChecked;

    private String url;
    private Class<? extends CheckWorker> checkWorker;
    private UpdateParser updateParser;

    private UpdateBuilder() {
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    /** The worker class is made through its no-arg constructor for each check. */
    public UpdateBuilder setCheckWorker(Class<? extends CheckWorker> checkWorker) {
        this.checkWorker = checkWorker;
        return this;
    }

    public UpdateBuilder setUpdateParser(UpdateParser updateParser) {
        this.updateParser = updateParser;
        return this;
    }

    /**
     * Runs the worker and the parser on a background thread. When the parsed version code is
     * higher than the installed one, a dialog over the top activity shows the new version on the
     * main thread. A failed check is only logged.
     */
    public void check() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                runCheck();
            }
        }, "update-check");
        thread.setDaemon(true);
        thread.start();
    }

    private void runCheck() {
        try {
            Constructor<? extends CheckWorker> constructor = checkWorker.getDeclaredConstructor();
            constructor.setAccessible(true);
            String response = constructor.newInstance().doCheck(url);
            final Update update = updateParser.parse(response);
            lastChecked = update;
            if (update != null && update.getVersionCode() > installedVersionCode()) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showUpdate(update);
                    }
                });
            }
        } catch (Exception e) {
            Log.w(TAG, "update check failed", e);
        }
    }

    /** Test hook: the update the last finished check parsed, or null before any check ended. */
    public static Update lastChecked() {
        return lastChecked;
    }

    @SuppressWarnings("deprecation")
    private static int installedVersionCode() throws PackageManager.NameNotFoundException {
        Context app = Utils.getApp();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
    }

    private static void showUpdate(Update update) {
        Activity activity = ActivityUtils.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
