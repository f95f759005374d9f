/*
 * onCreate shows the layout and posts next on the main looper. After SHOW_MS, next starts
 * MainActivity when this activity is the task's root, as on a fresh launch, and otherwise only
 * finishes, which uncovers the screen below. onDestroy removes the pending runnable, so a splash
 * closed early neither opens the main screen nor finishes a destroyed activity.
 */
package com.quavafen.link;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quavafen.link.main.MainActivity;

/**
 * The launcher: shows the app's name for a moment, then opens the main screen. Started over an
 * open main screen (MainActivity.showSplashActivity), it only closes again.
 */
public class SplashActivity extends Activity {
    private static final long SHOW_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (isTaskRoot()) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            }
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        handler.postDelayed(next, SHOW_MS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(next);
        super.onDestroy();
    }
}
