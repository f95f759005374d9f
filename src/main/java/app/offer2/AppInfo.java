/*
 * Bean for an offered app, holding package name, display name, download address and a state that
 * starts as "download_need" and is set through AppOfferType values.
 */
package app.offer2;

import com.obraren.sceneadsdk.adcore.web.appOffer.constant.AppOfferType;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInfo {

    /** 包名 */
    private String packName;
    /** 状态 */
    private String state = "download_need";

    /** 应用名称 */
    private String name;

    /** 下载地址 */
    private String downloadUrl;

    public AppInfo() {
    }

    public String getPackName() {
        return packName;
    }

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public String getState() {
        return state;
    }

    public void setState(@AppOfferType String state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    /**
     * Only packName and state are serialized; name and downloadUrl are left out. A null packName
     * leaves its key out, because Android's JSONObject.put removes a key given a null value. On a
     * JSONException the error is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("packName", packName);
            jsonObject.put("state", state);
        } catch (JSONException e) {
            LogUtils.loge("AppInfo", e);
        }
        return jsonObject;
    }
}
