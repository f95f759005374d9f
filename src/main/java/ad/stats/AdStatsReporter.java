/*
 * Forwards one ErrorInfoBean to the reporter singleton for the SDK application, always under
 * TYPE_CONFIG with the bean's key, and passes the two middle arguments as null.
 */
package ad.stats;

import com.obraren.sceneadsdk.adcore.ad.statistics.bean.ErrorInfoBean;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import app.ixretia.IxreTiaReporter;

/**
 * Reports an ad config error to the SDK's ad-error endpoint.
 */
public class AdStatsReporter {

    /** The error type of a stored config that could not be read. */
    static final int TYPE_CONFIG = 1;

    public static void report(ErrorInfoBean bean) {
        // message and content are joined with no separator, and a null field becomes the text
        // "null" in the joined string.
        IxreTiaReporter.getInstance(SceneAdSdk.getApplication())
                .reportAdError(TYPE_CONFIG, bean.key, null, null, bean.message + bean.content);
    }
}
