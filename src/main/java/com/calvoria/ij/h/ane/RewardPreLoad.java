/*
 * Wraps one ADShow preloaded reward video, an ADRewardNative created by adPreVideo, for a target
 * string. It takes no show flag, loadAd and showAd forward without arguments, and
 * getExpireTimestamp returns the SDK expiry or null. Its callbacks, including onReward, become
 * AneEventBroadcast events named by a RewardPreLoadManager constant plus the target.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADRewardListener;
import com.calvoria.ij.h.ADShow;

import java.util.Date;

public class RewardPreLoad implements ADRewardListener {

  private ADShow.ADRewardNative reward;
  private String target;

  public RewardPreLoad(Activity activity, String target) {
    this.target = target;
    this.reward = ADShow.getInstance().adPreVideo(activity, target, this);
  }

  public void loadAd() {
    if (reward != null) {
      reward.loadAd();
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
    // The payload joins the error code and message with a comma.
    AneEventBroadcast.broadcast(RewardPreLoadManager.onError + target,
            param.getErrorCode() + "," + param.getErrorMsg());
  }

  @Override
  public void onSuccess() {
    AneEventBroadcast.broadcast(RewardPreLoadManager.onSuccess + target, "");
  }

  @Override
  public void onClose() {
    AneEventBroadcast.broadcast(RewardPreLoadManager.onClose + target, "");
  }

  @Override
  public void onReward() {
    AneEventBroadcast.broadcast(RewardPreLoadManager.onReward + target, "");
  }
}
