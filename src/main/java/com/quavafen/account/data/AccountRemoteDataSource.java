/*
 * Turns one Task into one account request. beginTask picks the endpoint by loading type and builds
 * the JSON body, adding the stored token as access_token where the endpoint needs it. run then
 * subscribes on the io scheduler and unwraps the reply through ResponseTransformer. The userAnswer
 * flag decides whether the data is decoded as a UserInfo, stored and turned into a
 * CasarLoginResult, or handed on raw. Nothing is kept between calls except the shared Gson.
 */
package com.quavafen.account.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavafen.account.AccountManager;
import com.quavafen.account.database.UserInfoDbManager;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.UserInfo;
import com.quavafen.base.data.LoadDataCallback;
import com.quavafen.base.data.Task;
import com.quavafen.base.data.remote.RemoteDataSource;
import com.quavafen.base.net.CustomBody;
import com.quavafen.base.net.CustomResponse;
import com.quavafen.base.net.NetWorkManager;
import com.quavafen.base.net.transformer.ResponseTransformer;
import com.quavafen.base.utils.ContextUtil;
import com.quavafen.base.utils.Machine;

import app.auth.api.TaobaoBindApi;
import app.rxschedulers.RxSchedulers;

import io.reactivex.Observable;

/**
 * The account tasks against the account server, by loading type: get_verify (username,
 * verifyType), phone_number_login and associate_phone (username, code), taobao_login and
 * associate_taobao (object: TaobaoUser), goto_logout (object: token, else the current one),
 * update_user_info (object: ChangeUserInfo), submit_task (object: {task_type, task_val}), ad_login
 * (gives the device's new union id). A login
 * or association answers a CasarLoginResult and stores the user the server describes in
 * user_info. Callbacks run on the network thread.
 */
public class AccountRemoteDataSource implements RemoteDataSource {
    /**
     * One Gson serves every call; Gson instances are thread-safe.
     */
    private static final Gson GSON = new Gson();

    @Override
    public void beginTask(Task task, LoadDataCallback callback) {
        // The Retrofit proxy is created afresh on each call.
        AccountApi api = NetWorkManager.getInstance().getRetrofit().create(AccountApi.class);
        String type = task.getLoadingType();
        if (type == null) {
            // A missing type fails at once, on the caller's thread, before any request is made.
            callback.onLoadingFailed("请设置task请求类型");
            return;
        }
        JsonObject body = new JsonObject();
        // Read once up front even for types that don't send it; when logged out it is the empty
        // string, and that is what gets sent.
        String token = AccountManager.getInstance().getToken();
        switch (type) {
            case "get_verify":
                body.addProperty("phone_number", task.getUsername());
                body.addProperty("verify_type", task.getVerifyType());
                run(api.sendVerifyCode(CustomBody.getData(body)), callback, false);
                break;
            case "phone_number_login":
                body.addProperty("phone_number", task.getUsername());
                body.addProperty("code", task.getCode());
                run(api.phoneLogin(CustomBody.getData(body)), callback, true);
                break;
            case "associate_phone":
                body.addProperty("access_token", token);
                body.addProperty("phone_number", task.getUsername());
                body.addProperty("code", task.getCode());
                run(api.bindPhone(CustomBody.getData(body)), callback, true);
                break;
            case "taobao_login":
                // The TaobaoUser is serialized whole as the body and no token is added; the object
                // must serialize to a JSON object, or getAsJsonObject throws out of beginTask.
                run(api.taobaoLogin(CustomBody.getData(GSON.toJsonTree(task.getObject()).getAsJsonObject())), callback, true);
                break;
            case "associate_taobao":
                body = GSON.toJsonTree(task.getObject()).getAsJsonObject();
                body.addProperty("access_token", token);
                // The bind endpoint returns a raw body, so map parses it into the same wrapper
                // type, with a TypeToken for the generic type, and run can treat it like the
                // others.
                run(NetWorkManager.getInstance().getRetrofit().create(TaobaoBindApi.class)
                        .bindTaobaoAccount(CustomBody.getData(body))
                        .map(raw -> GSON.<CustomResponse<JsonElement>>fromJson(raw.string(),
                                new com.google.gson.reflect.TypeToken<CustomResponse<JsonElement>>() {}.getType())), callback, true);
                break;
            case "goto_logout":
                // A String object takes priority because AccountManager.logout clears the stored
                // token right after starting this call.
                body.addProperty("access_token", task.getObject() instanceof String ? (String) task.getObject() : token);
                run(api.logout(CustomBody.getData(body)), callback, false);
                break;
            case "update_user_info":
                body = GSON.toJsonTree(task.getObject()).getAsJsonObject();
                body.addProperty("access_token", token);
                run(api.updateUser(CustomBody.getData(body)), callback, true);
                break;
            case "submit_task":
                // Copied so that adding access_token leaves the caller's JsonObject unchanged; the
                // object must be a JsonObject or the cast throws.
                body = ((JsonObject) task.getObject()).deepCopy();
                body.addProperty("access_token", token);
                run(api.submitTask(CustomBody.getData(body)), callback, false);
                break;
            case "ad_login":
                body.addProperty("device_id", Machine.getAndroidId(ContextUtil.get().getContext()));
                body.addProperty("access_token", token);
                run(api.deviceLogin(CustomBody.getData(body)), new LoadDataCallback<Object>() {
                    @Override
                    public void onLoadingSuccess(Object o) {
                        // The device-login data is reduced to its unionid string before it reaches
                        // the caller.
                        callback.onLoadingSuccess(((JsonElement) o).getAsJsonObject().get("unionid").getAsString());
                    }

                    @Override
                    public void onLoadingFailed(String errorMsg) {
                        callback.onLoadingFailed(errorMsg);
                    }
                }, false);
                break;
            default:
                // Unknown types fail with a message that includes the type.
                callback.onLoadingFailed("不支持的请求类型 " + type);
                break;
        }
    }

    /**
     * Unwraps the reply; a user answer is stored in user_info and handed on as a CasarLoginResult,
     * any other answer as its JSON data.
     */
    private void run(Observable<CustomResponse<JsonElement>> call, final LoadDataCallback callback, final boolean userAnswer) {
        // There is no observeOn, so both callbacks run on the io thread; callers post to the UI
        // thread themselves.
        call.compose(ResponseTransformer.<JsonElement>handleResult())
                .subscribeOn(RxSchedulers.io())
                .subscribe(data -> {
                    if (!userAnswer) {
                        callback.onLoadingSuccess(data);
                        return;
                    }
                    UserInfo user = GSON.fromJson(data, UserInfo.class);
                    // The row is keyed by access_token, so it is the row
                    // AccountManager.currentUser finds once this token is saved.
                    UserInfoDbManager.getInstance(ContextUtil.get().getContext()).getUserInfoDao().insert(user);
                    CasarLoginResult result = new CasarLoginResult();
                    result.setAccess_token(user.getAccess_token());
                    // Only is_member == 1 counts as a member; 0 or any other value gives false.
                    result.setMember(user.getIs_member() == 1);
                    callback.onLoadingSuccess(result);
                }, e -> callback.onLoadingFailed(String.valueOf(e.getMessage())));
    }
}
