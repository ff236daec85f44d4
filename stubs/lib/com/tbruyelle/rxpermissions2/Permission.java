/* Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.Permission, written from the app's calls. */
package com.tbruyelle.rxpermissions2;

/**
 * One permission and whether it is granted.
 */
public class Permission {
    public final String name;
    /**
     * Unlike RxPermissions' class, there is no shouldShowRequestPermissionRationale field.
     */
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
