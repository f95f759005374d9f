/*
 * Declares a task and ad contract reached through ARouter as an IProvider, taking an int task type
 * with an optional String value.
 */
package com.quavafen.base.provider;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.base.BaseFeedAdLayout;
import com.quavafen.base.data.LoadDataCallback;

public interface IAdverService extends IProvider {

    void taskFinish(int taskType, String taskVal);

    void submitTask(int taskType);

    /**
     * The three submitTask overloads add, in turn, a String value and then a LoadDataCallback.
     */
    void submitTask(int taskType, String taskVal);

    void submitTask(int taskType, String taskVal, LoadDataCallback callback);

    /**
     * Returns a BaseFeedAdLayout to the caller.
     */
    BaseFeedAdLayout openAdFeedDialog(Activity activity, String adsId);


    void openJinDouToast(String str);

    void openAdRewardVideo(Activity activity, String mAdId, LoadDataCallback callback);

    void launchTask(Activity activity, String taskVal);

}
