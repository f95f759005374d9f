// Stand-in for the maker's ad SDK com.obraren.sceneadsdk.adcore.web.appOffer.permission
// .PermissionRequestActivity (not served): asks the user for permissions from a page's action and
// answers (allowed, denied for good); answers at once when they are already granted.
package com.obraren.sceneadsdk.adcore.web.appOffer.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequestActivity extends Activity {
    public interface Callback {
        void onResult(Boolean allow, Boolean denied);
    }

    private static final AtomicInteger NEXT = new AtomicInteger();
    private static final Map<Integer, Callback> PENDING = new ConcurrentHashMap<>();

    public static void requestPermissions(Context context, String[] permissions, Callback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onResult(true, false);
            return;
        }
        int id = NEXT.incrementAndGet();
        PENDING.put(id, callback);
        context.startActivity(new Intent(context, PermissionRequestActivity.class)
                .putExtra("permissions", permissions).putExtra("id", id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        boolean allow = results.length > 0;
        boolean deniedForGood = false;
        for (int i = 0; i < results.length; i++) {
            if (results[i] != PackageManager.PERMISSION_GRANTED) {
                allow = false;
                deniedForGood |= !shouldShowRequestPermissionRationale(permissions[i]);
            }
        }
        Callback callback = PENDING.remove(getIntent().getIntExtra("id", 0));
        if (callback != null) {
            callback.onResult(allow, deniedForGood);
        }
        finish();
    }
}
