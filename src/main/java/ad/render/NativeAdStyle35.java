package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 35: small image at the left, texts and button at the right; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle35 extends NativeAdStyle1 {

    public NativeAdStyle35(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_35;
    }
}
