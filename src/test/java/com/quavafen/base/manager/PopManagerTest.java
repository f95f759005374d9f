/*
 * Checks how PopManager picks which popup to show on a page. Adding the pops in one batch
 * publishes a single "pop_show" event, and showPop posts the chosen pop's Action on the
 * "POP_FRAGEMENT" bus. A pop with code "search" is shown on the "home" page, one coded for another
 * page is skipped, and one whose action needs login is held back until an access token is stored.
 * While a pop is showing, further showPop calls post nothing until closePop is called.
 */
package com.quavafen.base.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.PopInfo;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.PreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PopManagerTest {

    private static PopInfo pop(int id, String code, boolean mustLogin) {
        Action action = new Action();
        // The id is put into the launch path so each Action is distinct.
        action.setLaunch("/web/CommonWebViewActivity?pop=" + id);
        action.setMustLogin(mustLogin);
        PopInfo info = new PopInfo();
        info.setId(id);
        info.setCode(code);
        info.setAction(action);
        return info;
    }

    @Test
    public void showPopPostsThePageOrSearchPopAndHoldsLoginPopsUntilThereIsAToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtil.get().setContext(app);
        final List<Object> shown = new ArrayList<>();
        final List<Object> published = new ArrayList<>();
        LiveDataBus.get().with("POP_FRAGEMENT").observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                shown.add(o);
            }
        });
        LiveDataBus.get().with("pop_show").observeForever(new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                published.add(o);
            }
        });
        PopInfo needsLogin = pop(1, "home", true);
        PopInfo otherPage = pop(2, "mine", false);
        PopInfo anyPage = pop(3, "search", false);
        PopManager manager = PopManager.getInstance();

        manager.addPopInfos(Arrays.asList(needsLogin, otherPage, anyPage));
        // Polls until the batch has been published on pop_show, idling the main looper between
        // checks.
        for (int i = 0; i < 100 && published.isEmpty(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // One event for the whole batch of three pops.
        assertEquals(1, published.size());

        manager.showPop("home");
        ShadowLooper.idleMainLooper();
        assertEquals(1, shown.size());
        // The login pop comes first in the list but is skipped while there is no token, so the
        // "search" pop is shown.
        assertSame(anyPage.getAction(), shown.get(0));
        assertTrue(manager.isShowPop());

        manager.showPop("home");
        ShadowLooper.idleMainLooper();
        // A pop is still showing, so the second showPop posts nothing.
        assertEquals(1, shown.size());

        manager.closePop();
        PreferencesManager prefs = PreferencesManager.getAccountPrivatePreference(app);
        prefs.putString("access_token", "token-1");
        // Committed immediately so the token is in place for the next showPop.
        prefs.commitImmediate();
        manager.showPop("home");
        ShadowLooper.idleMainLooper();
        assertEquals(2, shown.size());
        // With a token stored, the held login pop is shown; the "mine" pop is never shown on
        // "home".
        assertSame(needsLogin.getAction(), shown.get(1));
    }
}
