/*
 * Robolectric tests drive LiveConnectionManager and bare LongConnection instances against a local
 * LiveRoomServer that each test starts. Listener interfaces are replaced by dynamic-proxy
 * recorders that append every call to a shared list, and tests poll that list and the server's
 * counters while pumping the main looper, where listener calls are delivered. Timing tests advance
 * Robolectric's clock to cross the 10 s enter-room and 20 s heartbeat limits. tearDown releases
 * whatever the test created and stops the server.
 */
package app.longconnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.protobuf.nano.MessageNano;
import com.kuaishou.livestream.message.nano.LiveFansGroupMessages;
import com.kuaishou.livestream.message.nano.LiveStreamMessages;
import com.kuaishou.livestream.message.nano.SCActionSignal;
import com.velbeno.livestream.longconnection.LiveConfig;
import com.velbeno.livestream.longconnection.LiveLongConnectionServerException;
import com.velbeno.livestream.longconnection.LiveMessageListener;
import com.velbeno.livestream.longconnection.LongConnection;
import com.velbeno.livestream.longconnection.Logger;
import com.velbeno.livestream.longconnection.MessageListener;
import com.velbeno.livestream.longconnection.ServerErrorListener;
import com.velbeno.livestream.longconnection.StreamListener;
import com.velbeno.livestream.longconnection.exception.ChannelException;
import com.velbeno.livestream.longconnection.exception.ClientException;
import com.velbeno.livestream.longconnection.exception.ConnectionException;
import com.velbeno.livestream.longconnection.exception.EnterRoomTimeOutException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.proto.ProtoMessages;
import livestream.operation.SendMessageTask;
import server.live.LiveRoomServer;

