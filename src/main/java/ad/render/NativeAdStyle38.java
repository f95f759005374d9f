package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 38: icon and title, then the image, the subtitle and a wide button; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle38 extends NativeAdStyle1 {

    public NativeAdStyle38(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_38;
    }
}
