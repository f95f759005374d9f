/*
 * A FrameLayout that hosts an X5WebView inflated from a layout and hands it to an
 * InternalWebViewDelegate. That delegate is configured with a ConfigParams carrying the url field
 * and then asked to load lazily. Only the two-argument constructor, which is the one used for XML
 * inflation, runs this setup. setHostActivity passes the activity to that delegate, so it relies
 * on the setup having run.
 */
package com.quavafen.link.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quavafen.base.bean.ConfigParams;
import com.quavafen.link.R;
import com.quavafen.web.delegate.InternalWebViewDelegate;
import com.quavafen.web.view.X5WebView;

public class MainInternalWebView extends FrameLayout {
    private InternalWebViewDelegate delegate;

    private String url;

    public MainInternalWebView(Context context) {
        super(context);
    }

    public MainInternalWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView(attrs);
    }

    public MainInternalWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initWebView(AttributeSet attrs) {
        ConfigParams configParams = new ConfigParams();
        configParams.setHtmlUrl(url);
        // The view is inflated with attachToRoot set to false, so it is added exactly once by the
        // explicit addView on the next line.
        X5WebView x5WebView = (X5WebView) LayoutInflater.from(getContext()).inflate(R.layout.web_view_layout, this, false);
        addView(x5WebView);
        delegate = new InternalWebViewDelegate(configParams);
        delegate.setContentView(x5WebView, false, 0);
        delegate.lazyLoad();
    }

    public void setHostActivity(Activity activity) {
        delegate.setmHost(activity);
    }

}
