// Stand-in for GDT's NativeExpressADView: an express (GDT-rendered) ad view; render() fills it with a
// line of text made from the placement id and reports success; exposed once on a window, a click
// on it is an ad click.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.GDTPlacement;

public class NativeExpressADView extends FrameLayout {
    private final String placementId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String placementId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.placementId = placementId;
        this.listener = listener;
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText("GDT express ad " + placementId);
        text.setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(0xC0, 0xE0, 0xFF));
        addView(text);
        GDTPlacement.MAIN.post(() -> listener.onRenderSuccess(this));
    }

    public String getECPMLevel() {
        return GDTPlacement.ecpmLevel(placementId);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getChildCount() > 0) listener.onADExposure(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
