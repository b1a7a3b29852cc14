package com.gun0912.tedpermission;

/**
 * Stand-in for the TedPermission library's request result: granted only when every asked
 * permission is.
 */
public class TedPermissionResult {
    private final boolean granted;

    public TedPermissionResult(boolean granted) {
        this.granted = granted;
    }

    public boolean isGranted() {
        return granted;
    }
}
