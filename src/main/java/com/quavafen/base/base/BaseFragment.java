/*
 * onSelected does nothing here; subclasses override it to react when their tab is chosen.
 */
package com.quavafen.base.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the tab pages: told when its tab is selected.
 */
public class BaseFragment extends Fragment {

    public void onSelected() {
    }
}
