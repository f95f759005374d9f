package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 40: dark card: icon, texts and button in a row above the image; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle40 extends NativeAdStyle1 {

    public NativeAdStyle40(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_40;
    }
}
