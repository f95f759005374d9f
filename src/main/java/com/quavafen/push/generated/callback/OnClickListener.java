/*
 * Turns a View click into a call on an InternalClickCallback with the position fixed at
 * construction, then reports the click to the Sensors Data auto-track helper.
 */
package com.quavafen.push.generated.callback;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Click listener generated for data binding; forwards clicks to the callback together with its id.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    final com.quavafen.push.generated.callback.OnClickListener.InternalClickCallback callback;
    final int position;

    public interface InternalClickCallback {
        public void _internalCallbackOnClick(int index, android.view.View something);
    }

    public OnClickListener(com.quavafen.push.generated.callback.OnClickListener.InternalClickCallback theCallback, int position) {
        this.callback = theCallback;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(android.view.View something) {
        this.callback._internalCallbackOnClick(position, something);
        // Tracking runs only after the callback returns, so a click whose callback throws is never
        // tracked.
        SensorsDataAutoTrackHelper.trackViewOnClick(something);
    }
}
