/*
 * Wraps one ADShow reward video for a target string and relays its callbacks, including onReward,
 * as AneEventBroadcast events named by a RewardManager constant plus the target. loadAd and showAd
 * forward to the SDK object. getExpireTimestamp returns its expiry date, or null when the SDK
 * object is missing.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADRewardListener;
import com.calvoria.ij.h.ADShow;

import java.util.Date;

public class Reward implements ADRewardListener {

  private ADShow.ADReward reward;
  private String target;

  public Reward(Activity activity, boolean show, String target) {
    this.target = target;
    this.reward = ADShow.getInstance().addRewardVideo(activity, show, target, this);
  }

  public void loadAd(boolean show) {
    if (reward != null) {
      reward.loadAd(show);
    }
  }

  public void showAd() {
    if (reward != null) {
      reward.showAd();
    }
  }

  public Date getExpireTimestamp() {
    if (reward != null) {
      return reward.getExpireTimestamp();
    }

    return null;
  }

  @Override
  public void onError(ADError param) {
    // The error payload is the code and message joined by a comma.
    AneEventBroadcast.broadcast(RewardManager.onError + target,
        param.getErrorCode() + "," + param.getErrorMsg());
  }

  @Override
  public void onSuccess() {
    AneEventBroadcast.broadcast(RewardManager.onSuccess + target, "");
  }

  @Override
  public void onClose() {
    AneEventBroadcast.broadcast(RewardManager.onClose + target, "");
  }

  @Override
  public void onReward() {
    AneEventBroadcast.broadcast(RewardManager.onReward + target, "");
  }
}
