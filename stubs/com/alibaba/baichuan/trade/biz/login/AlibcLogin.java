// Stand-in for the Taobao auth SDK's com.alibaba.baichuan.trade.biz.login.AlibcLogin (Alibaba
// Baichuan isn't served; the real one opens Taobao for the user to authorise the app). Here the
// user on this device authorises at once: showLogin answers on the main thread through the
// callback with a Taobao identity derived from the device id and the app's package (the same
// device always is the same Taobao user) and a fresh auth code for each authorisation.
package com.alibaba.baichuan.trade.biz.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.ali.auth.third.core.model.Session;
import com.blankj.utilcode.util.EncryptUtils;

import java.util.concurrent.atomic.AtomicInteger;

public class AlibcLogin {
    private static final AlibcLogin INSTANCE = new AlibcLogin();
    private static final long TOKEN_LIFETIME_MS = 30L * 24 * 3600 * 1000;

    private final AtomicInteger authorisations = new AtomicInteger();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile Session session;

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public void showLogin(Context context, final AlibcLoginCallback callback) {
        final Context app = context.getApplicationContext();
        main.post(new Runnable() {
            @Override
            public void run() {
                String device = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
                String identity = EncryptUtils.encryptSHA1ToString(app.getPackageName() + ":" + device);
                String authCode = EncryptUtils.encryptSHA1ToString(identity + ":" + authorisations.incrementAndGet() + ":" + System.nanoTime());
                Session s = new Session();
                s.userid = String.valueOf(Long.parseLong(identity.substring(0, 12), 16));
                s.openId = "AAH" + identity.substring(0, 21);
                s.openSid = "sid" + identity.substring(21, 40);
                s.nick = "tb" + identity.substring(0, 6);
                s.avatarUrl = "https://img.taobao.example/avatar/" + identity.substring(0, 8) + ".png";
                s.topAuthCode = authCode.substring(0, 24);
                s.topAccessToken = "top" + authCode.substring(24, 40);
                s.topExpireTime = String.valueOf(System.currentTimeMillis() + TOKEN_LIFETIME_MS);
                session = s;
                callback.onSuccess(0, s.openId, s.nick);
            }
        });
    }

    public boolean isLogin() {
        return session != null;
    }

    public Session getSession() {
        return session;
    }

    public void logout(final AlibcLoginCallback callback) {
        final Session old = session;
        session = null;
        if (callback != null) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(0, old == null ? null : old.openId, old == null ? null : old.nick);
                }
            });
        }
    }
}
