/*
 * Drives the red-packet game repository and its double task against the test backend. One Answers
 * object serves as both request callback and double-task callback and logs every outcome in order.
 * Each step waits for its own answer before the next starts: add a packet, open it, double it,
 * double it again (refused), then read the index. Coin values are checked against each other
 * rather than against fixed numbers, so any starting balance works.
 */
package aldabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obraren.sceneadsdk.adcore.ad.loader.aldabex.data.BaoQuGameResponse;
import com.obraren.sceneadsdk.base.common.ad.DoubleTaskCallback;
import com.obraren.sceneadsdk.base.net.RequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.testsupport.Backend;
import server.BackendServer;

/** The red-packet game's calls reach the server and its answers come back to the callers. */
@RunWith(RobolectricTestRunner.class)
public class BaoQuGameTest {

    /**
     * Successful responses go to responses, and every outcome (response, multiple or failure)
     * becomes a string in results, so the latest one can be asserted.
     */
    private static class Answers implements RequestCallback<BaoQuGameResponse>, DoubleTaskCallback {
        final List<BaoQuGameResponse> responses = new ArrayList<>();
        final List<String> results = new ArrayList<>();

        public void onSuccess(BaoQuGameResponse data) { responses.add(data); results.add("ok"); }

        public void onSuccess(int multiple) { results.add("x" + multiple); }

        public void onFail(String msg) { results.add("fail " + msg); }

        /**
         * Waits for one more outcome than were logged when last() was called, then returns the
         * newest response. That can be an older response when the new outcome was a multiple or a
         * failure, or null if nothing has succeeded yet.
         */
        BaoQuGameResponse last() throws InterruptedException {
            int n = results.size();
            Backend.await(() -> results.size() > n);
            return responses.isEmpty() ? null : responses.get(responses.size() - 1);
        }
    }

    @Test
    public void redPacketGameCallsReachTheServer() throws Exception {
        BackendServer server = Backend.start();
        BaoQuGameRepository repository = BaoQuGameRepository.getInstance();
        Answers answers = new Answers();

        repository.addRedPacket(answers);
        BaoQuGameResponse added = answers.last();
        repository.openRedPacket(answers);
        BaoQuGameResponse opened = answers.last();
        // Opening returns the packet that adding created, and the total grows by exactly the
        // award, e.g. coin 100 after adding and awardCoin 20 gives 120 after opening.
        assertEquals(added.redPacketId, opened.redPacketId);
        assertTrue(opened.awardCoin > 0);
        assertEquals(added.coin + opened.awardCoin, opened.coin);

        // The SDK's double-reward flow doubles the opened packet; the server adds its coins once more.
        BaoQuGameDoubleTask task = new BaoQuGameDoubleTask(opened.redPacketBusinessId, opened.redPacketId, 2);
        task.startDouble(answers);
        // The response returned here is stale; only the new results entry matters.
        answers.last();
        assertEquals("x2", answers.results.get(answers.results.size() - 1));
        assertTrue(server.received("scenead_activity_service/api/ad/baoqu/game/redpacket/double").get(0)
                .body.contains(opened.redPacketId));
        // Doubling the same packet a second time is refused with the message asserted below.
        task.startDouble(answers);
        answers.last();
        assertEquals("fail 该红包已翻倍", answers.results.get(answers.results.size() - 1));

        // The index: the last answer kept (the double's) at once, then the server's.
        Answers index = new Answers();
        // getGameIndex answers once at once from the response the repository kept, before the
        // server's reply arrives.
        repository.getGameIndex(index);
        assertEquals(1, index.responses.size());
        Backend.await(() -> index.responses.size() == 2);
        // Both answers hold the doubled total, opened.coin plus awardCoin once more, e.g. 120 + 20
        // = 140.
        assertEquals(opened.coin + opened.awardCoin, index.responses.get(0).coin);
        assertEquals(opened.coin + opened.awardCoin, index.responses.get(1).coin);
        // The server's index carries no pending award.
        assertEquals(0, index.responses.get(1).awardCoin);
    }
}
