/*
 * Dispatches interstitial calls from the native extension by funKey to the Interstitial stored
 * under a target string, which is the last argument of each call. addInterstitial must succeed for
 * a target before loadAd, showAd or closeAd have any effect, since those three do nothing for an
 * unknown target. Adding again under an existing target closes the old interstitial and replaces
 * it.
 */
package com.calvoria.ij.h.ane;

import android.util.Log;

import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

public class InterstitialManager extends AneFunction {

  public static final String onSuccess = "ad_interstital_onSuccess";
  public static final String onClose = "ad_interstital_onClose";
  public static final String onError = "ad_interstital_onError";
  /**
   * Holds one interstitial per target; entries are put or replaced only by addInterstitial.
   */
  private Map<String, Interstitial> map = new HashMap<>();

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    // Exceptions from argument access or conversion are logged and swallowed, and the method
    // returns null in every case.
    try {
      if (funKey.equals("addInterstitial")) {
        boolean show = freObjects[1].getAsBool();
        String target = freObjects[2].getAsString();
        addInterstitial(show, target);
      } else if (funKey.equals("loadAd")) {
        String target = freObjects[1].getAsString();
        loadAd(target);
      } else if (funKey.equals("showAd")) {
        String target = freObjects[1].getAsString();
        showAd(target);
      } else if (funKey.equals("closeAd")) {
        String target = freObjects[1].getAsString();
        closeAd(target);
      }
    } catch (Exception e) {
      Log.e("ADTools.initSdk", e.getMessage());
    }


    return null;
  }

  private void addInterstitial(boolean show, String target) {
    // Creation needs both SDK initialisation and a running activity. Each failure is reported as
    // an error event for this target instead of an exception.
    if (!isInit) {
      AneEventBroadcast.broadcast(onError + target, "sdk not init");
      return;
    }
    if (isValidActivity(freContext.getActivity())) {
      Interstitial interstitial = getInterstitial(target);
      if (interstitial != null) {
        interstitial.closeAd();
        map.remove(target);
      }

      interstitial = new Interstitial(freContext.getActivity(), show, target);
      map.put(target, interstitial);
    } else {
      AneEventBroadcast.broadcast(onError + target, "Activity is not running");
    }
  }

  private void loadAd(String target) {
    Interstitial interstitial = getInterstitial(target);
    if (interstitial != null) {
      interstitial.loadAd();
    }
  }

  private void showAd(String target) {
    Interstitial interstitial = getInterstitial(target);
    if (interstitial != null) {
      interstitial.show();
    }
  }

  private void closeAd(String target) {
    Interstitial interstitial = getInterstitial(target);
    if (interstitial != null) {
      interstitial.closeAd();
    }
  }

  private Interstitial getInterstitial(String target) {
    return map.get(target);
  }
}
