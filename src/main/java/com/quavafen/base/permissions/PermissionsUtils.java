/*
 * Checks the given permissions, requests only the missing ones and reports the outcome through
 * PermissionsListener. The request code is remembered so that dealResult ignores results that
 * belong to other requests. Set the listener before calling getPermissions, because when every
 * permission is already held the outcome is reported at once.
 */
package com.quavafen.base.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions: grants at once when all are held, otherwise requests the missing
 * ones; the host hands the result on to dealResult, which tells the listener.
 */
public class PermissionsUtils {
    private PermissionsListener listener;
    private Activity activity;
    private int requestCode = -1;

    public void setPermissionsListener(PermissionsListener listener) {
        this.listener = listener;
    }

    public PermissionsUtils withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void getPermissions(Activity activity, int requestCode, String... permissions) {
        this.activity = activity;
        this.requestCode = requestCode;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                // Runs synchronously inside getPermissions; no system dialog appears and
                // dealResult is not involved.
                listener.onGranted();
            }
        } else {
            // Only the missing permissions are requested, so the later grantResults cover just
            // those.
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public void dealResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || listener == null) {
            return;
        }
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission without a matching result counts as denied. Example: {CAMERA,
            // RECORD_AUDIO} with results {GRANTED, DENIED} leads to onDenied({RECORD_AUDIO}).
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // The system sends an empty grantResults when a request is interrupted; that case ends in
        // onDenied even when nothing was collected as denied.
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.onGranted();
        } else {
            listener.onDenied(denied.toArray(new String[0]));
        }
    }
}
