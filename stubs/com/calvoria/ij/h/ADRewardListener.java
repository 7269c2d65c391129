/*
 * Stand-in for the ad SDK's rewarded video listener (an ad service is not rebuilt here; see
 * README).
 */
package com.calvoria.ij.h;

public interface ADRewardListener extends ADListener {

  void onReward();
}
