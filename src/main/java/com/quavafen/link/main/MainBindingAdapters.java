/*
 * Holds the adapter that activity_main's binding calls with viewmodel.loadingError for the no-data
 * view.
 */
package com.quavafen.link.main;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.quavafen.base.widge.NoDataView;

/** Binding adapters of activity_main. */
public class MainBindingAdapters {

    /** Shows the no-data view with its error tip (and retry) while the tab load has failed. */
    @BindingAdapter("showError")
    public static void showError(NoDataView view, boolean show) {
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        view.showErrorTip(show);
    }
}
