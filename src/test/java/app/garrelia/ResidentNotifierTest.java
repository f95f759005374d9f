/*
 * Checks the resident notification in its two forms. When the server's nbar switch is 0, it is a
 * plain notification with the text from the SDK params and the app's icon. With the server's
 * default nbar data, it uses a remote-view layout filled with the server's title, message and
 * button. Both tests start the notifier, advance backend time 8 s and wait for the notification
 * under the fixed id. After each test the server's nbar data goes back to its default.
 */
package app.garrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.testsupport.Backend;
import image.loader.ImageLoaderHelper;
import server.BackgroundHandler;

@RunWith(RobolectricTestRunner.class)
public class ResidentNotifierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void serverDefaults() {
        // Null restores the server's default nbar answer for the next test.
        BackgroundHandler.setNbar(null);
    }

    /**
     * The notification posted under the notifier's id, or null until it is posted.
     */
    private Notification shown() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(13691);
    }

    @Test
    public void plainNotificationShowsAfterStartAndUpdates() throws Exception {
        Backend.start();
        // The server answers with nbarSwitch 0, and this test expects the plain notification from
        // that.
        BackgroundHandler.setNbar(JsonParser.parseString("{\"nbarSwitch\":0}").getAsJsonObject());
        SceneAdSdk.init(app, SceneAdParams.builder().notificationContent("守护中") // the start's phead, a text of its own
                .pheadProvider(SceneAdSdk.getParams().getPheadProvider()).build());

        ResidentNotifier.start(app);
        // Backend time is advanced 8 s before waiting for the notification to appear.
        Backend.advance(Duration.ofSeconds(8));
        Backend.await(() -> shown() != null);
        assertEquals("守护中", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(com.quavafen.link.R.drawable.ic_launcher, shown().getSmallIcon().getResId()); // the app's icon

        // No wait is needed: the shown notification's text changes during updateNotification.
        ResidentNotifier.updateNotification(app, "已领取今日金币", null);
        assertEquals("已领取今日金币", shown().extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void nbarNotificationShowsTheServersTitleAndButton() throws Exception {
        Backend.start();
        ImageLoaderHelper.initImageLoader(app);

        ResidentNotifier.start(app);
        Backend.advance(Duration.ofSeconds(8));
        // The styled form is recognised by a non-null contentView.
        Backend.await(() -> shown() != null && shown().contentView != null);

        Notification notification = shown();
        assertEquals(R.layout.sceneadsdk_notification_style_1, notification.contentView.getLayoutId());
        // Applies the RemoteViews into a real view tree so the server's texts can be read back.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("每日签到领金币", ((TextView) view.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("今天的金币还没领", ((TextView) view.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("去领取", ((TextView) view.findViewById(R.id.tv_btn)).getText().toString());
        assertNotNull(view.findViewById(R.id.iv_icon));
    }
}
