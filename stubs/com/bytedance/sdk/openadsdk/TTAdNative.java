// Stand-in for Pangle's TTAdNative: loads each kind of ad for an AdSlot. A code id made of digits
// is filled with an ad built from the slot; any other code id is refused with error 40006, as the
// real network refuses an unknown code id. Answers come on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface InteractionAdListener {
        void onError(int code, String message);

        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface NativeAdListener {
        void onError(int code, String message);

        void onNativeAdLoad(List<TTNativeAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Null when the slot can be filled, else the refusal message. */
    private static String refusal(AdSlot slot) {
        String id = slot == null ? null : slot.getCodeId();
        // Only the id's form is checked here, whereas Pangle asks its server, so a numeric id can
        // still fail there, for example with no fill.
        if (id == null || !id.matches("\\d+")) {
            return "invalid code id: " + id;
        }
        return null;
    }

    /**
     * timeout is ignored and onTimeout is never called here, whereas Pangle calls it when the load
     * takes longer than timeout milliseconds.
     */
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) listener.onError(40006, refused);
            else listener.onSplashAdLoad(new TTSplashAd(context, slot));
        });
    }

    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) {
                listener.onError(40006, refused);
            } else {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd(slot));
                listener.onFullScreenVideoCached();
            }
        });
    }

    public void loadInteractionAd(final AdSlot slot, final InteractionAdListener listener) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) listener.onError(40006, refused);
            else listener.onInteractionAdLoad(new TTInteractionAd(slot));
        });
    }

    public void loadNativeAd(final AdSlot slot, final NativeAdListener listener) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) {
                listener.onError(40006, refused);
                return;
            }
            List<TTNativeAd> ads = new ArrayList<>();
            // At least one ad even for adCount 0, as in the feed and express loaders, whereas
            // Pangle may return fewer than asked.
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTNativeAd(slot, i));
            listener.onNativeAdLoad(ads);
        });
    }

    public void loadFeedAd(final AdSlot slot, final FeedAdListener listener) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) {
                listener.onError(40006, refused);
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTFeedAd(slot, i));
            listener.onFeedAdLoad(ads);
        });
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        final String refused = refusal(slot);
        MAIN.post(() -> {
            if (refused != null) {
                listener.onError(40006, refused);
                return;
            }
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, slot.getAdCount()); i++) ads.add(new TTNativeExpressAd(context, slot, i));
            listener.onNativeExpressAdLoad(ads);
        });
    }
}
