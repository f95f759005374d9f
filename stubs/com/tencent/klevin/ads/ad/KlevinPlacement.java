// Stand-in helper shared by the Klevin ad objects: Klevin fills placement ids of four digits or
// more; a shorter id is refused with error 2002 (unknown placement). Answers come on the main thread.
// An ad plays its show's events once (a second show is error 3001). An ad of an odd placement id
// offers an app: its click (part of every show here) downloads the app through KlevinSdk, from the
// ad host, which is the app's base URL (the debug-URL setting when set).
package com.tencent.klevin.ads.ad;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.base.net.NetWorkManager;
import com.tencent.klevin.KlevinSdk;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.LongFunction;

abstract class KlevinPlacement<L> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The listener's error callback, as a method reference of its type. */
    interface ErrorCall<L> {
        void onAdError(L listener, int code, String msg);
    }

    private final long posId;
    private final Function<L, Runnable[]> events;
    private final ErrorCall<L> error;
    private L listener;
    private boolean shown;

    /** events: the listener's callbacks of one show, in order. */
    KlevinPlacement(long posId, Function<L, Runnable[]> events, ErrorCall<L> error) {
        this.posId = posId;
        this.events = events;
        this.error = error;
    }

    static <A> void load(Request request, LongFunction<A> ad, Consumer<A> loaded, BiConsumer<Integer, String> failed) {
        final long posId = request.posId;
        MAIN.post(() -> {
            if (posId < 1000) failed.accept(2002, "unknown placement " + posId);
            else loaded.accept(ad.apply(posId));
        });
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    /**
     * Every show plays the click, and for an odd id starts the app download, with no tap, unlike
     * Klevin, where onAdClick comes from the user's tap.
     */
    public void show() {
        final L l = listener;
        if (l == null) return;
        if (shown) {
            MAIN.post(() -> error.onAdError(l, 3001, "ad already shown"));
            return;
        }
        shown = true;
        for (Runnable event : events.apply(l)) {
            MAIN.post(event);
        }
        if (posId % 2 == 1) {
            String packageName = "com.klevin.app" + posId;
            String url = NetWorkManager.getBaseUrl(KlevinSdk.getInstance().getContext()) + "download/" + packageName + ".apk";
            KlevinSdk.getInstance().downloadApk(url, "应用" + posId, null, packageName);
        }
    }

    /** The placement id and options of an ad load. */
    static class Request {
        long posId;
        int adCount = 1;

        /** B is the platform's own builder type, which every setter gives back. */
        @SuppressWarnings("unchecked")
        static class Builder<R extends Request, B extends Builder<R, B>> {
            final R r;

            Builder(R r) {
                this.r = r;
            }

            public B setPosId(long posId) {
                r.posId = posId;
                return (B) this;
            }

            public B setAdCount(int count) {
                r.adCount = count;
                return (B) this;
            }

            public R build() {
                return r;
            }
        }
    }
}
