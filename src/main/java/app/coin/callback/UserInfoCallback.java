/*
 * Receives the outcome of a coin update: the refreshed user on success, or an error message.
 */
package app.coin.callback;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

/**
 * 更新金币结果的回调
 */
public interface UserInfoCallback {

    void onSuccess(UserInfoBean user);

    void onFailure(String message);

}
