/*
 * Shows the settings page: the app version, the current cache size, and entries for clearing the
 * cache, sending feedback, and opening the privacy and user-agreement pages. Each clickable row
 * sends its click to `onClick`, which picks the action by view id.
 */
package com.quavafen.link;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quavafen.base.utils.AppUtils;
import com.quavafen.base.utils.CacheUtil;
import com.quavafen.base.utils.NativeJumpUtil;
import com.quavafen.base.utils.ToastUtils;
import com.obraren.sceneadsdk.support.functions.FunctionEntrance;

public class MyFragment extends Fragment implements View.OnClickListener {
    private TextView mVersionView;
    private TextView mCache;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        view.findViewById(R.id.rl_cache).setOnClickListener(this);
        view.findViewById(R.id.set_user_agreen).setOnClickListener(this);
        view.findViewById(R.id.set_privacy).setOnClickListener(this);
        view.findViewById(R.id.set_feedback).setOnClickListener(this);
        mCache = view.findViewById(R.id.tv_cache);
        mVersionView = view.findViewById(R.id.tv_version);
        initData();
        return view;
    }

    /**
     * Runs once from `onCreateView`, after both text views have been found, so it can fill them in
     * directly.
     */
    private void initData(){
        String versionName = AppUtils.getAppVersionName(getContext(), getContext().getPackageName());
        // 显示应用版本号
        mVersionView.setText("V" + versionName);

        // 设置当前缓存大小
        try {
            // Any exception while measuring the cache is logged and shown as "0MB" instead of an
            // error.
            String cache = CacheUtil.getTotalCacheSize(getContext());
            mCache.setText(cache);
        }catch (Exception e){
            e.printStackTrace();
            mCache.setText("0MB");
        }
    }

    @Override
    public void onClick(View view) {
        // Ids without a case here do nothing; only the four rows given this listener in
        // `onCreateView` reach these cases.
        switch (view.getId()){
            case R.id.set_feedback:
                // 跳转反馈页面
                FunctionEntrance.launchUserFeedBackActivity(getContext());
                break;
            case R.id.rl_cache:
                // 清理缓存
                CacheUtil.clearAllCache(getContext());
                // The label is set to "0MB" right after clearing, without measuring the cache
                // again.
                mCache.setText("0MB");
                ToastUtils.showSingleToast(getContext(), "缓存清理完成");
                break;
            case R.id.set_privacy:
                // 隐私保护
                NativeJumpUtil.jumpPrivatePage();

                break;
            case R.id.set_user_agreen:
                // 用户协议
                NativeJumpUtil.jumpProtocalPage();


                break;
        }
    }
}
