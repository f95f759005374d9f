/*
 * No-op KsContentPage.VideoListener whose five playback callbacks, including the error callback
 * with its two int codes, do nothing; subclasses can override only the events they need.
 */
package app.ad;

import com.kwad.sdk.api.KsContentPage;

public class EmptyVideoListener implements KsContentPage.VideoListener {
    @Override
    public void onVideoPlayStart(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayPaused(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayCompleted(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onVideoPlayError(KsContentPage.ContentItem contentItem, int i, int i1) {

    }
}
