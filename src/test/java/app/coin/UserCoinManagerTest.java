/*
 * Exercises the user-coin manager against the test backend: fetch the starting balance, add coins,
 * subtract, try to subtract too much, and sign in for an award. Fetch and add answer through
 * callbacks. Subtract and sign-in answer as UserEvent posts on the default EventBus, which this
 * test object subscribes to. Every expectation is relative to the starting balance, so the test
 * holds for any balance the server starts with. Finally the recorded requests show how sign-in and
 * subtract were sent.
 */
package app.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obraren.sceneadsdk.base.common.account.UserEvent;
import com.obraren.sceneadsdk.base.common.account.UserInfoBean;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.net.NetCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.coin.callback.UserInfoCallback;
import app.testsupport.Backend;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserCoinManagerTest {
    /**
     * A thread-safe list, because subscriber calls may arrive on another thread than the one
     * polling.
     */
    private final List<UserEvent> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onUserEvent(UserEvent event) {
        events.add(event);
    }

    /**
     * The default bus outlives the test, so the subscription is removed after it.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    private boolean has(int what) {
        return events.stream().anyMatch(e -> e.getWhat() == what);
    }

    /**
     * Coins from the latest event with that code; get() throws if none has arrived, so callers
     * await has() first.
     */
    private int lastCoin(int what) {
        UserEvent event = events.stream().filter(e -> e.getWhat() == what).reduce((a, b) -> b).get();
        return ((UserInfoBean) event.getData()).getUserCoin().getCoin();
    }

    @Test
    public void coinsAreFetchedAddedSubtractedAndSignInAwards() throws Exception {
        BackendServer server = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        EventBus.getDefault().register(this);
        UserCoinManager manager = UserCoinManager.getInstance(app);

        // One-element arrays let the anonymous callbacks write results; -1 means no answer yet,
        // since a balance is never negative.
        int[] start = {-1};
        manager.requestUserInfo(new NetCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean user) {
                start[0] = user.getUserCoin().getCoin();
            }

            @Override
            public void onFailure(String msg) {
            }
        });
        Backend.await(() -> start[0] >= 0);

        int[] added = {-1};
        manager.addCoins(1, 30, "看视频", new UserInfoCallback() {
            @Override
            public void onSuccess(UserInfoBean user) {
                added[0] = user.getUserCoin().getCoin();
            }

            @Override
            public void onFailure(String message) {
            }
        });
        Backend.await(() -> added[0] >= 0);
        // Adding 30 raises the balance by 30, and the manager's kept user info holds the same new
        // value.
        assertEquals(start[0] + 30, added[0]);
        assertEquals(added[0], manager.getUserInfo().getUserCoin().getCoin());

        manager.subtractCoins(1, 20, "兑换");
        // The event with code 22 carries the subtract result: start + 30 - 20 = start + 10.
        Backend.await(() -> has(22));
        assertEquals(start[0] + 10, lastCoin(22));

        // Subtracting far more than the balance only has to produce an event with code 23; no
        // balance is checked.
        manager.subtractCoins(1, 100000, "兑换");
        Backend.await(() -> has(23));

        // Cleared so has(11) and has(12) below see only sign-in events.
        events.clear();
        manager.signIn(new SceneAdPath("home"));
        Backend.await(() -> has(12));
        assertTrue(has(11));
        // Sign-in awards 50 on top of the previous balance: start + 10 + 50.
        assertEquals(start[0] + 10 + 50, lastCoin(12));
        Backend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("获得50金币", ShadowToast.getTextOfLatestToast());

        List<BackendServer.Request> adds = server.received("scenead_core_service/api/userCoin/addNew");
        // The last addNew request is the sign-in one; it sends a businessType and no coinCount
        // field.
        JsonObject signIn = JsonParser.parseString(adds.get(adds.size() - 1).body).getAsJsonObject();
        assertEquals(10036, signIn.get("businessType").getAsInt());
        assertFalse(signIn.has("coinCount"));
        // Subtracting is sent as PUT.
        assertEquals("PUT", server.received("scenead_core_service/api/userCoin/subtract").get(0).method);
    }
}
