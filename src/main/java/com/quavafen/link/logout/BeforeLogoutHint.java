/*
 * Shows a confirm/cancel page. Confirming posts an empty event on the "whale_logout_app" bus
 * channel and closes the page; cancelling just closes it, so the logout itself happens in whatever
 * subscribes to that channel.
 */
package com.quavafen.link.logout;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.link.R;

/**
 * The page the ad SDK opens before an account is logged out (SceneAdParams.beforeLogoutHintClass,
 * SceneAdSdk.openLogoutPage): confirming posts "whale_logout_app", on which MainActivity logs out.
 */
public class BeforeLogoutHint extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_logout_hint);
        findViewById(R.id.logout_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null value carries nothing, so subscribers react to the post itself; it is
                // sent before finish so closing the page doesn't skip it.
                LiveDataBus.get().with("whale_logout_app").postValue(null);
                finish();
            }
        });
        findViewById(R.id.logout_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
