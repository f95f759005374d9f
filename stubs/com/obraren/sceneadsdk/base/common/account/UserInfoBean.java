// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.common.account.UserInfoBean (not served):
// the user-coin answer of the SDK server (fastjson bean).
package com.obraren.sceneadsdk.base.common.account;

public class UserInfoBean {
    private int awardCoin;
    private int awarDtime;
    private CoinBean userCoin;

    public int getAwardCoin() {
        return awardCoin;
    }

    public void setAwardCoin(int awardCoin) {
        this.awardCoin = awardCoin;
    }

    public int getAwarDtime() {
        return awarDtime;
    }

    public void setAwarDtime(int awarDtime) {
        this.awarDtime = awarDtime;
    }

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }
}
