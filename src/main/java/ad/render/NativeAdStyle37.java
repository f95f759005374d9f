package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 37: texts laid over the foot of a full-width image; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle37 extends NativeAdStyle1 {

    public NativeAdStyle37(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_37;
    }
}
