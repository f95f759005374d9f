/*
 * Shared set-up for the web page tests. init starts the test backend and binds ARouter to the
 * current test's Application. action builds the route extra, and nextStarted collects the intent a
 * route started. web and platform reach through the X5 view to the system WebView's shadow and the
 * bridge registered on it.
 */
package com.quavafen.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.web.view.X5WebView;
import com.quavafen.web.webinterface.WebInterface;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.testsupport.Backend;
import server.BackendServer;

/** Test helpers: the app set-up the web pages need, and a page's system web view and JS bridge. */
final class WebPages {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private WebPages() {
    }

    /** Points the app at the replacement server (pages send their load statistics there). */
    static BackendServer init() throws Exception {
        BackendServer server = Backend.start();
        ARouter.init(RuntimeEnvironment.getApplication());
        // ARouter keeps the Application of its first init; each test has a new one.
        java.lang.reflect.Field context = ARouter.class.getDeclaredField("mContext");
        context.setAccessible(true);
        // mContext is static, so the target object is null.
        context.set(null, RuntimeEnvironment.getApplication());
        return server;
    }

    /** The "action" extra a route carries: an Action whose launchParams hold the page settings. */
    static String action(String launch, String launchParams) {
        // launchParams is inserted without quoting, so it must already be a JSON object; pageName
        // is always "test".
        return "{\"launch\":\"" + launch + "\",\"pageName\":\"test\",\"launchParams\":" + launchParams + "}";
    }

    /** The activity the last route started (ARouter starts it from the application context). */
    static Intent nextStarted() {
        // Idles the main looper first so a start still queued there has happened. Each call takes
        // the next intent from the queue, so one route gives one intent.
        ShadowLooper.idleMainLooper();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The system web view the X5 view falls back to (no X5 core here). */
    static ShadowWebView web(Activity activity) {
        X5WebView x5 = activity.findViewById(R.id.web_view);
        // getView returns the view that actually draws the page; with no X5 core here it is a
        // system WebView, so the cast holds.
        return shadowOf((android.webkit.WebView) x5.getView());
    }

    /** The bridge object the page reaches as "Platform". */
    static WebInterface platform(Activity activity) {
        // Returns the object added to the WebView under the name "Platform", or null if none was
        // added.
        return (WebInterface) web(activity).getJavascriptInterface("Platform");
    }
}
