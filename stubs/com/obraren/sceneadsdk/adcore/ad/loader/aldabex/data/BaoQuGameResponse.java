// Stand-in for the maker ad SDK's BaoQuGameResponse: the red-packet game server's answer (the "data"
// object of each scenead_activity_service/api/ad/baoqu/game/... call), parsed with fastjson.
package com.obraren.sceneadsdk.adcore.ad.loader.aldabex.data;

public class BaoQuGameResponse {
    /** The player's coins after the call. */
    public int coin;
    /** Red packets held and not yet opened. */
    public int redPacketCount;
    /** Coins this call awarded. */
    public int awardCoin;
    /** The red packet this call concerns, and the business id a double names it by. */
    public String redPacketId;
    public String redPacketBusinessId;
    /** The multiple a double applied. */
    public int multiple;
}
