/*
 * Turns ad lifecycle callbacks into statistics events and hands them to the third-party statistics
 * upload. Each public report method maps to an operation code (0 show, 1 click, 2 event, 3
 * visible, 4 app download, 5 pre-download) and calls buildAndReport. That method assembles a JSON
 * object from the request, the sleep parameters, the extra parameters and the show and click
 * counts. uploadEvent then maps the code to an event name, flattens extraParam into the top level
 * and uploads the result. Error reports take a separate path through the network controller.
 */
package app.ixretia;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.ISdkConfigService;
import com.obraren.sceneadsdk.base.services.ServiceManager;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class IxreTiaReporter {
    /**
     * Volatile so the double-checked locking in getInstance never exposes a partly built instance
     * to another thread.
     */
    private static volatile IxreTiaReporter instance = null;
    private IxreTiaNetController netController;
    private Context context;

    private IxreTiaReporter(Context context) {
        // Only the application context is kept, so the process-wide singleton does not hold on to
        // an Activity.
        this.context = context.getApplicationContext();
        netController = new IxreTiaNetController(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call; every later call returns the same instance and
     * ignores its argument.
     */
    public static IxreTiaReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (IxreTiaReporter.class) {
                if (instance == null) {
                    instance = new IxreTiaReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * 广告展示统计
     */
    public void reportAdShow(SceneAdRequest request, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        buildAndReport(request.getAdPlacement(), sourceName, sourceId, adStyle, 0, request, sleepParam);
    }

    public void reportAdShow(SceneAdRequest request, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam, Map<String, Object> extraParams) {
        buildAndReport(request.getAdPlacement(), sourceName, sourceId, adStyle, 0, request, sleepParam, extraParams);
    }

    /**
     * 广告点击统计
     */
    public void reportAdClick(SceneAdRequest request, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        buildAndReport(request.getAdPlacement(), sourceName, sourceId, adStyle, 1, request, sleepParam);
    }

    public void reportAdClick(SceneAdRequest request, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam, Map<String, Object> extraParams) {
        buildAndReport(request.getAdPlacement(), sourceName, sourceId, adStyle, 1, request, sleepParam, extraParams);
    }

    /**
     * 广告事件统计
     */
    public void reportAdEvent(int placement, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        // Code 2 is built like the others, but uploadEvent maps it to no event name, so nothing is
        // uploaded.
        buildAndReport(placement, sourceName, sourceId, adStyle, 2, null, sleepParam);
    }

    /**
     * 广告可见统计
     */
    public void reportAdVideoShow(int placement, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        buildAndReport(placement, sourceName, sourceId, adStyle, 3, null, sleepParam);
    }


    /**
     * App下载统计
     */
    public void reportAppDownload(int placement, String sourceName, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        buildAndReport(placement, sourceName, sourceId, adStyle, 4, null, sleepParam);
    }

    /**
     * 广告预下载统计
     */
    public void reportAdPreDownload(int placement, String sourceId, int adStyle, Map<String, Object> sleepParam) {
        // The source name is fixed here; callers only supply the source id.
        buildAndReport(placement, "Mustang", sourceId, adStyle, 5, null, sleepParam);
    }

    /**
     * 组装统计参数并上报
     */
    private void buildAndReport(int placement,
                                String sourceName,
                                String sourceId,
                                int adStyle,
                                int operation,
                                SceneAdRequest request,
                                Map<String, Object> sleepParam) {
        // Delegates with a null extra map; the eight-argument overload then creates an empty map
        // to hold ad_location.
        buildAndReport(placement, sourceName, sourceId, adStyle, operation, request, sleepParam, null);
    }

    /**
     * 组装统计参数并上报
     */
    private void buildAndReport(int placement,
                                String sourceName,
                                String sourceId,
                                int adStyle,
                                int operation,
                                SceneAdRequest request,
                                Map<String, Object> sleepParam,
                                Map<String, Object> extraParam) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("adPlacement", placement);
            jsonObject.put("adSource", sourceName);
            jsonObject.put("operation", operation);
            jsonObject.put("ad_source_id", sourceId);
            // Only positive styles are sent as text: 3 becomes "3", while 0 or a negative value
            // becomes "".
            jsonObject.put("ad_style", adStyle > 0 ? String.valueOf(adStyle) : "");
            // Only the exact source name "commonad" marks the ad as a generic ad; any other name,
            // null included, is reported as an SDK ad.
            jsonObject.put("adMode", TextUtils.equals(sourceName, "commonad") ? "通用广告" : "SDK广告");

            // Event, visible, download and pre-download reports pass a null request, so these two
            // fields appear only for show and click.
            if (request != null) {
                jsonObject.put("activityEntrance", request.getActivityEntrance());
                jsonObject.put("sourceActivity", request.getSourceActivity());
            }

            if (sleepParam != null) {
                for (Map.Entry<String, Object> entry : sleepParam.entrySet()) {

                    // Caller keys are written after the fixed fields, so a sleep parameter with
                    // the same name replaces the fixed value.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            }

            // 补充extra参数
            if (extraParam == null) {
                extraParam = new HashMap<>();
            }
            // When the caller supplied a map, that map itself gains this entry, and any
            // ad_location the caller put there is overwritten.
            extraParam.put("ad_location",
                    ServiceManager.getService(ISdkConfigService.class).getCity());
            jsonObject.put("extraParam", new JSONObject(extraParam));

            // 展示次数/点击次数
            ISdkConfigService iSdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            int times = iSdkConfigService.getAdShowTimes(context);
            // Counts of zero or less are left out entirely rather than sent as 0.
            if (times > 0) {
                jsonObject.put("adShowTimes", times);
            }
            times = iSdkConfigService.getAdClickTimes(context);
            if (times > 0) {
                jsonObject.put("adClickTimes", times);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs even after a JSONException, so whatever fields were added before the failure are
        // still uploaded.
        uploadEvent(jsonObject, operation);
    }

    /**
     * 0=展示  1=点击  2广告事件  3=可见 4=app下载 5=广告预下载
     */
    private void uploadEvent(@NonNull JSONObject jsonObject, int operation) {
        // An empty name means no upload: code 2 and any unknown code leave it empty.
        String event = "";
        switch (operation) {
            case 0:
                event = "ad_show";
                break;
            case 1:
                event = "ad_click";
                break;
            case 2:
                // 广告事件不上报
                break;
            case 3:
                event = "ad_video_show";
                break;
            case 4:
                event = "self_custom_app_download";
                break;
            case 5:
                event = "self_custom_ad_pre_donwload";
                break;

            default:
                break;
        }
        if (!TextUtils.isEmpty(event)) {
            // Extra keys move to the top level. For example, {"extraParam":{"ad_location":"X"}}
            // becomes {"ad_location":"X"}, and an extra key with the same name as a top-level key
            // replaces it.
            JSONObject extraParams = jsonObject.optJSONObject("extraParam");
            if (extraParams != null) {
                jsonObject.remove("extraParam");
                try {
                    Iterator<String> sIterator = extraParams.keys();
                    while (sIterator.hasNext()) {
                        String key = sIterator.next();
                        jsonObject.put(key, extraParams.opt(key));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            com.obraren.sceneadsdk.statistics.third_party.ThirdPartyStatManager.getInstance().execUpload(context, event, jsonObject);
        }
    }

    private static void logSuccessResponse(JSONObject response) {
        LogUtils.logd(null, "错误统计请求返回正常");
    }

    private static void logErrorResponse(VolleyError error) {
        LogUtils.loge(null, "错误统计请求返回异常 " + error.getMessage());
    }

    /**
     * Error reports go through IxreTiaNetController rather than the third-party statistics upload,
     * and the results are only logged.
     */
    public void reportAdError(int type, String adPosition, String adPlatForm, String adId, String errorMsg) {
        // Both callbacks only log the outcome, so a failed error report is not retried or passed
        // on.
        netController.uploadAdError(type, adPosition, adPlatForm, adId, errorMsg, (JSONObject jsonObject) -> logSuccessResponse(jsonObject), (VolleyError volleyError) -> logErrorResponse(volleyError));
    }
}
