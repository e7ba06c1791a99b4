// Stand-in for XXPermissions' OnPermissionCallback (not served here): the outcome of a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** allGranted is false when some of the requested permissions were denied. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** doNotAskAgain: one of the denied permissions can no longer be asked for. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {}
}
