/*
 * Shows a full-screen prompt to install an APK that has already been downloaded. The launching
 * Intent supplies the APK path under the literal extra key "path" and a version name under
 * "versionName". Tapping confirm passes that path to AppUtils.installApk. Tapping ignore just
 * closes the activity.
 */
package com.quavafen.link.update;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.link.R;

/**
 * 跳转安装页面
 */
public class InstallDialogActivity extends BaseActivity implements View.OnClickListener {
    public final String APK_PATH = "apk_path";
    public final String VERSION_NAME = "version_name";
    private TextView mContentView;
    private TextView mIgnoreView;
    private TextView mSureView;
    private String mVersionName;
    private String mApkPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
        setContentView(R.layout.install_update_dialog);
        initView();
        // Runs after initView. This order is harmless because the click handlers read mApkPath
        // only when a tap happens.
        getIntentData();
        // The window layout is set after the content, so the window fills the whole screen in both
        // directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initView() {
        mContentView = (TextView) findViewById(R.id.install_content);
        mIgnoreView = (TextView) findViewById(R.id.ignore);
        mSureView = (TextView) findViewById(R.id.sure_install);
        mIgnoreView.setOnClickListener(this);
        mSureView.setOnClickListener(this);
    }

    private void getIntentData() {
        Intent intent = getIntent();
        String versionName = intent.getStringExtra("versionName");
        String apkPath = intent.getStringExtra("path");
        mVersionName = versionName;
        mApkPath = apkPath;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.ignore) {
            finish();
        } else if (i == R.id.sure_install) {
            // The path goes to the installer exactly as it arrived in the Intent, possibly null.
            // The activity stays open afterwards.
            AppUtils.installApk(mApkPath,this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
