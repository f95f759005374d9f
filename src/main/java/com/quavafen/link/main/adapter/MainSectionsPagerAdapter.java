/*
 * Backs the main screen's pager with a list that setFragments replaces wholesale. getItem and
 * getCount read that list, and destroy removes its fragments from the manager and then empties it.
 */
package com.quavafen.link.main.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/** Pages the main screen's tab fragments, one per tab. */
public class MainSectionsPagerAdapter extends FragmentPagerAdapter {
    private final FragmentManager fragmentManager;
    private List<Fragment> fragments = new ArrayList<>();

    public MainSectionsPagerAdapter(FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // The caller's list is kept, not copied, so later changes to it show here; null becomes an
        // empty list, giving a count of 0.
        this.fragments = fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    /**
     * Removes this adapter's fragments from the fragment manager, so that a new adapter over the
     * same pager builds its own pages instead of finding these under the pager's tags.
     */
    public void destroy() {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            // Fragments never added to the manager are skipped.
            if (fragment != null && fragment.isAdded()) {
                ft.remove(fragment);
            }
        }
        // The commit runs before returning, so the next adapter starts with these fragments gone;
        // allowing state loss lets it run even after the state is saved.
        ft.commitNowAllowingStateLoss();
        fragments = new ArrayList<>();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // position must be below getCount, or get throws IndexOutOfBoundsException.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
