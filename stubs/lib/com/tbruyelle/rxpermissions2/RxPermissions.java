/* Stand-in for RxPermissions (com.tbruyelle.rxpermissions2.RxPermissions), written from the app's calls: answers from the platform's current permission state; no system request dialog is shown. */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

/**
 * Reports, for each permission asked for, whether the app holds it.
 */
public class RxPermissions {
    private final Activity activity;

    public RxPermissions(@NonNull Activity activity) {
        this.activity = activity;
    }

    /**
     * Emits one Permission per name, in the given order, then completes. The state is read when
     * the Observable is subscribed.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // No names gives an empty Observable here, and requestEachCombined then emits nothing.
        // RxPermissions throws IllegalArgumentException for an empty request.
        return Observable.fromArray(permissions).map(new Function<String, Permission>() {
            @Override
            public Permission apply(String name) {
                boolean granted = ContextCompat.checkSelfPermission(activity, name)
                        == PackageManager.PERMISSION_GRANTED;
                return new Permission(name, granted);
            }
        });
    }

    /**
     * Emits one Permission for all the names together, granted only when each of them is, then
     * completes.
     */
    public Observable<Permission> requestEachCombined(final String... permissions) {
        return requestEach(permissions).reduce(new BiFunction<Permission, Permission, Permission>() {
            @Override
            public Permission apply(Permission a, Permission b) {
                return new Permission(a.name + ", " + b.name, a.granted && b.granted);
            }
        }).toObservable();
    }
}
