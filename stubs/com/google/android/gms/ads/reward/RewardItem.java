// Stand-in for the AdMob SDK: no network and no UI, only what AdMobHelper calls.
package com.google.android.gms.ads.reward;

/**
 * Has no getType or getAmount, unlike the SDK's RewardItem.
 */
public interface RewardItem {
}
