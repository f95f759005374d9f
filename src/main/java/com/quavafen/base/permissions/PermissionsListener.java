/*
 * Receives the outcome from PermissionsUtils: onGranted when everything asked for is held,
 * onDenied otherwise.
 */
package com.quavafen.base.permissions;

/**
 * Outcome of a runtime permission request made through PermissionsUtils.
 */
public interface PermissionsListener {
    /** Called with the permissions the user refused. */
    void onDenied(String[] permissions);

    void onGranted();
}
