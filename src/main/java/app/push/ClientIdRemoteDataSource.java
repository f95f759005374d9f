/*
 * Remote data source that uploads a push client id. beginTask dispatches on the task's loading
 * type. For update_client_id it posts the task's JsonObject through PushUpdateApi on a background
 * scheduler and reports the outcome to the callback. Retrofit is fetched on first use and then
 * reused.
 */
package app.push;

import com.google.gson.JsonObject;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.data.remote.RemoteDataSource;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.transformer.ResponseTransformer;

import app.logging.Logger;
import io.reactivex.functions.Consumer;
import app.rxschedulers.RxSchedulers;

import retrofit2.Retrofit;

/**
 * description ： 上传ClientId的远程数据源
 */

public class ClientIdRemoteDataSource implements RemoteDataSource {

    private Retrofit retrofit;

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        if (retrofit == null) {
            retrofit = NetWorkManager.getInstance().getRetrofit();
        }
        String loadingType = task.getLoadingType();
        // A null type fails at once. A non-null type other than update_client_id matches no case,
        // and the callback is never invoked.
        if (loadingType == null) {
            callback.onLoadingFailed("请设置task请求类型");
            return;
        }
        switch (loadingType) {
            case "update_client_id":
                // The task object must be a Gson JsonObject; anything else throws
                // ClassCastException before the request is made.
                JsonObject body = (JsonObject) task.getObject();
                retrofit.create(PushUpdateApi.class)
                        .updatePush(CustomBody.getData(body))
                        .subscribeOn(RxSchedulers.background())
                        .compose(ResponseTransformer.<String>handleResult())
                        .subscribe(
                                new Consumer<String>() {
                                    @Override
                                    public void accept(String s) throws Exception {
                                        // Success reports a fixed message whatever string the
                                        // server returned.
                                        callback.onLoadingSuccess("上传成功");
                                        Logger.log("上传成功");
                                    }
                                },
                                new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // The throwable's message, which may be null, is passed on
                                        // as the failure reason.
                                        callback.onLoadingFailed(throwable.getMessage());
                                    }
                                }
                        );
                break;
        }
    }
}
