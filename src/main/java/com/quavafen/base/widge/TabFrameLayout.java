/*
 * A tab item that switches between two icons and restyles its title when selected. The caller
 * supplies the views with initView and then calls setIconInfo, which stores the colors and type
 * strings, sizes each icon by its type and sets the unselected title color. setSelected shows
 * mAfIcon when selected and mBfIcon otherwise, hides the title for icon-only types and applies the
 * matching color. Both setup calls must come before setSelected, because setSelected reads the
 * stored types without a null check.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavafen.base.R;

public class TabFrameLayout extends FrameLayout {

    private ImageView mBfIcon;
    private ImageView mAfIcon;

    public TabFrameLayout(Context context) {
        super(context);
    }

    public TabFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TextView mTitle;
    /**
     * Type values compared by exact equals; a type that matches none leaves the icon's size
     * unchanged.
     */
    public final String  TEXT_ICON = "TEXT_ICON";
    public final String  BIG_TEXT_ICON = "BIG_TEXT_ICON";
    public final String  ONLY_ICON = "ONLY_ICON";
    public final String  ONLY_BIG_ICON = "ONLY_BIG_ICON";

    private String mBfTextColor;
    private String mAfTextColor;
    private String mBFType;
    private String mAFType;

    public void initView(ImageView mBfIcon, ImageView mAfIcon, TextView mTitle) {
        this.mBfIcon = mBfIcon;
        this.mAfIcon = mAfIcon;
        this.mTitle = mTitle;
    }

    /**
     * Colors arrive without '#', which is added here, so "FF0000" becomes "#FF0000". An empty or
     * null color keeps the previous value. The type strings are stored as given and must be
     * non-null.
     */
    public void setIconInfo(String mBfTextColor, String afTextColor, String beforeType, String mafType) {
        if (!TextUtils.isEmpty(mBfTextColor)) {
            this.mBfTextColor = "#" + mBfTextColor;
        }
        if (!TextUtils.isEmpty(afTextColor)) {
            this.mAfTextColor = "#" + afTextColor;
        }
        mBFType = beforeType;
        mAFType = mafType;

        setIconLayout(mBFType, mBfIcon);
        setIconLayout(mAFType, mAfIcon);

        // The title starts with the unselected color.
        if(!TextUtils.isEmpty(this.mBfTextColor)){
            mTitle.setTextColor(Color.parseColor(this.mBfTextColor));
        }



    }

    /**
     * The existing params are cast to RelativeLayout.LayoutParams, so the icon is expected to sit
     * in a RelativeLayout. New params are created only when the icon has none.
     */
    private void setIconLayout(String mType, ImageView imageView) {


        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        if(layoutParams==null){
            layoutParams=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // Sizes in pixels: 36 and 56 dp for icon-only types, 24 and 44 dp for icon-with-text
        // types.
        int iconSmall = getResources().getDimensionPixelSize(R.dimen.dp_36);
        int iconbigger = getResources().getDimensionPixelSize(R.dimen.dp_56);

        int textIconNormal = getResources().getDimensionPixelSize(R.dimen.dp_24);
        int textIconBig = getResources().getDimensionPixelSize(R.dimen.dp_44);


        // Icon-only types are centered vertically, and ONLY_ICON also gets a small bottom margin.
        // The icon-with-text types set only the size. Rules added here stay on reused params.
        if (mType.equals(ONLY_ICON)) {

            layoutParams.width = iconSmall;
            layoutParams.height = iconSmall;
            layoutParams.setMargins(0,0,0,getResources().getDimensionPixelSize(R.dimen.dp_2));
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


        } else if (mType.equals(ONLY_BIG_ICON)) {

            layoutParams.width = iconbigger;
            layoutParams.height = iconbigger;
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);


        } else if (mType.equals(TEXT_ICON)) {


            layoutParams.width = textIconNormal;
            layoutParams.height = textIconNormal;


        } else if (mType.equals(BIG_TEXT_ICON)) {


            layoutParams.width = textIconBig;
            layoutParams.height = textIconBig;


        }

        imageView.setLayoutParams(layoutParams);
        // Center crop fills the square without distortion.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


    }


    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);


        // The icons are null-checked, but the title and the types are not.
        if (mBfIcon != null) {
            mBfIcon.setVisibility(selected ? View.GONE : View.VISIBLE);
        }
        if (mAfIcon != null) {
            mAfIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }


        if (selected) {

            // The title is hidden only for the two icon-only types; any other value shows it.
            if(mAFType.equals(ONLY_ICON)||mAFType.equals(ONLY_BIG_ICON)){
                mTitle.setVisibility(View.GONE);
            }else{
                mTitle.setVisibility(View.VISIBLE);
            }

            // An empty color keeps the title's current color.
            if(!TextUtils.isEmpty(this.mAfTextColor)){
                mTitle.setTextColor(Color.parseColor(this.mAfTextColor));
            }

        } else {

            if(mBFType.equals(ONLY_ICON)||mBFType.equals(ONLY_BIG_ICON)){
                mTitle.setVisibility(View.GONE);
            }else{
                mTitle.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(this.mBfTextColor)){
                mTitle.setTextColor(Color.parseColor(this.mBfTextColor));
            }

        }
    }
}
