package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 39: texts and button at the left, small image at the right; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle39 extends NativeAdStyle1 {

    public NativeAdStyle39(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_39;
    }
}
