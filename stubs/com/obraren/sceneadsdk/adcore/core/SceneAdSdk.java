// Stand-in for the maker SDK's entry point com.obraren.sceneadsdk.adcore.core.SceneAdSdk (not
// served): only the members the background/notification code calls. init keeps the application and
// the parameters the app built.
package com.obraren.sceneadsdk.adcore.core;

import android.app.Application;

public class SceneAdSdk {
    private static Application application;
    private static SceneAdParams params;

    public static void init(Application app, SceneAdParams sceneAdParams) {
        application = app;
        params = sceneAdParams;
    }

    public static Application getApplication() {
        return application;
    }

    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isDebug() {
        return params != null && params.isDebug();
    }

    public static String getPrdid() {
        return params == null ? null : params.getPrdid();
    }

    /** The SDK's remote "Xmoss" feature config; no job of this app reads it, so nothing is fetched. */
    public static void requestXmossConfig() {
    }
}
