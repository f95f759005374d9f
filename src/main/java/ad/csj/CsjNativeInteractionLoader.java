/*
 * Shows an ad loaded by the inherited CsjFeedAdLoader flow as an interaction over an activity.
 * Loading is left entirely to the parent, and doShow only hands the activity to
 * renderNativeInteraction.
 */
package ad.csj;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;

public class CsjNativeInteractionLoader extends CsjFeedAdLoader{

    public CsjNativeInteractionLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                                      IAdListener listener, AdWorkerParams params, String tag) {
        super(context, adSource, positionConfigItem, listener, params, tag);
    }

    @Override
    protected void doShow(Activity activity) {
        renderNativeInteraction(activity);
    }
}
