/*
 * No-op KsContentPage.PageListener: all four page callbacks do nothing, so a subclass can override
 * only the ones it needs.
 */
package app.ad;

import com.kwad.sdk.api.KsContentPage;

public class EmptyPageListener implements KsContentPage.PageListener {

    @Override
    public void onPageEnter(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageResume(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPagePause(KsContentPage.ContentItem contentItem) {

    }

    @Override
    public void onPageLeave(KsContentPage.ContentItem contentItem) {

    }
}
