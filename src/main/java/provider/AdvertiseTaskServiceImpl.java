/*
 * Every task overload funnels into the three-argument submitTask. That method builds a
 * "submit_task" request carrying the type and value as JSON and hands it to the account data
 * source. Only a successful submission publishes the task type on the bus, and it does so before
 * the caller's callback runs.
 */
package provider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.JsonObject;
import com.quavafen.account.data.AccountRemoteDataSource;
import com.quavafen.base.base.BaseFeedAdLayout;
import com.quavafen.base.bus.LiveDataBus;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.provider.IAdverService;

/**
 * The task service at "/advertise/provider/AdvertiseTaskService": a finished user task (2 phone
 * bound, 5 message opened, ...) is submitted to the server for the signed-in account, then
 * "taskSuccess" is posted; the web page's feed ad is a BaseFeedAdLayout carrying the ad's JSON.
 */
@Route(path = "/advertise/provider/AdvertiseTaskService")
public class AdvertiseTaskServiceImpl implements IAdverService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void taskFinish(int taskType, String taskVal) {
        // Behaves the same as submitTask with no callback.
        submitTask(taskType, taskVal);
    }

    @Override
    public void submitTask(int taskType) {
        submitTask(taskType, null);
    }

    @Override
    public void submitTask(int taskType, String taskVal) {
        submitTask(taskType, taskVal, null);
    }

    @Override
    public void submitTask(int taskType, String taskVal, final LoadDataCallback callback) {
        Task task = new Task();
        task.setLoadingType("submit_task");
        JsonObject body = new JsonObject();
        body.addProperty("task_type", taskType);
        // Gson stores a null taskVal as JSON null, so the key is always present in the body.
        body.addProperty("task_val", taskVal);
        task.setObject(body);
        new AccountRemoteDataSource().beginTask(task, new LoadDataCallback<Object>() {
            @Override
            public void onLoadingSuccess(Object o) {
                // Published before the caller's callback, with the task type as its value, so bus
                // observers can tell which task finished.
                LiveDataBus.get().with("taskSuccess").postValue(taskType);
                if (callback != null) {
                    callback.onLoadingSuccess(o);
                }
            }

            // A failure publishes nothing on the bus; the message only reaches a non-null
            // callback.
            @Override
            public void onLoadingFailed(String errorMsg) {
                if (callback != null) {
                    callback.onLoadingFailed(errorMsg);
                }
            }
        });
    }

    @Override
    public BaseFeedAdLayout openAdFeedDialog(Activity activity, String adsId) {
        // No dialog is shown: the layout is returned unattached for the caller to place, and the
        // activity only serves as its context.
        BaseFeedAdLayout layout = new BaseFeedAdLayout(activity);
        // The adsId argument is passed through unchanged as the ad's JSON.
        layout.setAdJson(adsId);
        return layout;
    }

    @Override
    public void openJinDouToast(String str) {
    }

    @Override
    public void openAdRewardVideo(Activity activity, String mAdId, LoadDataCallback callback) {
    }

    @Override
    public void launchTask(Activity activity, String taskVal) {
    }
}
