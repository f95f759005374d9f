/*
 * A frame that inflates four WebViews, for cart, collection, history and orders. beginSpider wraps
 * each one with an index in a SpiderWebBean and passes the list, the activity and the callback to
 * the IWebService obtained from ARouter at "/web/provider/WebService". A constructor must have run
 * init first so the four fields are set.
 */
package com.quavafen.base.widge;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.R;
import com.quavafen.base.bean.SpiderWebBean;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.provider.IWebService;

import java.util.ArrayList;
import java.util.List;

public class SpiderWebViewLayout extends FrameLayout {


    /**
     * Cart page view; it is index 0 in beginSpider.
     */
    private WebView webViewCart;
    // 收藏
    private WebView webViewColletion;
    // 浏览历史
    private WebView webViewHistory;
    // 我的订单
    private WebView webViewOrder;

    public SpiderWebViewLayout(Context context) {
        super(context);
        init();
    }

    public SpiderWebViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpiderWebViewLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // With this as the root, the four WebViews are attached to this layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.spider_web_view_layout, this);

        webViewCart = view.findViewById(R.id.web_view_cart);
        webViewColletion = view.findViewById(R.id.web_view_collection);
        webViewHistory = view.findViewById(R.id.web_view_history);
        webViewOrder = view.findViewById(R.id.web_view_order);

    }



    /**
     * A new list is built on each call, so the service receives the same four views every time.
     */
    public void beginSpider(MallCallback mallCallback,Activity activity){

        List<SpiderWebBean> spiderWebBeans=new ArrayList<>();

        // The indices follow list order, not field order: order is 2 and history is 3.
        spiderWebBeans.add(new SpiderWebBean(0,webViewCart));
        spiderWebBeans.add(new SpiderWebBean(1,webViewColletion));
        spiderWebBeans.add(new SpiderWebBean(2,webViewOrder));
        spiderWebBeans.add(new SpiderWebBean(3,webViewHistory));
        ((IWebService) ARouter.getInstance().build("/web/provider/WebService").navigation()).spiderAllWeb(activity,mallCallback,spiderWebBeans);

    }
}
