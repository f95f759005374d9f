// Stand-in for the maker ad SDK's LittleRewardView: the badge laid over a native ad when opening it
// earns a reward.
package com.obraren.sceneadsdk.adcore.ad.reward_download.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class LittleRewardView extends TextView {
    public LittleRewardView(Context context) {
        super(context);
        setText("点击领取奖励");
        setTextColor(0xFFFF5959);
        setGravity(Gravity.TOP | Gravity.END);
    }
}
