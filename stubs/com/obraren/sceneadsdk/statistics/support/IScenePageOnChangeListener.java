// Stand-in for the maker ad SDK's com.obraren.sceneadsdk.statistics.support.IScenePageOnChangeListener
// (not served): a pager listener that drops the entry path once a page has been selected (the path
// applies to one page view).
package com.obraren.sceneadsdk.statistics.support;

import androidx.viewpager.widget.ViewPager;

import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;

public abstract class IScenePageOnChangeListener implements ViewPager.OnPageChangeListener {
    public IScenePageOnChangeListener(int position) {
    }

    public abstract FragmentUpdateListener getFragmentUpdateListener(int position);

    public abstract SceneAdPath getSourcePath();

    public void resetAdPath() {
    }

    @Override
    public void onPageSelected(int position) {
        resetAdPath();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
