/*
 * Shows an update prompt built from Intent extras and, once the user confirms, either installs an
 * APK that is already downloaded or starts DownLoadService to fetch it. The APK is looked for at
 * Constants.Path.SDCARD/downPath/<last URL segment>, and toInstallFile both checks for it and
 * starts the download when it is missing. For a non-forced update the service is started on its
 * own with a notification and the dialog closes. For a forced update the activity binds to the
 * service, shows progress, and installs once the download completes; the ignore controls are
 * hidden and back is blocked. Ignoring with the checkbox ticked stores a per-version flag in
 * preferences.
 */
package com.quavafen.link.update;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.base.base.BaseActivity;
import com.quavafen.base.consts.Constants;
import com.quavafen.base.download.DownLoadService;
import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.utils.PxUtils;
import com.quavafen.link.R;

import java.io.File;
import java.util.List;

/**
 * function:The dialog of update
 */
public class UpdateDialogActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Extra keys the launcher must use. A missing version code reads as 0 and a missing force flag
     * reads as false.
     */
    public static final String VERSION_CODE = "version_code";
    public static final String IS_STRONG_UPDATE = "strong_update";
    public static final String DOWN_LOAD_LINK = "down_link";
    public static final String DOWN_LOAD_PATH = "down_path";
    public static final String CONTENT = "content";
    public static final String VERSION_NAME = "version_name";
    /**
     * 版本前缀
     */
    public static final String VERSION_PREFIX = "version_";
    /**
     * 升级button
     */
    private TextView mUpdateNow;
    /**
     * 勾选框
     */
    private Button mCheckIgnore;
    /**
     * 忽略按钮
     */
    private TextView mUpdateIgnore;
    /**
     * 下载进度条
     */
    private ProgressBar mUpdateProgressBar;
    /**
     * 升级或者忽略父布局
     */
    private LinearLayout mOpContent;
    /**
     * 进度条和文字父布局
     */
    private LinearLayout mDownloadProgress;
    /**
     * 勾选父布局
     */
    private LinearLayout mIgnoreContent;
    /**
     * 下载进度文字
     */
    private TextView mUpdateProgressText;
    /**
     * 升级标题
     */
    private TextView mUpdateTitle;
    /**
     * 升级内容
     */
    private TextView mUpdateContent;
    /**
     * 是否强制更新
     */
    private boolean mIsForceUpdate;
    /**
     * 下载链接
     */
    private String mDownUrl;
    /**
     * 下载路径
     */
    private String mDownPath;
    private String mApkName;
    private String mContent;
    private FrameLayout mUpdateButtonContent;
    /**
     * Kept as a field so the progress callback can unbind this same connection when the download
     * finishes.
     */
    private ServiceConnection connection;
    private String mVersionName;
    private int mVersionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
        setContentView(R.layout.activity_update_dailog);
        // Must run before initView, which reads mIsForceUpdate, mVersionName and mContent.
        getIntentDate();
        initView();
    }

    /**
     * function:获取intent数据
     */
    private void getIntentDate() {
        Intent intent = getIntent();
        mIsForceUpdate = intent.getBooleanExtra(IS_STRONG_UPDATE,false);
        mDownUrl = intent.getStringExtra(DOWN_LOAD_LINK);
        mDownPath = intent.getStringExtra(DOWN_LOAD_PATH);
        mContent = intent.getStringExtra(CONTENT);
        mVersionName = intent.getStringExtra(VERSION_NAME);
        mVersionCode = intent.getIntExtra(VERSION_CODE, 0);
        if (!TextUtils.isEmpty(mDownUrl)) {
            // If the URL has no '/', lastIndexOf returns -1 and substring(0) keeps the whole URL
            // as the name.
            int i = mDownUrl.lastIndexOf("/");
            mApkName = mDownUrl.substring(i + 1);
        }
    }

    /**
     * function:初始化view
     */
    private void initView() {
        mUpdateButtonContent = (FrameLayout) findViewById(R.id.update_button_content);
        mOpContent = (LinearLayout) findViewById(R.id.op_content);
        mDownloadProgress = (LinearLayout) findViewById(R.id.download_progress);
        mIgnoreContent = (LinearLayout) findViewById(R.id.ignore_content);
        mUpdateTitle = (TextView) findViewById(R.id.update_content_title);
        mUpdateContent = (TextView) findViewById(R.id.update_content_tv);
        mUpdateNow = (TextView) findViewById(R.id.update_now);
        mUpdateIgnore = (TextView) findViewById(R.id.update_ignore);
        mUpdateProgressBar = (ProgressBar) findViewById(R.id.update_progressbar);
        mUpdateProgressText = (TextView) findViewById(R.id.update_progress_tv);
        mCheckIgnore = (Button) findViewById(R.id.check_ignore);
        mUpdateNow.setOnClickListener(this);
        mUpdateIgnore.setOnClickListener(this);
        mCheckIgnore.setOnClickListener(this);

        // For a forced update the ignore button and checkbox row are hidden. The button container
        // gets a 20dp bottom margin, converted to pixels; the cast requires the container's parent
        // to be a LinearLayout.
        if (mIsForceUpdate) {
            mUpdateIgnore.setVisibility(View.GONE);
            mIgnoreContent.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mUpdateButtonContent.getLayoutParams();
            layoutParams.bottomMargin = PxUtils.dip2px(this,20f);
            mUpdateButtonContent.setLayoutParams(layoutParams);
        }
        StringBuffer title = new StringBuffer();
        // A null version name is appended as the text "null".
        title.append("我来猜成语").append(mVersionName).append("新功能");
        mUpdateTitle.setText(title.toString());
        mUpdateContent.setText(mContent);
    }

    /**
     * function:开始下载apk
     */
    private void startDownLoad() {
        // Non-forced: the started service runs independently with app_notification set to true,
        // and this activity never observes its progress.
        if (!mIsForceUpdate) {
            Intent intent = new Intent(this,DownLoadService.class);
            intent.putExtra("download_url",mDownUrl);
            intent.putExtra("apk_name",mApkName);
            intent.putExtra("app_notification",!mIsForceUpdate);
            intent.putExtra("app_name","我来猜成语");
            intent.putExtra("download_path",mDownPath);
            intent.putExtra("app_verion",mVersionName);
            startService(intent);
        } else {
            // Forced: the activity binds to the service to receive progress callbacks in this
            // screen.
            connection = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name,IBinder service) {
                    DownLoadService.DownloadBinder downloadBinder = (DownLoadService.DownloadBinder) service;
                    final DownLoadService baseService = downloadBinder.getService();
                    baseService.setOnProgressListener(new DownLoadService.OnProgressListener() {
                        @Override
                        public void onProgress(float fraction) {
                            // Turns a 0–1 fraction into a truncated percentage, e.g. 0.456 gives
                            // 45.
                            int progress = (int) (fraction * 100);
                            if (mUpdateProgressBar != null) {
                                mUpdateProgressBar.setProgress(progress);
                            }
                            if (mUpdateProgressText != null) {
                                mUpdateProgressText.setText("开始下载..." + progress + "%");
                            }

                            // Completion is detected only when the fraction is exactly 1.0. The
                            // service is then closed and unbound, and toInstallFile is called
                            // again to find and install the new file.
                            if (fraction == 1.0d) {
                                baseService.close();
                                mUpdateProgressText.setText("下载完成");
                                unbindService(connection);
                                toInstallFile();
                            }
                        }
                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                }
            };
            Intent intent = new Intent(this,DownLoadService.class);
            intent.putExtra("download_url",mDownUrl);
            intent.putExtra("apk_name",mApkName);
            intent.putExtra("app_notification",!mIsForceUpdate);
            intent.putExtra("app_name","我来猜成语");
            intent.putExtra("download_path",mDownPath);
            intent.putExtra("app_verion",mVersionName);
            // BIND_AUTO_CREATE creates the service if it is not already running, so binding alone
            // starts the download service.
            bindService(intent,connection,Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.alpha_in,R.anim.alpha_out);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            //勾选
            case R.id.check_ignore:
                // The checkbox is a Button whose selected state is toggled on each tap.
                mCheckIgnore.setSelected(!mCheckIgnore.isSelected());
                break;
            //忽略
            case R.id.update_ignore:
                boolean isSelect = mCheckIgnore.isSelected();
                // Stores the checkbox state under the per-version key; leaving it unchecked stores
                // false.
                PreferenceUtils.setKeyDownloadFile(getApplicationContext(),VERSION_PREFIX + mVersionCode,isSelect);
                finish();
                break;
            //升级
            case R.id.update_now:
                // Write-storage permission is required before installing or downloading. The
                // granted callback and the already-granted path lead to the same forced or
                // non-forced handling.
                if (!XXPermissions.isGranted(getApplicationContext(),"android.permission.WRITE_EXTERNAL_STORAGE")) {
                    XXPermissions.with((Context) this).permission(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (mIsForceUpdate) {
                                updateForForce();
                            } else {
                                updateForNotForce();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            Toast.makeText(UpdateDialogActivity.this,"您拒绝了存储权限，手动打开即可完成更新",Toast.LENGTH_LONG).show();
                            // On denial a non-forced dialog closes, while a forced one stays open
                            // so the user can tap update again.
                            if(!mIsForceUpdate){
                                finish();
                            }
                        }
                    });
                } else {
                    if (mIsForceUpdate) {
                        updateForForce();
                    } else {
                        updateForNotForce();
                    }
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * function: 非强制更新的处理
     */
    private void updateForNotForce() {
        // Either installs an existing file or starts a background download, and closes the dialog
        // in both cases.
        toInstallFile();
        finish();
    }

    /**
     * function:强制更新的处理
     */
    private void updateForForce() {
        // When the file is missing, toInstallFile has already started the bound download, so the
        // buttons are swapped for the progress area.
        boolean isExist = toInstallFile();
        if (!isExist) {
            mOpContent.setVisibility(View.INVISIBLE);
            mDownloadProgress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * function:是否存在apk文件
     */
    private boolean toInstallFile() {
        // Builds Constants.Path.SDCARD + separator + mDownPath + "/" + name; with mDownPath
        // "update" and a URL ending "/app.apk" this gives SDCARD/update/app.apk. mDownUrl must be
        // non-null here.
        String downPath = Constants.Path.SDCARD + File.separator + mDownPath;
        File file = new File(downPath + "/" + mDownUrl.substring(mDownUrl.lastIndexOf("/") + 1));
        if (file.exists()) {
            String absolutePath = file.getAbsolutePath();
            if (!TextUtils.isEmpty(absolutePath)) {
                AppUtils.installApk(absolutePath,getApplicationContext());
            }
            // Returns true whenever the file exists, whether or not the install call was made.
            return true;
        }
        startDownLoad();
        return false;
    }

    @Override
    public void onBackPressed() {
        // During a forced update back presses are ignored, so the dialog cannot be dismissed.
        if (!mIsForceUpdate) {
            super.onBackPressed();
        }
    }
}
