/*
 * Wraps one KsContentPage so several parts of the app can observe it. The constructor installs a
 * single page listener and a single video listener on the page. Each of them forwards every event
 * to all listeners added here, in the order they were added. clearListeners drops them all; after
 * that, events still arrive but reach no one. getFragment exposes the page's own fragment for
 * hosting.
 */
package app.ad;

import androidx.fragment.app.Fragment;

import com.kwad.sdk.api.KsContentPage;
import com.obraren.sceneadsdk.adcore.ad.listener.IKuaiShouContentProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装快手内容聚合SDK用于分拆多处地方使用
 */
public class KsContentProxy implements IKuaiShouContentProxy {
    /**
     * The wrapped page; its listeners are set once, by the constructor.
     */
    private KsContentPage contentPage;
    /**
     * Duplicates are allowed, so a listener added twice receives each event twice.
     */
    private List<KsContentPage.VideoListener> videoListeners;
    private List<KsContentPage.PageListener> pageListeners;

    public KsContentProxy(KsContentPage contentPage) {
        this.contentPage = contentPage;
        this.videoListeners = new ArrayList<>();
        this.pageListeners = new ArrayList<>();

        // Replaces any page listener previously set on the page with a fan-out to pageListeners.
        contentPage.setPageListener(new KsContentPage.PageListener() {
            @Override
            public void onPageEnter(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener pageListener : pageListeners) {
                    pageListener.onPageEnter(contentItem);
                }
            }

            @Override
            public void onPageResume(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener pageListener : pageListeners) {
                    pageListener.onPageResume(contentItem);
                }
            }

            @Override
            public void onPagePause(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener pageListener : pageListeners) {
                    pageListener.onPagePause(contentItem);
                }
            }

            @Override
            public void onPageLeave(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.PageListener pageListener : pageListeners) {
                    pageListener.onPageLeave(contentItem);
                }
            }
        });
        // Same fan-out for video events; onVideoPlayError passes both int codes through unchanged.
        contentPage.setVideoListener(new KsContentPage.VideoListener() {
            @Override
            public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener videoListener : videoListeners) {
                    videoListener.onVideoPlayStart(contentItem);
                }
            }

            @Override
            public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener videoListener : videoListeners) {
                    videoListener.onVideoPlayPaused(contentItem);
                }
            }

            @Override
            public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener videoListener : videoListeners) {
                    videoListener.onVideoPlayResume(contentItem);
                }
            }

            @Override
            public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {
                for (KsContentPage.VideoListener videoListener : videoListeners) {
                    videoListener.onVideoPlayCompleted(contentItem);
                }
            }

            @Override
            public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {
                for (KsContentPage.VideoListener videoListener : videoListeners) {
                    videoListener.onVideoPlayError(contentItem, i, i1);
                }
            }
        });
    }

    /**
     * Returns the page's fragment as is; the proxy adds nothing to it.
     */
    @Override
    public Fragment getFragment() {
        return contentPage.getFragment();
    }

    /**
     * Null is not rejected; a null entry would throw when the next event is forwarded to it.
     */
    public void addVideoListener(KsContentPage.VideoListener videoListener) {
        videoListeners.add(videoListener);
    }

    public void addPageListener(KsContentPage.PageListener pageListener) {
        pageListeners.add(pageListener);
    }

    /**
     * Removes every added listener of both kinds; the forwarding listeners stay installed on the
     * page.
     */
    public void clearListeners() {
        videoListeners.clear();
        pageListeners.clear();
    }
}
