/*
 * Pairs page fragments and tab items in one object that MainViewHolder delivers through LiveData;
 * both lists are held by reference as given.
 */
package com.quavafen.link.main.bean;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/** The main screen's pages and their tabs, index for index. */
public class MainTabBeanList {
    private final ArrayList<Fragment> pageFragment;
    private final List<MainTab4Caesar.ItemsBean> tabData;

    public MainTabBeanList(ArrayList<Fragment> pageFragment, List<MainTab4Caesar.ItemsBean> tabData) {
        // MainViewHolder builds exactly one page per item, so index i of each list is the same
        // tab.
        this.pageFragment = pageFragment;
        this.tabData = tabData;
    }

    public ArrayList<Fragment> getPageFragment() {
        return pageFragment;
    }

    public List<MainTab4Caesar.ItemsBean> getTabData() {
        return tabData;
    }
}
