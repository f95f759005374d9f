/*
 * Data-binding adapter for the selRoundView attribute: loads an image URL into a
 * SelectableRoundedImageView with Glide, showing the launcher icon as a placeholder while loading.
 */
package com.quavafen.push;

import android.text.TextUtils;

import androidx.databinding.BindingAdapter;

import com.joooonho.SelectableRoundedImageView;
import com.bumptech.glide.Glide;

public class SelectableRoundImageBindings {
    @BindingAdapter(value = {"selRoundView"})
    public static void loadRoundImage(SelectableRoundedImageView view, String imgUrl) {
        // A null or empty URL loads the launcher icon itself, so a missing address still shows an
        // image rather than a failed load.
        if (imgUrl == null || TextUtils.isEmpty(imgUrl)) {
            Glide.with(view.getContext())
                    .asDrawable()
                    .placeholder(com.quavafen.base.R.drawable.ic_launcher)
                    .load(Integer.valueOf(com.quavafen.base.R.drawable.ic_launcher))
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .asDrawable()
                    .placeholder(com.quavafen.base.R.drawable.ic_launcher)
                    .load(imgUrl)
                    .into(view);
        }
    }

}
