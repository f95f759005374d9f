/*
 * Transparent frame that hosts a page through a WebPageDelegate. setup must run before
 * loadWithParams, because it inflates the content layout and creates the delegate, and both fields
 * stay null until then. loadWithParams parses a parameter string, hands the content to the
 * delegate, starts the load and makes the frame visible.
 */
package com.quavafen.web.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavafen.base.bean.ConfigParams;
import com.quavafen.web.R;
import com.quavafen.web.delegate.TranslucentWebViewDelegate;
import com.quavafen.web.delegate.WebPageDelegate;

/**
 * 透明的webView
 */
public class TranslucentWebView extends FrameLayout {

    private WebPageDelegate delegate;
    private ViewGroup contentView;

    public TranslucentWebView(@NonNull Context context) {
        super(context);
    }

    public TranslucentWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TranslucentWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setup(Context context, String pageUrl) {
        this.setBackgroundColor(Color.TRANSPARENT);
        // Inflated without a root, so the layout's own root params are dropped and addView gives
        // it the frame's defaults, which fill the frame; index 0 puts it beneath any existing
        // children.
        ViewGroup adContentView = (ViewGroup) LayoutInflater.from(getContext())
                .inflate(R.layout.activity_translucent_web_view, null);
        addView(adContentView, 0);
        contentView = adContentView;
        delegate = new TranslucentWebViewDelegate(context);
    }

    public void loadWithParams(String paramsStr) {
        ConfigParams configParams = new ConfigParams().
                parseParams(paramsStr);
        delegate.setConfigParams(configParams);
        delegate.setContentView(contentView, false, 0);
        delegate.loadUrl();

        setVisibility(VISIBLE);
    }
}
