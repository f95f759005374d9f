/*
 * Reuses every view lookup of NativeAdStyle1 and changes only which layout resource is inflated.
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 34: the icon, texts and tag above a 160dp image, then the button;
 * the views are those of NativeAdStyle1.
 */
public class NativeAdStyle34 extends NativeAdStyle1 {

    public NativeAdStyle34(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        // This layout must declare the same ids NativeAdStyle1 looks up, btn above all, since it
        // is the click view.
        return R.layout.sceneadsdk_native_ad_style_34;
    }
}
