/*
 * Maps a numeric ad style code and the ad data to a new renderer, either for a banner slot or for
 * a feed and interaction slot. Each kind has a short entry point that turns content checking on
 * and delegates to its WithOptions form. With checking on, an ad that has neither image URLs nor
 * an advanced view gets a fixed fallback renderer before the style code is looked at. Otherwise a
 * switch on the code picks the class, and unmatched codes get a default renderer. Nothing is
 * cached, so every call builds a fresh renderer from the given context and container.
 */
package ad.render;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.ad.data.result.NativeAd;

public class AdViewFactory {
    /**
     * Banner entry point with content checking on; to force a style whatever the ad holds, call
     * createBannerViewWithOptions with false.
     */
    public static NativeAdRender createBannerView(int adStyle,
                                                  Context context,
                                                  ViewGroup adContainer, NativeAd<?> ad) {
        return createBannerViewWithOptions(adStyle, context, adContainer, ad, true);
    }

    public static NativeAdRender createBannerViewWithOptions(int adStyle,
                                                             Context context,
                                                             ViewGroup adContainer,
                                                             NativeAd<?> ad,
                                                             boolean needCheckContent) {
        // The content check runs before the switch, so with checking on, an ad lacking both images
        // and an advanced view gets NoBannerNativeAdRender even for style 4 or any other code. A
        // null ad skips this check and goes straight to the switch.
        if (needCheckContent && ad != null && hasNoRenderableContent(ad)) {
            return new NoBannerNativeAdRender(context, adContainer);
        }
        // Codes are matched exactly, and any code not listed, zero and negatives included, yields
        // DefaultAdView.
        switch (adStyle) {
            case 11:
                return new NativeAdStyle6(context, adContainer);
            case 13:
                return new NativeAdStyle7(context, adContainer);
            case 14:
                return new NativeAdStyle8(context, adContainer);

            case 4:
                // Style 4 picks by image count: a null ad, a null list or at most one URL gives
                // NativeAdStyle3, the same class as code 3. For example, a list of three URLs
                // gives NativeAdStyle4.
                if (ad == null || ad.getImageUrlList() == null || ad.getImageUrlList().size() <= 1) {
                    return new NativeAdStyle3(context, adContainer);
                } else {
                    return new NativeAdStyle4(context, adContainer);
                }
            case 3:
                return new NativeAdStyle3(context, adContainer);
            case 1:
                return new NativeAdStyle1(context, adContainer);
            case 10:
                return new NativeAdStyle5(context, adContainer);

            case 34:
                return new NativeAdStyle34(context, adContainer);
            case 35:
                return new NativeAdStyle35(context, adContainer);
            case 36:
                return new NativeAdStyle36(context, adContainer);
            case 37:
                return new NativeAdStyle37(context, adContainer);
            case 38:
                return new NativeAdStyle38(context, adContainer);
            case 39:
                return new NativeAdStyle39(context, adContainer);
            case 40:
                return new NativeAdStyle40(context, adContainer);
            case 41:
                return new NativeAdStyle41(context, adContainer);
            case 42:
                return new NativeAdStyle42(context, adContainer);
            // Codes and class numbers part ways here: 43 through 49 give NativeAdStyle21 through
            // NativeAdStyle27, so edit by code, not by class name.
            case 43:
                return new NativeAdStyle21(context, adContainer);
            case 44:
                return new NativeAdStyle22(context, adContainer);
            case 45:
                return new NativeAdStyle23(context, adContainer);
            case 46:
                return new NativeAdStyle24(context, adContainer);
            case 47:
                return new NativeAdStyle25(context, adContainer);
            case 48:
                return new NativeAdStyle26(context, adContainer);
            case 49:
                return new NativeAdStyle27(context, adContainer);
            // Codes 21 and 22 share MarqueeAdView, and 23 and 24 share MarqueeStyleAdView. Only
            // the style argument differs, and it selects which marquee style and colour arrays the
            // constructor applies.
            case 21:
                return new MarqueeAdView(context, adContainer, 3);
            case 22:
                return new MarqueeAdView(context, adContainer, 2);
            case 23:
                return new MarqueeStyleAdView(context, adContainer, 2);
            case 24:
                return new MarqueeStyleAdView(context, adContainer, 3);
            case 55:
                return new LockerNativeAdStyle2(context, adContainer);
            case 56:
                return new NativeAdStyle28(context, adContainer);
            // Code 15 returns the same class as the empty-content fallback above.
            case 15:
                return new NoBannerNativeAdRender(context, adContainer);
            default:
                return new DefaultAdView(context, adContainer);
        }
    }


    public static CountdownNativeAdRender createFeedView(int adStyle, Context context,
                                                         ViewGroup adContainer, NativeAd<?> ad) {
        return createFeedViewWithOptions(adStyle, context, adContainer, ad, true);
    }

    public static CountdownNativeAdRender createFeedViewWithOptions(int adStyle, Context context,
                                                                    ViewGroup adContainer,
                                                                    NativeAd<?> ad,
                                                                    boolean needCheckContent) {
        // With checking on, an ad with no images and no advanced view gets InteractionStyleAdView,
        // the class code 16 returns. A null ad skips this and uses the switch, where unlisted
        // codes fall to InteractionNativeAdRender.
        if (needCheckContent && ad != null && hasNoRenderableContent(ad)) {
            return new InteractionStyleAdView(context, adContainer);
        }

        switch (adStyle) {
            case 17:
                return new RotatingLightCountdownInteractionView(context, adContainer);
            case 7:
                return new BannerContainerInteractionView(context, adContainer);
            case 8:
                return new BannerImageInteractionView(context, adContainer);
            case 9:
                return new RotatingLightInteractionView(context, adContainer);
            case 18:
                return new AnimatedButtonInteractionView(context, adContainer);
            case 16:
                return new InteractionStyleAdView(context, adContainer);
            case 19:
                return new FoLightInteractionView(context, adContainer);
            case 6:
                return new SmallIconInteractionView(context, adContainer);
            case 20:
                return new PulseNativeAdRender(context, adContainer);
            case 26:
                return new PulseButtonInteractionView(context, adContainer);
            case 25:
                return new ShrinkNativeAdRender(context, adContainer);
            case 33:
                return new StatusBarInteractionView(context, adContainer);
            case 50:
                return new NewsSingleImageInteractionView(context, adContainer);
            default:
                return new InteractionNativeAdRender(context, adContainer);
        }
    }

    /**
     * Content counts as renderable when there is at least one image URL or a non-null advanced
     * view. For example, an empty list with an advanced view returns false, so the style switch
     * still decides. The ad must be non-null, which both callers ensure by testing ad != null
     * first.
     */
    private static boolean hasNoRenderableContent(@NonNull NativeAd<?> ad) {
        boolean emptyImages = ad.getImageUrlList() == null || ad.getImageUrlList().isEmpty();
        return emptyImages && ad.getAdvancedView() == null;
    }
}
