package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import com.obraren.sceneadsdk.R;

/**
 * Style 41: centred card: icon, title, subtitle, image and button stacked; the views are those of NativeAdStyle1.
 */
public class NativeAdStyle41 extends NativeAdStyle1 {

    public NativeAdStyle41(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int getLayoutId() {
        return R.layout.sceneadsdk_native_ad_style_41;
    }
}
