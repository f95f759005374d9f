/*
 * Checks MessageBroadcaster's routing. A message dispatched under an id reaches the handlers
 * registered for that id and those registered for all ids. Handlers of other ids get nothing, and
 * neither do unregistered handlers. Handlers run on the main looper, so each test idles it after
 * dispatching. The singleton is released after every test so registrations do not carry into the
 * next.
 */
package app.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MessageBroadcasterTest {

    @After
    public void release() {
        MessageBroadcaster.release();
    }

    /**
     * Each message is copied because the framework recycles a Message after handleMessage returns,
     * which would clear the fields of a stored original.
     */
    private static Handler recording(List<Message> into) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Message copy = new Message();
                copy.copyFrom(msg);
                into.add(copy);
            }
        };
    }

    @Test
    public void dispatchReachesHandlersOfItsIdAndThoseOfAllIds() {
        List<Message> forSeven = new ArrayList<>();
        List<Message> forEight = new ArrayList<>();
        List<Message> forAll = new ArrayList<>();
        Handler seven = recording(forSeven);
        Handler eight = recording(forEight);
        Handler all = recording(forAll);
        MessageBroadcaster.getInstance().register(7, seven);
        MessageBroadcaster.getInstance().register(8, eight);
        MessageBroadcaster.getInstance().register(all);

        Message message = Message.obtain();
        message.what = 42;
        message.obj = "hello";
        // Dispatched under id 7: forSeven and forAll each get one copy, and forEight gets none.
        MessageBroadcaster.getInstance().dispatch(7, message);
        ShadowLooper.idleMainLooper();

        assertEquals(1, forSeven.size());
        assertEquals(42, forSeven.get(0).what);
        assertEquals("hello", forSeven.get(0).obj);
        assertTrue(forEight.isEmpty());
        assertEquals(1, forAll.size());
    }

    @Test
    public void anUnregisteredHandlerGetsNothing() {
        List<Message> got = new ArrayList<>();
        Handler handler = recording(got);
        MessageBroadcaster.getInstance().register(3, handler);
        // Unregistering by the handler alone removes its id-3 registration.
        MessageBroadcaster.getInstance().unregister(handler);

        MessageBroadcaster.getInstance().dispatch(3, Message.obtain());
        ShadowLooper.idleMainLooper();

        assertTrue(got.isEmpty());
    }
}
