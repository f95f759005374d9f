/*
 * A placeholder frame inflated from one layout, with a loading area that shows an image loaded
 * through Glide and an error area that holds a message, an image and a refresh button. Callers
 * show or hide each area with showLoading and showErrorTip. setStyle chooses the message and
 * whether refresh is visible. When shown, showErrorTip substitutes the no-network style if
 * Machine.isNetworkOK reports no connection, and it keeps the caller's chosen style for later
 * calls. A click on refresh goes to the OnRetryListener.
 */
package com.quavafen.base.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.R;
import com.quavafen.base.utils.Machine;

public class NoDataView extends FrameLayout {

    /**
     * Style codes for setStyle; only NO_NO_NET_TYPE has its own branch, and every other value gets
     * the empty-content text with refresh hidden.
     */
    public static final int NO_SEARCH_RESULT_TYPE = 0;// 没有搜索结果
    public static final int NO_NO_NET_TYPE = 1;// 没有网络
    public static final int NO_NO_DATA_TYPE = 2;// 没有数据
    public static final int NO_NO_MESSAGE_TYPE = 3;// 没有消息
    public static final int NO_NO_SEARCH_TYPE = 4;// 没有搜索

    public RelativeLayout mLoadingView;
    public ImageView mPbloading;
    public LinearLayout mErrorTipView;
    private TextView mErrorTip;
    private ImageView mErrorImg;
    private TextView mRefresh;

    /**
     * The style most recently chosen through setStyle; it stays 0 until set, and showErrorTip
     * restores it after showing the network style.
     */
    private int style;


    private OnRetryListener mListener;

    public OnRetryListener getmListener() {
        return mListener;
    }

    public void setmListener(OnRetryListener mListener) {
        this.mListener = mListener;
    }


    public NoDataView(Context context) {
        super(context);
        init();
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NoDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Passing this as the root attaches the inflated views directly under this frame.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.no_data_layout_new, this);
        mLoadingView = view.findViewById(R.id.ll_loading);
        mPbloading = view.findViewById(R.id.pb_loading);
        // with(this) ties the Glide request to this view's lifecycle.
        Glide.with(this).load(getResources().getDrawable(R.drawable.common_loading)).into(mPbloading);

        mErrorTipView = view.findViewById(R.id.ll_error_tip);

        mErrorTip = view.findViewById(R.id.tv_error_tip);
        mErrorImg = view.findViewById(R.id.iv_no_data);
        mRefresh = view.findViewById(R.id.iv_refresh);
        // The click reaches the listener only when one is set; the analytics helper records it in
        // either case.
        mRefresh.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onReload();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both branches set the same image and differ only in the message and refresh visibility; for
     * example, NO_SEARCH_RESULT_TYPE goes to the default branch.
     */
    public void setStyle(int i){
        style = i;
        switch (i) {
            case NO_NO_NET_TYPE:
                mErrorImg.setImageResource(R.drawable.ic_launcher);
                mErrorTip.setText("网络似乎出现了点小问题～");
                mRefresh.setVisibility(View.VISIBLE);
                break;
            default:
                mErrorImg.setImageResource(R.drawable.ic_launcher);
                mErrorTip.setText("这里似乎什么都没有～");
                mRefresh.setVisibility(View.GONE);
                break;
        }

    }

    public TextView getErrorTip(){
        return mErrorTip;
    }

    /**
     * Gives the loading image a fixed square size from dimen_30, centered horizontally, with a top
     * margin of dimen_150. These are RelativeLayout params, so they apply when the image's parent
     * is a RelativeLayout.
     */
    public void setNoVerticalPosition(){
        // The WRAP_CONTENT sizes here are replaced by the fixed width and height set a few lines
        // below.
        RelativeLayout.LayoutParams layoutParams=new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0,getResources().getDimensionPixelOffset(R.dimen.dimen_150),0,0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.width=getResources().getDimensionPixelOffset(R.dimen.dimen_30);
        layoutParams.height=getResources().getDimensionPixelOffset(R.dimen.dimen_30);
        mPbloading.setLayoutParams(layoutParams);
        requestLayout();

    }
    /**
     * 加载提示显示隐藏
     *
     * @param show 是否显示那提示
     */
    public void showLoading(boolean show) {
        // Affects only the loading area; the error area keeps its own visibility.
        mLoadingView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 空或失败提示显示隐藏
     *
     * @param show 是否显示那提示
     */
    public void showErrorTip(boolean show) {
        // The style is reapplied only when showing; hiding leaves the text as it was.
        if (show) {
            if (!Machine.isNetworkOK(getContext())) {
                // Save and restore around the call. With style 2 while offline, the network
                // message shows and style stays 2, so a later call while online shows the
                // empty-content message again.
                int savedStyle = style;
                setStyle(NO_NO_NET_TYPE);
                style = savedStyle;
            } else {
                // Reapplying the saved style puts the normal text back once the network has
                // returned.
                setStyle(style);
            }
        }
        mErrorTipView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * Implemented by hosts to reload content after a failure.
     */
    public interface OnRetryListener {
        /**
         * 加载失败的重新加载
         */
        public void onReload();

    }

}
