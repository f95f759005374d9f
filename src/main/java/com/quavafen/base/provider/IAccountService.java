/*
 * Declares the account contract that other modules look up through ARouter, since it extends
 * IProvider, so callers depend only on these signatures. Login data comes in as a CasarLoginResult
 * or a raw String, stored values are read back as booleans, Strings or a CasarLoginResult, and
 * only the calls that report back take a LoadDataCallback or MallCallback.
 */
package com.quavafen.base.provider;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.quavafen.base.bean.CasarLoginResult;
import com.quavafen.base.bean.ChangeUserInfo;
import com.quavafen.base.bean.TaobaoUser;
import com.quavafen.base.callback.MallCallback;
import com.quavafen.base.data.LoadDataCallback;

public interface IAccountService extends IProvider {

    void gotoYouZanLogin();

    void gotoYouZanLogout(LoadDataCallback callback);

    void saveUserInfo(CasarLoginResult data);

    boolean needAutoWeb();

    void saveLoginResult(String data);

    /**
     * The two saveLoginResult overloads and saveNewLoginResult take different extra values, so an
     * implementation has to handle each form on its own.
     */
    void saveLoginResult(String data, boolean isHavedAuthTaobao);

    void saveNewLoginResult(String unionid, String access_token, CasarLoginResult data, boolean isHaveTaobao);

    /**
     * Overloads the one-argument saveUserInfo by adding a boolean flag.
     */
    void saveUserInfo(CasarLoginResult data, boolean isBindPhone);

    void cleanUserData();

    boolean isNewHavedLogin();

    void saveOldTaoBaoLogin();

    boolean getOldTaoBaoLogin();

    boolean hasMember();

    CasarLoginResult getUserInfo();

    String getUnionid();

    String getAccessToken();

    void updateUserInfo(ChangeUserInfo changeUserInfo, MallCallback callback);

    boolean hasBindPhone();

    void updateUserGender(int type, MallCallback callback);

    String getSecondAutoUrl();

    boolean isHavedAuthTb();

    void gotoNewAssociate(TaobaoUser user, LoadDataCallback callback);

    void gotoLoginWithTaoBao(TaobaoUser user, MallCallback callback);

}
