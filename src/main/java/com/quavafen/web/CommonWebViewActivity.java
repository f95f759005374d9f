/*
 * Web page activity reached through the ARouter path /web/CommonWebViewActivity. onCreate injects
 * the action and productFrom extras, unpacks the action JSON into launch parameters and a
 * previous-page name, and builds an X5WebViewDelegate from them. That delegate then receives the
 * decor view, productFrom and a lazy-load call. Later lifecycle, activity-result, permission and
 * back-press events are passed on to the same delegate.
 */
package com.quavafen.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.bean.ConfigParams;
import com.quavafen.base.utils.GsonUtil;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.web.delegate.WebPageDelegate;
import com.quavafen.web.delegate.X5WebViewDelegate;
import com.obraren.sceneadsdk.adcore.utils.common.AndroidBug5497Workaround;

@Route(path = "/web/CommonWebViewActivity")
public class CommonWebViewActivity extends BaseActivity {

    public static final int FROM_PRODUCT_BEAR = 1;

    /**
     * This stays 0 when the intent has no productFrom extra, and it is handed unchanged to the
     * delegate's setContentView.
     */
    @Autowired int productFrom = 0;

    /**
     * Holds the JSON text of an Action; when it is null or empty, the page starts with empty
     * launch parameters and no previous-page name.
     */
    @Autowired String action;

    private WebPageDelegate mDelegate;
    private AndroidBug5497Workaround mAndroidBug5497Workaround;
    private String mPrePage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before initData, which reads the injected action field.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setTranslate(this, false);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        setContentView(R.layout.activity_common_web_view);

        String params = initData();

        // initData also sets mPrePage as a side effect, so it has to run before setPrePageName
        // below.
        mDelegate = new X5WebViewDelegate(this, new ConfigParams().parseParams(params));
        mDelegate.setPrePageName(mPrePage);
        // The decor view becomes the content root, with false as the second argument, whereas the
        // fragments in this package pass true.
        mDelegate.setContentView(getWindow().getDecorView(), false, productFrom);
        mDelegate.lazyLoad();
        mAndroidBug5497Workaround = new AndroidBug5497Workaround(CommonWebViewActivity.this);
    }

    /**
     * Deserializes action into an Action, stores its page name in mPrePage and returns its launch
     * parameters re-serialized to JSON. It returns an empty string when action is absent or fails
     * to parse, and mPrePage then stays null.
     */
    private String initData() {

        if (action != null && !action.isEmpty()) {
            Action action1 = GsonUtil.fromJson(action, Action.class);
            if (action1 == null) {
                return "";
            }
            mPrePage = action1.getPageName();
            return GsonUtil.toJson(action1.getLaunchParams());
        }
        return "";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Unlike the permission handler, this call relies on onCreate having already set
        // mDelegate.
        mDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mDelegate != null) {
            mDelegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDelegate.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mDelegate.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The delegate is destroyed first; the workaround is then released, and nulling the field
        // means a second pass skips the release.
        mDelegate.onDestroy();

        if (mAndroidBug5497Workaround != null) {
            mAndroidBug5497Workaround.release();
            mAndroidBug5497Workaround = null;
        }
    }

    @Override
    public void onBackPressed() {
        // The delegate gets the first claim on a back press, and the activity's default back
        // handling runs only when the delegate returns false.
        if (!mDelegate.takeOverBackPress()) {
            super.onBackPressed();
        }
    }

}
