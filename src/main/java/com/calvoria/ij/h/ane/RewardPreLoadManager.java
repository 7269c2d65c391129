/*
 * Dispatches preloaded reward video calls by funKey to the RewardPreLoad stored under a target
 * string, which is the only argument of every call, at index 1. addReward must succeed for a
 * target before loadAd, showAd or getExpireTimestamp act; for an unknown target the first two do
 * nothing and the last returns null. The event constants differ from RewardManager's, so listeners
 * for the two reward kinds stay separate.
 */
package com.calvoria.ij.h.ane;

import android.util.Log;

import com.adobe.fre.FREObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardPreLoadManager extends AneFunction {

  public static final String onSuccess = "ad_rewardpre_onSuccess";
  public static final String onClose = "ad_rewardpre_onClose";
  public static final String onError = "ad_rewardpre_onError";
  public static final String onReward = "ad_rewardpre_onReward";

  /**
   * Holds one preloaded reward per target; addReward replaces any earlier entry.
   */
  private Map<String, RewardPreLoad> map = new HashMap<>();

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    try {
      if (funKey.equals("addReward")) {
        String target = freObjects[1].getAsString();
        addReward(target);
        return null;
      } else if (funKey.equals("loadAd")) {
        String target = freObjects[1].getAsString();
        loadAd(target);
        return null;
      } else if (funKey.equals("showAd")) {
        String target = freObjects[1].getAsString();
        showAd(target);
        return null;
      } else if (funKey.equals("getExpireTimestamp")) {
        String target = freObjects[1].getAsString();
        Date date = getExpireTimestamp(target);
        // Returns null when there is no reward or no date, otherwise the expiry in milliseconds
        // from Date.getTime.
        if (date == null) {
          return null;
        } else {
          return FREObject.newObject(date.getTime());
        }
      }
    } catch (Exception e) {
      Log.e("ADTools.initSdk", e.getMessage());
    }

    return null;
  }

  private void addReward(String target) {
    // Fails with an error event, not an exception, when the SDK is not initialised or the activity
    // is not valid.
    if (!isInit) {
      AneEventBroadcast.broadcast(onError + target, "sdk not init");
      return;
    }
    if (isValidActivity(freContext.getActivity())) {
      RewardPreLoad reward = getReward(target);
      if (reward != null) {
        map.remove(target);
      }

      reward = new RewardPreLoad(freContext.getActivity(), target);
      map.put(target, reward);
    } else {
      AneEventBroadcast.broadcast(onError + target, "Activity is not running");
    }
  }

  private void loadAd(String target) {
    RewardPreLoad reward = getReward(target);
    if (reward != null) {
      reward.loadAd();
    }
  }

  private void showAd(String target) {
    RewardPreLoad reward = getReward(target);
    if (reward != null) {
      reward.showAd();
    }
  }

  private Date getExpireTimestamp(String target) {
    RewardPreLoad reward = getReward(target);
    if (reward != null) {
      return reward.getExpireTimestamp();
    }

    return null;
  }

  private RewardPreLoad getReward(String target) {
    return map.get(target);
  }
}