@RunWith(RobolectricTestRunner.class)
public class LiveConnectionTest {
    /**
     * Set by every test, directly or through the start helpers, because tearDown stops it
     * unconditionally.
     */
    private LiveRoomServer server;
    /**
     * Only one of manager and connection is usually set; tearDown releases each that is non-null.
     */
    private LiveConnectionManager manager;
    private LongConnection connection;
    /** Calls made on the recording listeners, as "method" and the first argument. */
    private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<>());

    /**
     * JUnit builds a fresh instance per test, so these fields and the calls list never carry over
     * between tests.
     */
    @After
    public void tearDown() {
        // Undoes the delegate that sendWritesTheFrameAndLogsIt installs, so logging doesn't leak
        // into later tests.
        Logger.setDelegate(null);
        if (manager != null) {
            manager.release();
        }
        if (connection != null) {
            connection.release();
        }
        server.stop();
    }

    /**
     * Every interface method returns null, so this works only for listener interfaces whose
     * methods return void or a reference type; a primitive return type would fail on unboxing.
     */
    private <T> T recorder(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // Object methods never reach the list: equals compares proxy identity with the
                // argument, hashCode gives the identity hash, and any other (toString) returns the
                // interface name.
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
            }
            // Methods without parameters record null as their argument.
            calls.add(new Object[]{method.getName(), args == null ? null : args[0]});
            return null;
        }));
    }

    /**
     * Returns the first recorded call with that name, or null. The lock is held while iterating
     * because callbacks may add to the list from other threads.
     */
    private Object[] call(String name) {
        synchronized (calls) {
            for (Object[] call : calls) {
                if (call[0].equals(name)) {
                    return call;
                }
            }
        }
        return null;
    }

    /**
     * Polls up to 1000 times, running pending main-looper tasks and then sleeping 10 ms each
     * round, so about 10 s of wall time. It then asserts, so a condition never met fails the test.
     */
    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The ack flag goes to LiveRoomServer.start; the enter-room timeout test passes false and
     * expects no ack. The options carry authorId "42", which enterRoomSendsRequestAndGetsAck reads
     * back as 42L.
     */
    private LiveConnectionManager startManager(boolean ack, String token) throws InterruptedException {
        server = LiveRoomServer.start(ack);
        ConnectionOptions options = new ConnectionOptions();
        options.endpoint(server.address()).token(token).liveStreamId("room-7").authorId("42");
        manager = new LiveConnectionManager(options);
        manager.addStreamListener(recorder(StreamListener.class));
        manager.addServerErrorListener(recorder(ServerErrorListener.class));
        // Exceptions are recorded under the name "exception", so call("exception")[1] is the
        // exception itself.
        manager.addExceptionListener(e -> calls.add(new Object[]{"exception", e}));
        manager.connect();
        return manager;
    }

    /**
     * A bare connection against a server that answers, with no authorId set. Only
     * LiveMessageListener callbacks are recorded here.
     */
    private LongConnection startConnection() throws InterruptedException {
        server = LiveRoomServer.start(true);
        connection = new LongConnection(new LiveConfig().endpoint(server.address()).token("t").liveStreamId("room-7"));
        // LongConnection reads listener only when a posted callback runs on the main thread and
        // skips it while null, so it is set before connect.
        connection.listener = recorder(LiveMessageListener.class);
        connection.connect();
        return connection;
    }

    @Test
    public void connectReportsServerConnected() throws Exception {
        startManager(true, "t");
        await(() -> call("onServerConnected") != null);
        // The first argument of onServerConnected is the server host the connection reached.
        assertEquals("127.0.0.1", call("onServerConnected")[1]);
        assertEquals(1, server.openChannels());
        assertTrue(call("onDisconnected") == null);
    }

    @Test
    public void channelDroppedByServerReportsDisconnected() throws Exception {
        startConnection();
        await(() -> call("onConnected") != null && server.openChannels() == 1);
        server.dropAll();
        await(() -> call("onDisconnected") != null);
        // The test expects the error code the drop leaves behind, and expects the socket reference
        // to be cleared so a later resume would connect again.
        assertEquals(1051, connection.getLastErrorCode());
        assertTrue(connection.getConnection() == null);
    }

    @Test
    public void enterRoomSendsRequestAndGetsAck() throws Exception {
        startManager(true, "tok");
        await(() -> call("onEnterRoomAck") != null);
        // The server records the enter-room request as a MediaEvent of kind 200, whose payload
        // decodes as a CSEnterRoom.
        ProtoMessages.MediaEvent request = server.received().stream().filter(e -> e.kind == 200).findFirst().get();
        LiveStreamMessages.CSEnterRoom enter = MessageNano.mergeFrom(new LiveStreamMessages.CSEnterRoom(), request.payload);
        assertEquals("tok", enter.token);
        assertEquals("room-7", enter.liveStreamId);
        assertEquals(42L, enter.authorId);
    }

    /**
     * Trace: after 9 s of clock time plus a 100 ms real sleep for background work, no timeout has
     * fired. One more second, 10 s in total, must produce onEnterRoomTimeout and an
     * EnterRoomTimeOutException on the exception listener.
     */
    @Test
    public void enterRoomWithoutAckTimesOutAfterTenSeconds() throws Exception {
        startManager(false, "t");
        await(() -> server.count(200) == 1);
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(call("onEnterRoomTimeout") == null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        await(() -> call("onEnterRoomTimeout") != null);
        assertTrue(call("exception")[1] instanceof EnterRoomTimeOutException);
    }

    @Test
    public void enterRoomRefusedByServerReportsServerError() throws Exception {
        // The refusal must arrive as onServerError carrying errorCode 400, followed by
        // onConnectionClosed. onDisconnected must not be called for it.
        startManager(true, "");
        await(() -> call("onServerError") != null && call("onConnectionClosed") != null);
        assertEquals(400, ((LiveLongConnectionServerException) call("onServerError")[1]).errorCode);
        assertTrue(call("onDisconnected") == null);
    }

    @Test
    public void connectToClosedPortReportsClientError() throws Exception {
        // Takes a server's address and stops that server, so the address points at a closed port.
        // A second server starts only so tearDown has one to stop.
        server = LiveRoomServer.start(true);
        String address = server.address();
        server.stop();
        server = LiveRoomServer.start(true);
        ConnectionOptions options = new ConnectionOptions();
        options.endpoint(address).token("t").liveStreamId("r");
        manager = new LiveConnectionManager(options);
        manager.addServerErrorListener(recorder(ServerErrorListener.class));
        manager.connect();
        await(() -> call("onClientError") != null);
        assertTrue(call("onClientError")[1] instanceof ClientException);
    }

    @Test
    public void heartbeatsGoOutEveryTwentySecondsAndAreAnswered() throws Exception {
        startConnection();
        // startHeartbeat posts the first beat with no delay, so one beat and its answer
        // (onHeartbeat, then onTimestamp with a positive time) come before any clock advance.
        await(() -> server.count(LongConnection.TYPE_HEARTBEAT) == 1 && call("onHeartbeat") != null);
        assertTrue((Long) call("onTimestamp")[1] > 0);
        // One HEARTBEAT_INTERVAL_MS (20 s) of clock time must yield exactly the second beat.
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        await(() -> server.count(LongConnection.TYPE_HEARTBEAT) == 2);
    }

    /**
     * Trace against LongConnection's heartbeat check: at 20 s, beat 2 sees beat 1 answered (ack
     * not older than send), so no timeout. At 40 s, beat 3 sees beat 2 sent with an older or
     * missing ack, and posts HeartbeatTimeOutException, which the manager reports as
     * onHeartbeatTimeout.
     */
    @Test
    public void anUnansweredHeartbeatReportsHeartbeatTimeoutWhenTheNextIsDue() throws Exception {
        startManager(true, "t");
        await(() -> call("onServerTimestamp") != null); // the first heartbeat was answered
        server.stopAnsweringHeartbeats();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        await(() -> server.count(LongConnection.TYPE_HEARTBEAT) == 2);
        ShadowLooper.idleMainLooper();
        assertTrue(call("onHeartbeatTimeout") == null);
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        await(() -> call("onHeartbeatTimeout") != null);
    }

    @Test
    public void pauseStopsHeartbeatsAndResumeStartsThem() throws Exception {
        startConnection();
        await(() -> server.count(LongConnection.TYPE_HEARTBEAT) == 1);
        connection.pause();
        await(() -> call("onPaused") != null);
        // Two full intervals pass while paused; the count must stay 1 because pause cancels the
        // scheduled beat.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        Thread.sleep(100);
        assertEquals(1, server.count(LongConnection.TYPE_HEARTBEAT));
        connection.resume();
        // resume restarts the heartbeat with no delay, so the second beat comes without advancing
        // the clock.
        await(() -> call("onResumed") != null && server.count(LongConnection.TYPE_HEARTBEAT) == 2);
    }

    @Test
    public void sendWritesTheFrameAndLogsIt() throws Exception {
        List<String> logged = Collections.synchronizedList(new ArrayList<>());
        Logger.setDelegate(new Logger.LogDelegate() {
            @Override
            public void log(String tag, String format, Object... args) {
                logged.add(format);
            }

            @Override
            public boolean isEnabled() {
                return true;
            }
        });
        startConnection();
        await(() -> call("onEnterRoomAck") != null);
        ProtoMessages.MediaEvent event = new ProtoMessages.MediaEvent();
        event.kind = 202;
        event.title = "hello room";
        // Runs the send task on the test thread, outside the connection's pipeline.
        new SendMessageTask(connection, event).run();
        await(() -> server.count(202) == 1);
        // The newest recorded event is the one just sent, since the wait above saw exactly one
        // kind-202 event arrive.
        assertEquals("hello room", server.received().get(server.received().size() - 1).title);
        assertTrue(logged.contains("SendMessageOperation"));
    }

    @Test
    public void eachPushReachesItsStreamListenerCallback() throws Exception {
        startManager(true, "t");
        await(() -> call("onEnterRoomAck") != null);
        // Type 510 has no built-in callback, so it is registered as a custom message listener
        // recorded as "action".
        manager.registerMessageListener(510, SCActionSignal.class, message -> calls.add(new Object[]{"action", message}));
        // Each of the 25 rows holds a push type, a message of that type, and the callback name
        // expected to receive it.
        Object[][] pushes = {
                {301, new LiveStreamMessages.SCAuthorPause(), "onAuthorPause"},
                {302, new LiveStreamMessages.SCAuthorResume(), "onAuthorResume"},
                {303, new LiveStreamMessages.SCAuthorPushTrafficZero(), "onAuthorPushTrafficZero"},
                {308, new LiveStreamMessages.SCVoipSignal(), "onVoipSignal"},
                {310, new LiveStreamMessages.SCFeedPush(), "onFeedPush"},
                {311, new LiveStreamMessages.SCAssistantStatus(), "onAssistantStatus"},
                {320, new LiveStreamMessages.SCLiveChatCall(), "onLiveChatCall"},
                {321, new LiveStreamMessages.SCLiveChatCallAccepted(), "onLiveChatCallAccepted"},
                {322, new LiveStreamMessages.SCLiveChatCallRejected(), "onLiveChatCallRejected"},
                {323, new LiveStreamMessages.SCLiveChatReady(), "onLiveChatReady"},
                {324, new LiveStreamMessages.SCLiveChatGuestEndCall(), "onLiveChatGuestEndCall"},
                {330, new LiveStreamMessages.SCCurrentRedPackFeed(), "onCurrentRedPackFeed"},
                {331, new LiveStreamMessages.SCCurrentArrowRedPackFeed(), "onCurrentArrowRedPackFeed"},
                {340, new LiveStreamMessages.SCLiveWatchingList(), "onLiveWatchingList"},
                {355, new LiveStreamMessages.SCSuspectedViolation(), "onSuspectedViolation"},
                {410, new LiveStreamMessages.SCWishListOpened(), "onWishListOpened"},
                {411, new LiveStreamMessages.SCWishListClosed(), "onWishListClosed"},
                {460, new LiveStreamMessages.SCLiveStreamAddToMusicStation(), "onAddToMusicStation"},
                {461, new LiveStreamMessages.SCLiveStreamRemoveFromMusicStation(), "onRemoveFromMusicStation"},
                {521, new LiveStreamMessages.SCLiveFansTopOpened(), "onLiveFansTopOpened"},
                {522, new LiveStreamMessages.SCLiveFansTopClosed(), "onLiveFansTopClosed"},
                {587, new LiveStreamMessages.SCLiveDistrictRankInfo(), "onLiveDistrictRankInfo"},
                {588, new LiveStreamMessages.SCLiveDistrictRankClosed(), "onLiveDistrictRankClosed"},
                {595, new LiveFansGroupMessages.SCLiveFansGroupStatusChanged(), "onFansGroupStatusChanged"},
                {510, new SCActionSignal(), "action"},
        };
        // All pushes go out before any waiting, so the callbacks must stay separate even when many
        // arrive together.
        for (Object[] push : pushes) {
            server.push((Integer) push[0], (MessageNano) push[1]);
        }
        for (Object[] push : pushes) {
            await(() -> call((String) push[2]) != null);
            // Checks that each callback got a message of the pushed class; the callback name
            // prefixes the failure text.
            assertEquals(push[2] + " got", push[1].getClass(), call((String) push[2])[1].getClass());
        }
    }

    @Test
    public void anUnregisteredMessageListenerHearsNoMore() throws Exception {
        startManager(true, "t");
        await(() -> call("onEnterRoomAck") != null);
        MessageListener<SCActionSignal> listener = message -> calls.add(new Object[]{"action", message});
        manager.registerMessageListener(510, SCActionSignal.class, listener);
        server.push(510, new SCActionSignal());
        await(() -> call("action") != null);

        // After this the dispatcher may still deliver type 510, but no registered listener should
        // receive it.
        manager.unregisterMessageListener(listener);
        server.push(510, new SCActionSignal());
        server.push(301, new LiveStreamMessages.SCAuthorPause()); // comes after the second signal
        await(() -> call("onAuthorPause") != null);
        // Waiting for the push sent last gives the second signal time to arrive, so the count of
        // exactly 1 shows it was dropped.
        assertEquals(1, calls.stream().filter(call -> call[0].equals("action")).count());
    }

    @Test
    public void liveChatEndedAndMagicFacePushesReachTheirOwnCallbacks() throws Exception {
        startConnection();
        await(() -> call("onEnterRoomAck") != null);
        server.push(325, new LiveStreamMessages.SCLiveChatEnded());
        server.push(326, new LiveStreamMessages.SCRenderingMagicFaceDisable());
        server.push(327, new LiveStreamMessages.SCRenderingMagicFaceEnable());
        await(() -> call("onLiveChatEnded") != null && call("onRenderingMagicFaceDisable") != null
                && call("onRenderingMagicFaceEnable") != null);
        // Pushes 325 to 327 must not reach onPaused or onResumed.
        assertTrue(call("onPaused") == null && call("onResumed") == null);
    }

    @Test
    public void disconnectClosesTheSocketQuietly() throws Exception {
        startManager(true, "t");
        await(() -> call("onEnterRoomAck") != null);
        // disconnect closes the socket but does not release: the manager stays reusable.
        manager.disconnect();
        await(() -> server.openChannels() == 0);
        // The short sleep and looper idle give any late onDisconnected a chance to appear before
        // asserting it didn't.
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
        assertTrue(call("onDisconnected") == null);
        assertFalse(manager.isReleased());
    }
}
