/*
 * Drives the push module through the services and screens it registers. A raw payload enters the
 * app's PushService, the intents it starts are fed to one PushIntentService controller, and the
 * outcome is read as posted notifications, Room rows and started activities. setUp resets the
 * singletons that carry state across Robolectric tests before PushSdkInitializer.init runs, and
 * every check on later work goes through Backend.await. Further tests cover the client id upload,
 * the alarm for timed messages and the message center list.
 */
package com.quavafen.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavafen.base.provider.IPushService;
import com.quavafen.base.utils.ARouterUtils;
import com.quavafen.push.bean.MessageInfo;
import com.quavafen.push.database.AccountDatabaseManager;
import com.quavafen.push.main.MessageCenterActivity;
import com.quavafen.push.service.PushIntentService;
import com.quavafen.push.service.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private ActivityController<MessageCenterActivity> messageCenter;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test; clientIdIsSentToTheServer reads the requests it has
        // received.
        server = Backend.start();
        ARouter.init(app);
        // ARouter and the push singletons keep the context of the test that made them; give them
        // this test's Application.
        Field routerContext = ARouter.class.getDeclaredField("mContext");
        routerContext.setAccessible(true);
        routerContext.set(null, app);
        // The database manager is released and the PushManager singleton nulled before init, so
        // init does not find the previous test's objects.
        AccountDatabaseManager.getInstance(app).release();
        Field instance = PushManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        PushSdkInitializer.init(app);
    }

    @After
    public void closeMessageCenter() {
        // Set only when a test opened the message center; destroying it keeps the activity from
        // outliving the test.
        if (messageCenter != null) {
            messageCenter.pause().stop().destroy();
        }
    }

    /** Runs the intents the getui stand-in started for the app's PushIntentService. */
    private void runPushIntentService(ServiceController<PushIntentService> controller) {
        Intent next;
        // getNextStartedService pops each intent, so the loop empties the queue; intents for other
        // services are dropped, and each PushIntentService one goes to the same controller with
        // start id 1.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            if (PushIntentService.class.getName().equals(next.getComponent().getClassName())) {
                controller.withIntent(next).startCommand(0, 1);
            }
        }
    }

    /** A push message as getui's server hands it to the device: to the app's core push service. */
    private void push(ServiceController<PushIntentService> controller, String payload) {
        // The payload goes in as UTF-8 bytes under the igexin EXTRA_PAYLOAD key; a new PushService
        // is built for each message, and an empty string gives an empty array.
        Intent transmit = new Intent(app, PushService.class)
                .putExtra(com.igexin.sdk.PushService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        Robolectric.buildService(PushService.class, transmit).create().startCommand(0, 1);
        runPushIntentService(controller);
    }

    private ServiceController<PushIntentService> intentService() {
        // Created but never started here: commands reach it only through runPushIntentService.
        return Robolectric.buildService(PushIntentService.class).create();
    }

    /**
     * For the title 双十一提醒 the content becomes 双十一提醒 的内容, the notification text the first test
     * checks.
     */
    private static String message(String serverId, String title, String action) {
        JsonObject json = new JsonObject();
        json.addProperty("serverId", serverId);
        json.addProperty("title", title);
        json.addProperty("content", title + " 的内容");
        json.addProperty("notifyType", 1);
        json.addProperty("action", action);
        return json.toString();
    }

    private List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /**
     * String.valueOf turns a missing title into the text null, so such notifications are compared
     * without failing; the method returns null when no title matches.
     */
    private Notification notificationTitled(String title) {
        for (Notification n : notifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                return n;
            }
        }
        return null;
    }

    /** The titles in the message table, read off the main thread as Room requires. */
    private List<String> storedTitles() {
        try {
            // Blocks on get until the query returns; any failure, a Room error included, is
            // rethrown as an AssertionError so the test fails at this call.
            return Executors.newSingleThreadExecutor().submit(() -> {
                List<String> titles = new ArrayList<>();
                for (MessageInfo info : AccountDatabaseManager.getInstance(app).getMessageInfoDao().getAll()) {
                    titles.add(info.getTitle());
                }
                return titles;
            }).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }


    @Test
    public void pushedMessageShowsANotificationAndIsStored() throws Exception {
        push(intentService(), message("s-1", "双十一提醒", "{\"launch\":\"/push/MessageCenterActivity\"}"));

        Backend.await(() -> notificationTitled("双十一提醒") != null);
        assertEquals("双十一提醒 的内容",
                notificationTitled("双十一提醒").extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Backend.await(() -> storedTitles().contains("双十一提醒"));
    }

    @Test
    public void malformedPayloadIsDropped() throws Exception {
        ServiceController<PushIntentService> service = intentService();
        // A truncated JSON and an empty payload go first and a valid message last; once the valid
        // one is stored, a single row and a single notification show that neither bad payload left
        // one.
        push(service, "{\"serverId\":\"s-2\",\"title\":");
        push(service, "");
        push(service, message("s-3", "之后的消息", ""));

        Backend.await(() -> storedTitles().contains("之后的消息"));
        assertEquals(1, storedTitles().size());
        assertEquals(1, notifications().size());
    }

    @Test
    public void clientIdIsSentToTheServer() throws Exception {
        // Counts the update requests already received, so the await below needs one more than that
        // even if one arrived during setUp.
        int before = server.received("whale-push/update").size();
        // No payload here: this only runs the service intents queued since setUp.
        runPushIntentService(intentService());

        List<BackendServer.Request> sent = Backend.awaitReceived(server, "whale-push/update", before + 1);
        // The last matching request is parsed as JSON and must carry the igexin client id under
        // gtId; the same id must be stored in account_shared_file under push_key_clientid_getui,
        // where mode 0 is private.
        JsonObject body = JsonParser.parseString(sent.get(sent.size() - 1).body).getAsJsonObject();
        String clientId = com.igexin.sdk.PushManager.getInstance().getClientid(app);
        assertTrue(body.toString(), body.toString().contains("\"gtId\":\"" + clientId + "\""));
        assertEquals(clientId, app.getSharedPreferences("account_shared_file", 0).getString("push_key_clientid_getui", null));
    }

    @Test
    public void notificationTapOpensTheMessagesRoute() throws Exception {
        String action = "{\"launch\":\"/push/MessageCenterActivity\"}";
        push(intentService(), message("s-4", "去看看", action));
        Backend.await(() -> notificationTitled("去看看") != null);

        // Sending the notification's PendingIntent does what a tap would; idling lets the
        // resulting starts happen.
        notificationTitled("去看看").contentIntent.send();
        ShadowLooper.idleMainLooper();

        // Robolectric hands the started activities back newest first: the route above the main screen.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        // The route receives the message's action string unchanged.
        assertEquals(action, opened.getStringExtra("action"));
        assertEquals(com.quavafen.link.main.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notificationTapOnATabMessageOpensThatTab() throws Exception {
        // A go_to_tab launch with secondLaunch mine must open MainActivity with mine as its
        // tabName extra.
        push(intentService(), message("s-5", "去首页", "{\"launch\":\"go_to_tab\",\"secondLaunch\":\"mine\"}"));
        Backend.await(() -> notificationTitled("去首页") != null);

        notificationTitled("去首页").contentIntent.send();
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(com.quavafen.link.main.MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("mine", opened.getStringExtra("tabName"));
    }

    @Test
    public void storedTimedMessageIsShownByTheAlarm() throws Exception {
        long now = System.currentTimeMillis();
        // The IPushService bridge is found by its ARouter path, which works because setUp
        // initialised ARouter with this Application.
        IPushService bridge = (IPushService) ARouter.getInstance().build("/push/provider/PushProviderService").navigation();
        // Two timed messages, one 30000 ms ahead and one 86400000 ms (a day) ahead; both must be
        // stored before the alarm fires.
        bridge.saveMessageInfo("{\"serverId\":\"t-1\",\"title\":\"该签到了\",\"notifyType\":1,\"timestamp\":" + (now + 30000) + "}");
        bridge.saveMessageInfo("{\"serverId\":\"t-2\",\"title\":\"明天的提醒\",\"notifyType\":1,\"timestamp\":" + (now + 86400000L) + "}");
        Backend.await(() -> storedTitles().size() == 2);

        // The broadcast sends PushManager.ACTION_ALARM straight to AlarmReceiver, as the alarm
        // would.
        app.sendBroadcast(new Intent(app, AlarmReceiver.class).setAction(PushManager.ACTION_ALARM));
        ShadowLooper.idleMainLooper();

        // Only the message 30 s ahead is shown and then removed from the table; the one a day
        // ahead gets no notification and stays stored.
        Backend.await(() -> notificationTitled("该签到了") != null);
        Backend.await(() -> !storedTitles().contains("该签到了"));
        assertEquals(null, notificationTitled("明天的提醒"));
        assertTrue(storedTitles().contains("明天的提醒"));
    }

    private ActivityController<MessageCenterActivity> openMessageCenter() {
        // Kept in the field so closeMessageCenter destroys it after the test.
        messageCenter = Robolectric.buildActivity(MessageCenterActivity.class).setup();
        return messageCenter;
    }

    private static List<String> shownTitles(MessageCenterActivity activity) {
        RecyclerView list = activity.findViewById(R.id.sdh_message_rv);
        // RecyclerView creates item views only during layout, so the list is measured and laid out
        // at 1080 by 1920 before its children are read; only rows that fit that height are
        // counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.item_message_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void messageCenterShowsPushedMessagesAndReloadsOnANewOne() throws Exception {
        push(intentService(), message("c-1", "第一条", ""));
        Backend.await(() -> storedTitles().contains("第一条"));

        MessageCenterActivity activity = openMessageCenter().get();
        Backend.await(() -> shownTitles(activity).contains("第一条"));

        // The second message reaches the screen that is already open, without reopening it.
        push(intentService(), message("c-2", "第二条", ""));
        Backend.await(() -> shownTitles(activity).contains("第二条"));
    }

    @Test
    public void tappingAMessageOpensItsRoute() throws Exception {
        String action = "{\"launch\":\"/push/MessageCenterActivity\"}";
        push(intentService(), message("c-3", "点我", action));
        Backend.await(() -> storedTitles().contains("点我"));
        MessageCenterActivity activity = openMessageCenter().get();
        Backend.await(() -> shownTitles(activity).contains("点我"));

        RecyclerView list = activity.findViewById(R.id.sdh_message_rv);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        // The start is read from the activity's shadow, since the item click starts from that
        // activity.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(action, opened.getStringExtra("action"));
    }

    @Test
    public void longPressAndConfirmDeletesTheMessage() throws Exception {
        push(intentService(), message("c-4", "删掉我", ""));
        Backend.await(() -> storedTitles().contains("删掉我"));
        MessageCenterActivity activity = openMessageCenter().get();
        Backend.await(() -> shownTitles(activity).contains("删掉我"));

        RecyclerView list = activity.findViewById(R.id.sdh_message_rv);
        // A long press shows a DialogFragment tagged messageDelete; its message_detele button
        // confirms, after which the list must empty and the row must leave the table.
        list.getChildAt(0).performLongClick();
        ShadowLooper.idleMainLooper();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("messageDelete");
        dialog.getView().findViewById(R.id.message_detele).performClick();
        ShadowLooper.idleMainLooper();

        Backend.await(() -> shownTitles(activity).isEmpty());
        Backend.await(() -> !storedTitles().contains("删掉我"));
    }
}
