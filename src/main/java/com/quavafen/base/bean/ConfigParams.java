/*
 * parseParams fills the fields from a JSON string and returns this, so it chains after the
 * constructor. The defaults set at the fields stay for any key the JSON lacks. Boolean flags go
 * through flag(), which accepts three value kinds and otherwise keeps the current value. A
 * malformed string is only logged and leaves every field as it was. A few setters let a page
 * change values afterwards; the rest are read-only.
 */
package com.quavafen.base.bean;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Settings of a web page, read from the launchParams JSON of an Action (see
 * Action.LaunchParamsBean). Flags may come as booleans, numbers or strings ("true", "1"). A missing
 * or unparsable JSON leaves the defaults: toolbar, title and loading page shown, the rest off.
 */
public class ConfigParams {
    private String htmlUrl;
    private String title;
    /**
     * showToolbar and showToolBar are separate fields read from two key spellings; both start true
     * and neither affects the other.
     */
    private boolean showTitle = true;
    private boolean showToolbar = true;
    private boolean showToolBar = true;
    private boolean titleBarImmerse;
    private boolean reloadWhenLogin;
    private boolean reloadWhenAddCoin;
    private boolean takeOverBackPressed;
    private boolean callbackWhenResumeAndPause;
    private boolean showLoading = true;
    private boolean usePost;
    private boolean withHead;
    private String postData;
    private DataBean data;

    /**
     * Can run on an object that is already filled. Flags missing from the new JSON keep their
     * current values, but htmlUrl and title are always reassigned and become null when their keys
     * are absent.
     */
    public ConfigParams parseParams(String params) {
        // Null or empty input returns the defaults untouched, without logging.
        if (TextUtils.isEmpty(params)) {
            return this;
        }
        try {
            JSONObject json = new JSONObject(params);
            htmlUrl = json.optString("htmlUrl", null);
            title = json.optString("title", null);
            showTitle = flag(json, "showTitle", showTitle);
            showToolbar = flag(json, "showToolbar", showToolbar);
            showToolBar = flag(json, "showToolBar", showToolBar);
            // The JSON key isTitleBarImmerse differs from the field name; the key is what is
            // looked up.
            titleBarImmerse = flag(json, "isTitleBarImmerse", titleBarImmerse);
            reloadWhenLogin = flag(json, "reloadWhenLogin", reloadWhenLogin);
            reloadWhenAddCoin = flag(json, "reloadWhenAddCoin", reloadWhenAddCoin);
            takeOverBackPressed = flag(json, "takeOverBackPressed", takeOverBackPressed);
            callbackWhenResumeAndPause = flag(json, "callbackWhenResumeAndPause", callbackWhenResumeAndPause);
            showLoading = flag(json, "showLoading", showLoading);
            usePost = flag(json, "userPost", usePost);
            withHead = flag(json, "withHead", withHead);
            Object post = json.opt("postData");
            // Any JSON value is accepted. An object keeps its JSON text, so {"a":1} becomes
            // "{"a":1}", and a number keeps its digits; a missing key or JSON null gives null.
            postData = post == null || post == JSONObject.NULL ? null : post.toString();
            JSONObject dataJson = json.optJSONObject("data");
            // When the key is missing or not an object, data keeps its previous value. Otherwise a
            // new DataBean replaces it, holding only wechat_pay_domain.
            if (dataJson != null) {
                data = new DataBean();
                data.wechat_pay_domain = dataJson.optString("wechat_pay_domain", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Resolves one flag. A Boolean is used as is. A number is true when its int value is non-zero,
     * so 2 gives true and 0.5 truncates to 0, false. A string is true only for "true" in any case
     * or for "1", so "yes" and "2" give false. Anything else, a missing key included, returns def.
     */
    private static boolean flag(JSONObject json, String key, boolean def) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            return "true".equalsIgnoreCase((String) value) || "1".equals(value);
        }
        return def;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public boolean isShowToolbar() {
        return showToolbar;
    }

    public boolean isShowToolBar() {
        return showToolBar;
    }

    public boolean isTitleBarImmerse() {
        return titleBarImmerse;
    }

    public boolean isReloadWhenLogin() {
        return reloadWhenLogin;
    }

    /**
     * Besides htmlUrl, only reloadWhenLogin, takeOverBackPressed, callbackWhenResumeAndPause and
     * showLoading have setters; every other field changes only through parseParams.
     */
    public void setReloadWhenLogin(boolean reloadWhenLogin) {
        this.reloadWhenLogin = reloadWhenLogin;
    }

    public boolean isReloadWhenAddCoin() {
        return reloadWhenAddCoin;
    }

    public boolean isTakeOverBackPressed() {
        return takeOverBackPressed;
    }

    public void setTakeOverBackPressed(boolean takeOverBackPressed) {
        this.takeOverBackPressed = takeOverBackPressed;
    }

    public boolean isCallbackWhenResumeAndPause() {
        return callbackWhenResumeAndPause;
    }

    public void setCallbackWhenResumeAndPause(boolean callbackWhenResumeAndPause) {
        this.callbackWhenResumeAndPause = callbackWhenResumeAndPause;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public void setShowLoading(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isUsePost() {
        return usePost;
    }

    public boolean isWithHead() {
        return withHead;
    }

    public String getPostData() {
        return postData;
    }

    /**
     * Null unless a parsed JSON carried a data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String wechat_pay_domain;

        public String getWechat_pay_domain() {
            return wechat_pay_domain;
        }
    }
}
