/*
 * Dispatches reward video calls by funKey to the Reward stored under a target string, which is
 * always the last argument. addReward must succeed for a target first; for an unknown target,
 * loadAd and showAd do nothing and getExpireTimestamp returns null. getExpireTimestamp is the only
 * call that returns a value, the expiry in milliseconds from Date.getTime. The four constants
 * prefix the event names Reward broadcasts.
 */
package com.calvoria.ij.h.ane;

import android.util.Log;

import com.adobe.fre.FREObject;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class RewardManager extends AneFunction {

  public static final String onSuccess = "ad_reward_onSuccess";
  public static final String onClose = "ad_reward_onClose";
  public static final String onError = "ad_reward_onError";
  public static final String onReward = "ad_reward_onReward";

  private Map<String, Reward> map = new HashMap<>();

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    try {
      if (funKey.equals("addReward")) {
        // The flag read here is passed through to Reward as its show argument, and the same holds
        // for loadAd below.
        boolean isPortrait = freObjects[1].getAsBool();

        String target = freObjects[2].getAsString();
        addReward(isPortrait, target);
        return null;
      } else if (funKey.equals("loadAd")) {
        boolean isPortrait = freObjects[1].getAsBool();
        String target = freObjects[2].getAsString();
        loadAd(isPortrait, target);
        return null;
      } else if (funKey.equals("showAd")) {
        String target = freObjects[1].getAsString();
        showAd(target);
        return null;
      } else if (funKey.equals("getExpireTimestamp")) {
        String target = freObjects[1].getAsString();
        Date date = getExpireTimestamp(target);
        // A missing reward or a missing date yields null. Otherwise the result is milliseconds
        // since the epoch, so an expiry one minute after the epoch gives 60000.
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

  private void addReward(boolean isPortrait, String target) {
    if (!isInit) {
      AneEventBroadcast.broadcast(onError + target, "sdk not init");
      return;
    }
    if (isValidActivity(freContext.getActivity())) {
      Reward reward = getReward(target);
      // An existing reward under this target is only dropped from the map before the new one takes
      // its place.
      if (reward != null) {
        map.remove(target);
      }

      reward = new Reward(freContext.getActivity(), isPortrait, target);
      map.put(target, reward);
    } else {
      AneEventBroadcast.broadcast(onError + target, "Activity is not running");
    }
  }

  private void loadAd(boolean isPortrait, String target) {
    Reward reward = getReward(target);
    if (reward != null) {
      reward.loadAd(isPortrait);
    }
  }

  private void showAd(String target) {
    Reward reward = getReward(target);
    if (reward != null) {
      reward.showAd();
    }
  }

  private Date getExpireTimestamp(String target) {
    Reward reward = getReward(target);
    if (reward != null) {
      return reward.getExpireTimestamp();
    }

    return null;
  }

  private Reward getReward(String target) {
    return map.get(target);
  }
}
