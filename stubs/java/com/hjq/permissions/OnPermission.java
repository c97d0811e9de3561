// Stand-in for XXPermissions (com.hjq.permissions): the result of a permission request in the older form
// (hasPermission / noPermission), taken wherever an OnPermissionCallback is.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission extends OnPermissionCallback {
    void hasPermission(List<String> granted, boolean all);

    void noPermission(List<String> denied, boolean quick);

    @Override
    default void onGranted(List<String> permissions, boolean all) {
        hasPermission(permissions, all);
    }

    @Override
    default void onDenied(List<String> permissions, boolean never) {
        noPermission(permissions, never);
    }
}
