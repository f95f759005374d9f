// Stand-in for GroMore's RewardItem: the reward a finished video earns (the app reads none of it).
package com.bytedance.msdk.api.reward;

/**
 * Empty here; GroMore's reports verification, amount and reward name.
 */
public class RewardItem {
}
