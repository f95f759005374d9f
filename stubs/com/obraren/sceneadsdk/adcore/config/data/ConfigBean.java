// Stand-in for the maker ad SDK's ConfigBean: the SDK's global config switches.
package com.obraren.sceneadsdk.adcore.config.data;

public class ConfigBean {
    private boolean showAdMarqueeView;

    public boolean isShowAdMarqueeView() {
        return showAdMarqueeView;
    }

    public void setShowAdMarqueeView(boolean showAdMarqueeView) {
        this.showAdMarqueeView = showAdMarqueeView;
    }
}
