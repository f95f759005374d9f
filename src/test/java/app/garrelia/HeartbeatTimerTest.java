/*
 * Checks the heartbeat timer end to end. Starting it schedules an alarm at least five minutes
 * ahead. Firing that alarm sends a report and re-arms it further out. The heartbeat event finally
 * reaches the server in a sensor event batch. Alarms are read through Robolectric's alarm manager
 * shadow and fired by hand, and backend time is advanced in one-second steps until the event batch
 * goes out.
 */
package app.garrelia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.time.Duration;
import java.util.Comparator;

import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (fresh statics): the heartbeat's scheduler is process-wide and binds to the
// first Application that starts it, which is the app's start in this sandbox.
@Config(instrumentedPackages = "com.quavafen.link.application")
public class HeartbeatTimerTest {

    @Test
    public void heartbeatAlarmFiresReportsAndRearms() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));

        // Taken before start, so every alarm that start schedules triggers at or after before plus
        // its delay.
        long before = System.currentTimeMillis();
        HeartbeatTimer.start();
        ShadowAlarmManager.ScheduledAlarm first = latest(alarms); // the app's start set one too
        assertTrue(first.getTriggerAtMs() >= before + 5 * 60 * 1000);

        // Fires the alarm by sending its PendingIntent directly.
        first.operation.send();
        // Re-arming shows up as a new latest alarm at least 25 minutes after before, well past the
        // first alarm's 5.
        Backend.await(() -> latest(alarms).getTriggerAtMs() >= before + 25 * 60 * 1000);

        // The event is queued once the heartbeat's report is done (another thread), and the queue
        // sends 10 s after its last event: the clock runs on until the batch has arrived.
        long end = System.currentTimeMillis() + 20000;
        // Up to 20 s of real time; each pass moves backend time one second and sleeps 50 ms so the
        // other thread can act.
        while (server.received("scenead_shence_service/api/sensor/event").stream()
                .noneMatch(r -> r.body.contains("sdk_heartbeat")) && System.currentTimeMillis() < end) {
            Backend.advance(Duration.ofSeconds(1));
            Thread.sleep(50);
        }
        // The first batch whose body mentions the name is parsed, and the loop then requires an
        // event whose name is exactly sdk_heartbeat.
        JsonObject batch = JsonParser.parseString(server.received("scenead_shence_service/api/sensor/event")
                .stream().filter(r -> r.body.contains("sdk_heartbeat")).findFirst().get().body).getAsJsonObject();
        boolean reported = false;
        for (JsonElement event : batch.getAsJsonArray("list")) {
            reported |= "sdk_heartbeat".equals(event.getAsJsonObject().get("event").getAsString());
        }
        assertTrue(reported);
    }

    /**
     * Picks the alarm with the latest trigger time; get() throws if nothing is scheduled.
     */
    private static ShadowAlarmManager.ScheduledAlarm latest(ShadowAlarmManager alarms) {
        return alarms.getScheduledAlarms().stream()
                .max(Comparator.comparingLong(ShadowAlarmManager.ScheduledAlarm::getTriggerAtMs)).get();
    }
}
