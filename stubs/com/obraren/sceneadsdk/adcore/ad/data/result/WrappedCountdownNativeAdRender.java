// Stand-in for the maker ad SDK's WrappedCountdownNativeAdRender (countdown render): the render a loader
// hands out, passing every call on to the render it wraps.
package com.obraren.sceneadsdk.adcore.ad.data.result;

import android.widget.TextView;

import ad.render.CountdownNativeAdRender;

public class WrappedCountdownNativeAdRender extends WrappedNativeAdRender implements CountdownNativeAdRender {
    private final CountdownNativeAdRender render;

    public WrappedCountdownNativeAdRender(CountdownNativeAdRender render) {
        super(render);
        this.render = render;
    }

    @Override
    public TextView getCountdownText() {
        return render.getCountdownText();
    }

    @Override
    public void setCountdown(int second) {
        render.setCountdown(second);
    }
}
