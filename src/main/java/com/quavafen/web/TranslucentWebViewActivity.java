/*
 * Reads the JSON "action" extra and serialises its launch params back to JSON. It passes that
 * string to a new TranslucentWebFragment, which replaces the activity's content view. The back key
 * reaches the activity only when the fragment allows it.
 */
package com.quavafen.web;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.bean.Action;
import com.quavafen.base.utils.GsonUtil;

/**
 * Translucent page over the current screen (NativeJumpUtil.jumpTransactPage): hosts a
 * TranslucentWebFragment with the launch params of the "action" extra.
 */
@Route(path = "/web/TranslucentWebViewActivity")
public class TranslucentWebViewActivity extends BaseActivity {

    private TranslucentWebFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Action action = GsonUtil.fromJson(getIntent().getStringExtra("action"), Action.class);
        // When no action is parsed, the fragment gets an empty params string.
        String params = action == null ? "" : GsonUtil.toJson(action.getLaunchParams());
        mFragment = TranslucentWebFragment.newInstance(params, TranslucentWebFragment.FROM_PRODUCT_SDH);
        // commitNow attaches the fragment synchronously. This ensures it exists before the
        // visibility call below and before any back press reads mFragment.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commitNow();
        // Set after the commit, so the fragment is already attached when it is marked visible.
        mFragment.setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        // isCanBackPressed is true when the page did not take the back key.
        if (mFragment.isCanBackPressed()) {
            super.onBackPressed();
        }
    }
}
