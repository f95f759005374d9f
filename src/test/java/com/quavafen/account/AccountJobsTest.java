/*
 * Robolectric tests run the account flows against a local backend started by Backend.start. They
 * cover phone binding through LoginActivity's dialog, the Taobao screen and auth dialogs, the
 * membership guide, WeChat auth answers delivered to WXEntryActivity, and logout. Outcomes are
 * read from LiveDataBus keys through events() and from the server's recorded requests, counted
 * before each action so only the new ones are checked. Every test starts with ARouter initialised
 * and user data cleared, and stop removes the bus observers each test added.
 */
package com.quavafen.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavafen.account.main.LoginActivity;
import com.quavafen.account.main.MemberShipDialog;
import com.quavafen.account.main.TaoBaoAuthLoginActivity;
import com.quavafen.account.widget.LoginButtonLayout;
import com.quavafen.account.widget.LoginEditTextLayout;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.net.bearhttp.PreferenceUtils;
import com.quavafen.link.wx.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.logout.LogoutHelper;
import app.testsupport.Backend;
import server.AccountHandler;
import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;
    private final List<Runnable> cleanups = new ArrayList<>();

    @Before
    public void start() throws Exception {
        server = Backend.start();
        // Gives the device a fixed ANDROID_ID for every test.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Needed before any route is built; LoginActivity.onCreate builds its dialog through
        // ARouter.
        ARouter.init(RuntimeEnvironment.getApplication());
        // Clears any account left by an earlier test, since several tests assert the token is
        // empty or becomes non-empty.
        AccountManager.getInstance().cleanUserData();
    }

    @After
    public void stop() {
        // The list belongs to this test instance, as JUnit creates a new one per test.
        for (Runnable r : cleanups) {
            r.run();
        }
    }

    /** Values posted to a bus key from now on (the bus keeps its last value; that one is skipped). */
    private List<Object> events(String key) {
        final List<Object> seen = new ArrayList<>();
        // observeForever hands a new observer the bus's current value at once. The flag is still
        // false during that call, so a value left by an earlier test is dropped.
        final boolean[] armed = new boolean[1];
        Observer<Object> observer = o -> {
            if (armed[0]) {
                seen.add(o);
            }
        };
        LiveDataBus.get().with(key).observeForever(observer);
        armed[0] = true;
        // Without removal the observer would outlive the test on the shared bus and keep
        // collecting.
        cleanups.add(() -> LiveDataBus.get().with(key).removeObserver(observer));
        return seen;
    }

    private static EditText input(View dialogRoot) {
        // The EditText is the first child of the LoginEditTextLayout with id et_input.
        return (EditText) ((LoginEditTextLayout) dialogRoot.findViewById(R.id.et_input)).getChildAt(0);
    }

    private static View getCodeButton(View dialogRoot) {
        // The clickable button is the first child of the LoginButtonLayout with id login_btn.
        return ((LoginButtonLayout) dialogRoot.findViewById(R.id.login_btn)).getChildAt(0);
    }

    private static View bindPhoneDialog(LoginActivity activity) {
        // LoginActivity shows its dialog under the tag "bindPhone". The decor view of the dialog's
        // window is returned so findViewById reaches its widgets.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("bindPhone");
        assertNotNull(dialog);
        return dialog.getDialog().getWindow().getDecorView();
    }

    private LoginActivity launchBindPhone() throws Exception {
        // Only entryType is set, so the dialog gets LoginActivity's defaults for the other extras.
        // setup() runs onCreate, which shows the dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("entryType", "normal_bindphone");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        Backend.await(() -> true);
        return activity;
    }

    @Test
    public void bindPhoneWithSmsCodeSignsInAndTellsTheApp() throws Exception {
        List<Object> loginSuccess = events("login_success");
        // Baseline count: the new submission is the one at index tasks once tasks + 1 requests
        // exist.
        int tasks = server.received("whale-advertisement/task/submit").size();
        LoginActivity activity = launchBindPhone();
        View root = bindPhoneDialog(activity);
        String phone = "13800138000";

        input(root).setText(phone);
        getCodeButton(root).performClick();
        Backend.await(() -> AccountHandler.smsSentTo(phone) != null);
        // Typing the code is the last user step; no submit click follows, and the test then waits
        // for sign-in.
        input(root).setText(AccountHandler.smsSentTo(phone));

        // The activity finishes because its fragment callback sees the bind-phone dialog
        // destroyed.
        Backend.await(() -> !loginSuccess.isEmpty() && activity.isFinishing());
        String token = AccountManager.getInstance().getToken();
        assertFalse(token.isEmpty());
        assertTrue(AccountManager.getInstance().hasBindPhone());
        assertFalse(AccountManager.getInstance().isMember()); // membership is bought, never given
        // The bound phone counts as task 2 for the account.
        JsonObject task = JsonParser.parseString(Backend.awaitReceived(server, "whale-advertisement/task/submit", tasks + 1)
                .get(tasks).body).getAsJsonObject();
        // The submission must carry task_type 2 and the token of the newly signed-in account.
        assertEquals(2, task.get("task_type").getAsInt());
        assertEquals(token, task.get("access_token").getAsString());
    }

    @Test
    public void getCodeStaysDisabledUntilTheNumberHasElevenDigits() throws Exception {
        View root = bindPhoneDialog(launchBindPhone());
        View getCode = getCodeButton(root);

        // Trace: empty input leaves the button disabled, 10 digits keep it disabled, 11 digits
        // enable it, and cutting back to 3 digits disables it again.
        assertFalse(getCode.isEnabled());
        input(root).setText("1380013800");
        assertFalse(getCode.isEnabled());
        input(root).setText("13800138000");
        assertTrue(getCode.isEnabled());
        input(root).setText("138");
        assertFalse(getCode.isEnabled());
    }

    @Test
    public void theBindPhonePageStaysThroughARotation() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        LoginActivity before = controller.get();

        // recreate is a configuration change: LoginActivity's callback skips finish, and the saved
        // state stops a second dialog. The restored dialog must be found on the new instance.
        controller.recreate();
        assertFalse(before.isFinishing());
        bindPhoneDialog(controller.get());
    }

    @Test
    public void wrongSmsCodeKeepsTheDialogAndSignsNobodyIn() throws Exception {
        LoginActivity activity = launchBindPhone();
        View root = bindPhoneDialog(activity);
        String phone = "13900139000";
        input(root).setText(phone);
        getCodeButton(root).performClick();
        Backend.await(() -> AccountHandler.smsSentTo(phone) != null);
        // Always differs from the real code: if the code sent was "0000" the test types "1111",
        // otherwise "0000".
        String wrong = AccountHandler.smsSentTo(phone).equals("0000") ? "1111" : "0000";
        int binds = server.received("whale-user/auth/phone/bind").size();

        input(root).setText(wrong);
        Backend.awaitReceived(server, "whale-user/auth/phone/bind", binds + 1);
        // Gives the bind response time to be handled before checking that nothing finished and no
        // token was stored.
        Backend.advance(java.time.Duration.ofMillis(500));

        assertFalse(activity.isFinishing());
        assertTrue(AccountManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void taobaoAuthScreenSignsInAndCloses() throws Exception {
        List<Object> loginSuccess = events("login_success");
        int logins = server.received("whale-user/auth/taobao/login").size();
        TaoBaoAuthLoginActivity activity = Robolectric.buildActivity(TaoBaoAuthLoginActivity.class).setup().get();

        activity.findViewById(R.id.tv_login).performClick();

        Backend.await(() -> activity.isFinishing() && !loginSuccess.isEmpty());
        assertFalse(AccountManager.getInstance().getToken().isEmpty());
        assertTrue(AccountManager.getInstance().isAuthTaobao());
        assertFalse(AccountManager.getInstance().isMember());
        // Exactly one Taobao login request, so the click signs in once.
        assertEquals(logins + 1, server.received("whale-user/auth/taobao/login").size());
    }

    private AppCompatActivity host() {
        // A plain AppCompatActivity only hosts the auth dialogs; the theme is set on it after
        // setup.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        return host;
    }

    private void authDialogSignsIn(String route) throws Exception {
        List<Object> loginSuccess = events("login_success");
        AppCompatActivity host = host();
        // navigation() without a context returns the route's fragment, which is shown under the
        // tag "login".
        DialogFragment dialog = (DialogFragment) ARouter.getInstance().build(route).withBoolean("forceLogin", false).navigation();
        dialog.show(host.getSupportFragmentManager(), "login");
        // getDialog stays null until the fragment has built its dialog, so the wait comes before
        // the click.
        Backend.await(() -> dialog.getDialog() != null);

        dialog.getDialog().findViewById(R.id.tv_login).performClick();

        // Signing in must both post login_success and remove the dialog fragment from the host.
        Backend.await(() -> !loginSuccess.isEmpty() && host.getSupportFragmentManager().findFragmentByTag("login") == null);
        assertFalse(AccountManager.getInstance().getToken().isEmpty());
    }

    @Test
    public void taobaoAuthDialogSignsInAndCloses() throws Exception {
        // Both Taobao dialog routes are checked with the same flow in authDialogSignsIn.
        authDialogSignsIn("/account/TaoBaoAuthFragment");
    }

    @Test
    public void newUserDialogSignsInWithTaobaoAndCloses() throws Exception {
        authDialogSignsIn("/account/NewPeopleAuthFragment");
    }

    @Test
    public void memberGuideOpensPhoneLoginAndLeavesOnLogin() throws Exception {
        MemberShipDialog guide = Robolectric.buildActivity(MemberShipDialog.class).setup().get();
        // The guide opens with its close button hidden.
        assertEquals(View.GONE, guide.findViewById(R.id.member_close).getVisibility());

        guide.findViewById(R.id.member_free_obtain).performClick();
        Backend.await(() -> true);
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        assertFalse(guide.isFinishing());
        // setValue on the main thread notifies observers at once, so the guide is already
        // finishing on the next line.
        LiveDataBus.get().with("login_success").setValue(null);
        assertTrue(guide.isFinishing());
    }

    private void answerFromWechat(SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        // The response is written into the intent extras with SendAuth.Resp.toBundle and handed to
        // WXEntryActivity.
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class).putExtras(bundle);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    @Test
    public void wechatLoginKeepsTheWechatUser() throws Exception {
        List<Object> success = events("sdhWxAuthSuccess");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login_42";
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.state = req.state;
        // The code is built from the state, so the assertion below ties the server request back to
        // this response: "code-wechat_login_42".
        resp.code = "code-" + req.state;

        answerFromWechat(resp);

        Backend.await(() -> !success.isEmpty());
        JsonObject user = JsonParser.parseString((String) success.get(0)).getAsJsonObject();
        List<BackendServer.Request> asked = server.received("whale-game-user/auth/wechat/getUserWeChatInfo");
        assertEquals("code-wechat_login_42", asked.get(asked.size() - 1).param("code"));
        assertTrue(user.get("openId").getAsString().startsWith("o"));
        // The JSON posted with sdhWxAuthSuccess must equal what PreferenceUtils then returns as
        // the game user info.
        assertEquals(success.get(0), PreferenceUtils.getGameUserInfo());
    }

    @Test
    public void wechatRefusalOrNoIdentityIsAnAuthFailure() throws Exception {
        List<Object> failed = events("sdhWxAuthFail");
        List<Object> success = events("sdhWxAuthSuccess");
        SendAuth.Resp denied = new SendAuth.Resp();
        // A refusal must post sdhWxAuthFail with JSON carrying the same errCode, -4.
        denied.errCode = -4;
        answerFromWechat(denied);
        Backend.await(() -> failed.size() == 1);
        assertEquals(-4, JsonParser.parseString((String) failed.get(0)).getAsJsonObject().get("errCode").getAsInt());

        SendAuth.Resp noCode = new SendAuth.Resp();
        noCode.errCode = 0;
        noCode.code = "";
        // A zero errCode without a usable code must also count as a failure: a second fail event
        // and no success.
        answerFromWechat(noCode);
        Backend.await(() -> failed.size() == 2);
        assertTrue(success.isEmpty());
    }

    @Test
    public void logoutForgetsTheAccountAndTellsServerAndApp() throws Exception {
        List<Object> loggedOut = events("logout_success");
        int logouts = server.received("whale-user/auth/logout").size();
        // Signs in through Taobao; the callback is empty because the test waits on isLoggedIn
        // instead.
        AccountManager.getInstance().loginWithTaobao(taobaoUser(), new com.quavafen.base.callback.MallCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(int errorStatus, String msg) {
            }
        });
        Backend.await(() -> AccountManager.getInstance().isLoggedIn());
        String token = AccountManager.getInstance().getToken();
        Application app = RuntimeEnvironment.getApplication();

        LogoutHelper.logout(app);

        // Checked right after logout returns, so the local sign-out happens before the server call
        // completes.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        Backend.await(() -> !loggedOut.isEmpty());
        // The logout request must carry the token the account held before logout.
        assertEquals(token, JsonParser.parseString(Backend.awaitReceived(server, "whale-user/auth/logout", logouts + 1).get(logouts).body)
                .getAsJsonObject().get("access_token").getAsString());
        Backend.await(() -> com.quavafen.base.utils.PreferenceUtils.getKeyAdUnionId(app).startsWith("u"));
    }

    @Test
    public void logoutWithoutAccountDoesNothing() throws Exception {
        List<Object> loggedOut = events("logout_success");
        int deviceLogins = server.received("whale-user/auth/device/login").size();

        LogoutHelper.logout(RuntimeEnvironment.getApplication());
        // Gives the backend a second in which any logout or device login would have shown up.
        Backend.advance(java.time.Duration.ofSeconds(1));

        assertTrue(loggedOut.isEmpty());
        assertEquals(deviceLogins, server.received("whale-user/auth/device/login").size());
    }

    private static com.quavafen.base.bean.TaobaoUser taobaoUser() {
        // Fixed Taobao identity passed to loginWithTaobao in the logout test.
        com.quavafen.base.bean.TaobaoUser user = new com.quavafen.base.bean.TaobaoUser();
        user.openId = "AAHtestopenid";
        user.userid = "1001";
        user.nick = "tb-test";
        user.topAuthCode = "authcode";
        return user;
    }
}
