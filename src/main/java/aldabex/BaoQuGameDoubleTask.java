/*
 * Runs the double-red-packet request through the shared repository and turns its result into
 * DoubleTask callbacks. On success it reports the multiple given to the constructor, never
 * anything from the server response. On failure it passes on the error message. A null callback
 * only suppresses the report; the request is still sent.
 */
package aldabex;

import com.obraren.sceneadsdk.adcore.ad.loader.aldabex.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.DoubleTask;
import com.obraren.sceneadsdk.base.common.ad.DoubleTaskCallback;
import com.obraren.sceneadsdk.base.net.RequestCallback;

public class BaoQuGameDoubleTask implements DoubleTask {
    private String businessId;
    private String redPacketId;
    private int multiple;

    public BaoQuGameDoubleTask(String businessId, String redPacketId, int multiple) {
        this.businessId = businessId;
        this.redPacketId = redPacketId;
        this.multiple = multiple;
    }

    @Override
    public void startDouble(DoubleTaskCallback callback) {
        BaoQuGameRepository.getInstance().doubleRedPacket(businessId, this.redPacketId, new RequestCallback<BaoQuGameResponse>() {
            @Override
            public void onFail(String errorMessage) {
                if (callback != null) {
                    callback.onFail(errorMessage);
                }
            }

            @Override
            public void onSuccess(BaoQuGameResponse response) {
                if (callback != null) {
                    // The response body is ignored here; the reported value is always this task's
                    // fixed multiple.
                    callback.onSuccess(multiple);
                }
            }
        });
    }
}
