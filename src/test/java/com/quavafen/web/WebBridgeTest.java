/*
 * Tests the JavaScript bridge of CommonWebViewActivity by calling it directly, as page script
 * would. openPage builds the activity with a game page, then takes its system WebView shadow and
 * the object registered as "Platform". Each test calls bridge methods on that object and checks
 * the javascript: callback that comes back. loaded() reads the last URL the WebView loaded and
 * evaluated() reads the last script it evaluated; each method answers through one of these two
 * paths. The backend server started in openPage receives the log upload and answers the ad load.
 */
package com.quavafen.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.utils.AES_CBC;
import com.quavafen.web.webinterface.WebInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;

import app.testsupport.Backend;
import server.BackendServer;

/**
 * The page's calls on its "Platform" bridge, group by group, and the javascript: callbacks the
 * page gets back (loaded as URLs or evaluated).
 */
@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Started by WebPages.init before each test; pageLogIsUploaded reads the requests it received,
     * and adLoadIsReportedToThePage points AdWorker at its base URL.
     */
    private BackendServer server;
    private CommonWebViewActivity activity;
    private ShadowWebView web;
    private WebInterface platform;

    /**
     * Runs before every test, so each test gets a newly built activity, and web and platform
     * belong to that test's page.
     */
    @Before
    public void openPage() throws Exception {
        server = WebPages.init();
        // The page settings go in as launchParams: the game page URL and a title.
        Intent intent = new Intent().putExtra("action", WebPages.action("/web/CommonWebViewActivity",
                "{\"htmlUrl\":\"https://pages.example/game.html\",\"title\":\"game\"}"));
        activity = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();
        web = WebPages.web(activity);
        platform = WebPages.platform(activity);
    }

    /**
     * Idles the main looper first so a callback posted there has been loaded. Only the latest URL
     * is returned, so an earlier callback is overwritten by a later one.
     */
    private String loaded() {
        ShadowLooper.idleMainLooper();
        return web.getLastLoadedUrl();
    }

    /**
     * Same as loaded() but for callbacks that go through evaluateJavascript rather than loadUrl.
     */
    private String evaluated() {
        ShadowLooper.idleMainLooper();
        return web.getLastEvaluatedJavascript();
    }

    @Test
    public void pageControlTakesTheBackKeyOnlyWhileThePageAsks() {
        // With isOpen 1 the activity passes the back key to the page as onBackPressed() and stays
        // open.
        platform.interceptParams("{\"method\":\"BackPressed\",\"isOpen\":1}");
        activity.onBackPressed();
        assertEquals("javascript:onBackPressed()", evaluated());
        assertFalse(activity.isFinishing());

        // isOpen 0 gives the key back, so the same back press now finishes the activity.
        platform.interceptParams("{\"method\":\"BackPressed\",\"isOpen\":0}");
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void navigationOpensAnotherInstalledApp() {
        // The shadow package manager resolves only the intents registered with it, so this
        // main/launcher intent for the package is given an activity to resolve to.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.game");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.game";
        info.activityInfo.name = "com.example.game.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(launcher, info);

        platform.launchThirdApp("{\"androidPath\":\"com.example.game\"}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.game", "com.example.game.Main"), started.getComponent());
    }

    @Test
    public void registeredMessageReachesThePageHandler() {
        platform.registerMessage("coin");
        platform.sendMessage("coin", "12");
        // A registered name is delivered to handleMessage with the name and the payload, both
        // quoted.
        assertEquals("javascript:handleMessage('coin','12')", loaded());

        platform.unregisterMessage("coin");
        platform.sendMessage("coin", "13");
        // After unregisterMessage the send loads nothing new, so the last URL is still the one
        // carrying '12'.
        assertEquals("javascript:handleMessage('coin','12')", loaded());
    }

    @Test
    public void deviceStateAnswersInstalledApps() {
        platform.checkWechatIsExist("javascript:onWechat()");
        // The sandbox has no WeChat installed, and the answer arrives as the quoted string '0'
        // through evaluation.
        assertEquals("javascript:onWechat('0')", evaluated());

        // The test's own package is always installed, so the answer is an unquoted 1, delivered as
        // a loaded URL.
        platform.hasInstallApp("{\"packageName\":\"" + activity.getPackageName() + "\",\"callback_js\":\"javascript:onApp()\"}");
        assertEquals("javascript:onApp(1)", loaded());
    }

    @Test
    public void gameStorageKeepsAValueForTheNextRead() {
        // With a value, storageKey stores it and passes the value back to the callback.
        platform.storageKey("{\"key\":\"level\",\"value\":\"7\",\"callback_js\":\"javascript:onStored()\"}");
        assertEquals("javascript:onStored('7')", loaded());

        // Without a value the same key is read, and the 7 stored above comes back.
        platform.storageKey("{\"key\":\"level\",\"callback_js\":\"javascript:onRead()\"}");
        assertEquals("javascript:onRead('7')", loaded());
    }

    @Test
    public void wechatLoginAnswerGoesToTheLoginCallback() {
        // The login callback is held until the answer arrives on the bus; the answer JSON is then
        // passed to it inside quotes.
        platform.quickWechatLogin("javascript:onLogin()");
        // WeChat's answer, as WXEntryActivity posts it.
        LiveDataBus.get().with("sdhWxAuthSuccess").postValue("{\"openId\":\"o1\"}");
        assertEquals("javascript:onLogin('{\"openId\":\"o1\"}')", loaded());
    }

    @Test
    public void shareResultGoesToTheShareCallback() {
        platform.gotoWechatShare("{\"shareTitle\":\"t\",\"shareLink\":\"https://pages.example/s\","
                + "\"shareChannel\":\"WECHAT_TIMELINE\",\"shareCallbackJs\":\"javascript:onShared()\"}");
        LiveDataBus.get().with("sdhWxShareSuccess").postValue(null);
        // A share success becomes true; the same callback is still held for the failure posted
        // next, which becomes false.
        assertEquals("javascript:onShared(true)", loaded());

        LiveDataBus.get().with("sdhWxShareFailed").postValue(null);
        assertEquals("javascript:onShared(false)", loaded());
    }

    @Test
    public void encryptedDataDecryptsBackForThePage() throws Exception {
        platform.dataEncrypt("{\"info\":\"hello\",\"success_callback_js\":\"javascript:enc()\"}");
        String url = loaded();
        // Strips the leading "javascript:enc('" and the trailing "')" (two characters) to leave
        // the cipher text.
        String cipher = url.substring("javascript:enc('".length(), url.length() - 2);
        // Decrypting with AES_KEY as both key arguments gives "hello" back, so dataEncrypt used
        // those same values.
        assertEquals("hello", AES_CBC.getInstance().decrypt(cipher, "utf-8", AES_CBC.AES_KEY, AES_CBC.AES_KEY));

        // Feeds the cipher back through the page's decrypt call to complete the round trip.
        platform.dataDecrypt("{\"info\":\"" + cipher + "\",\"success_callback_js\":\"javascript:dec()\"}");
        assertEquals("javascript:dec('hello')", loaded());
    }

    @Test
    public void signReminderSettingIsReportedBack() {
        // openSignNotify keeps openType, and signNotifyStatus later reports it as a quoted string
        // through evaluation.
        platform.openSignNotify("{\"openType\":\"1\"}");
        platform.signNotifyStatus("javascript:onSign()");
        assertEquals("javascript:onSign('1')", evaluated());

        platform.openSignNotify("{\"openType\":\"0\"}");
        platform.signNotifyStatus("javascript:onSign()");
        assertEquals("javascript:onSign('0')", evaluated());
    }

    @Test
    public void pageLogIsUploaded() throws Exception {
        // Counts the log posts already received, so the check below looks only for the one this
        // call adds.
        int before = server.received("whale-game-statistics/log").size();
        platform.takeLog2Queue("game_start", "{\"level\":3}");
        ShadowLooper.idleMainLooper();
        // The upload is not complete when the call returns, so this waits until at least before +
        // 1 posts have arrived.
        List<BackendServer.Request> got = Backend.awaitReceived(server, "whale-game-statistics/log", before + 1);
        // The newest post is the one sent by this call; its body is a JSON object whose data array
        // holds the events.
        JSONObject event = new JSONObject(got.get(got.size() - 1).body).getJSONArray("data").getJSONObject(0);
        assertEquals("game_start", event.getString("eventName"));
        assertEquals(3, event.getJSONObject("parameters").getInt("level"));
    }

    @Test
    public void adLoadIsReportedToThePage() throws Exception {
        // Set before loadAdSdk so the AdWorker created for this load talks to the test server.
        System.setProperty(AdWorker.SERVER_PROPERTY, server.baseUrl());
        platform.loadAdSdk("{\"position\":\"csj_full_video\",\"callback_js\":\"javascript:onAd()\"}");
        // Polls until the onAd callback has been loaded, because the load finishes after loadAdSdk
        // returns.
        Backend.await(() -> web.getLastLoadedUrl() != null && web.getLastLoadedUrl().startsWith("javascript:onAd("));
        // Removes the "javascript:onAd('" prefix and the "')" suffix, leaving the JSON result.
        JSONObject result = new JSONObject(web.getLastLoadedUrl().replaceAll("^javascript:onAd\\('|'\\)$", ""));
        assertEquals("csj_full_video", result.getString("position"));
        assertEquals(1, result.getInt("status"));
    }
}
