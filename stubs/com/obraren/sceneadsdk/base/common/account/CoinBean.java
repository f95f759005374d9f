// Stand-in for the maker SDK's com.obraren.sceneadsdk.base.common.account.CoinBean (not served): the
// user's coin balance (fastjson bean).
package com.obraren.sceneadsdk.base.common.account;

public class CoinBean {
    private int coin;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
