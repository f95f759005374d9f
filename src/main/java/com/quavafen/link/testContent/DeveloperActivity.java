/*
 * Switches the app between a test server and the production server, and offers a few developer
 * shortcuts. Which server is in use depends on whether a marker file exists at
 * IGlobalPathConsts.PATH_ADDRESS_TEST_FILE, and the screen's label reflects that file. Toggling
 * creates or deletes the file and then kills the process, so the new choice only takes effect on
 * the next launch. The other rows open test pages through ARouter or the X5 settings. Two editable
 * fields save a client id to a file and a debug URL to preferences.
 */
package com.quavafen.link.testContent;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.base.consts.IGlobalPathConsts;
import com.quavafen.base.utils.FileUtil;
import com.quavafen.base.utils.Machine;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.PreferenceUtils;
import com.quavafen.base.utils.StatusBarUtil;
import com.quavafen.base.utils.TestUtil;
import com.quavafen.base.utils.ToastUtils;
import com.quavafen.link.R;
import com.quavafen.link.databinding.ActivityDeveloperBinding;

import java.io.File;

@Route(path = "/bussiness/developerPage")
public class DeveloperActivity extends AppCompatActivity {

    private ActivityDeveloperBinding mBinding;

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslateByColor(this,Color.WHITE);
        mBinding = DataBindingUtil.setContentView(this,R.layout.activity_developer);
        mBinding.toolbar.setTitle("开发者设置");
        mBinding.toolbar.openImmersePaddingMode();
        mBinding.toolbar.setBackgroundColor(Color.WHITE);

        // If the marker file exists the label shows the test environment; if it is absent the
        // label shows production.
        file = new File(IGlobalPathConsts.PATH_ADDRESS_TEST_FILE);
        mBinding. tvEnv.setText(file.exists()?"测试环境":"正式环境");


        mBinding.toolbar.setBackButtonOnClickListener(view -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });


        // The branch is chosen by TestUtil.isTestAddress(), not by the file check above: in the
        // test environment the marker is deleted, otherwise it is created. The process is then
        // killed, so the next start reads the new state.
        mBinding. rlChange.setOnClickListener(v -> {
            if (TestUtil.isTestAddress()){
                file.delete();
            }else{
                FileUtil.createNewFile(file.getPath(),false);
            }
            ToastUtils.showSingleToast(getApplicationContext(),"正在切换服务器...\n杀应用重启后生效");
            // Closes every activity in the task before killProcess ends the process, so nothing of
            // the current session survives.
            finishAffinity();
            android.os.Process.killProcess(android.os.Process.myPid());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.rlX5.setOnClickListener(v -> {
            NativeJumpUtil.jumpX5Settting();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.rlTest.setOnClickListener(v -> {
            ARouter.getInstance().build("/main/testPage").navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.rlBearTest.setOnClickListener(v -> {
            ARouter.getInstance().build("/main/testBearPage").navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.clientId.setText(Machine.getAndroidId(getApplication()));
        // Whatever text is in the field, edited or not, is written to android_id.txt under
        // FileUtil.SDCARD_PATH.
        mBinding.changeClientId.setOnClickListener(v -> {
            String androidId = mBinding.clientId.getText().toString();
            FileUtil.writeFileToSD(FileUtil.SDCARD_PATH + "android_id.txt", androidId);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        mBinding.linkUrl.setText(PreferenceUtils.getDebugUrl(this));
        // The field starts with the stored debug URL, and this saves its current text back through
        // PreferenceUtils.
        mBinding.changeLinkUrl.setOnClickListener(v -> {
            String url = mBinding.linkUrl.getText().toString();
            PreferenceUtils.setDebugUrl(getApplication(),url);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
