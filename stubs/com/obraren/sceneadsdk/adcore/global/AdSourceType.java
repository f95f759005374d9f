// Stand-in for the maker ad SDK's AdSourceType: the kind of ad a loader delivers.
package com.obraren.sceneadsdk.adcore.global;

public enum AdSourceType {
    SPLASH, REWARD_VIDEO, FULL_VIDEO, INTERACTION, BANNER, FEED, OTHER
}
