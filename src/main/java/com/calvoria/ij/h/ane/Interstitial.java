/*
 * Wraps one ADShow interstitial for a target string. The constructor creates it through ADShow
 * with this object as listener, and loadAd, show and closeAd forward to it when it exists. Its
 * callbacks become AneEventBroadcast events named by an InterstitialManager constant followed by
 * the target.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADListener;
import com.calvoria.ij.h.ADShow;

public class Interstitial implements ADListener {

  private ADShow.ADInterstitial interstitial;
  private String target;

  public Interstitial(Activity activity, boolean autoShow, String target) {
    this.target = target;
    this.interstitial = ADShow.getInstance().addInterstitial(activity, autoShow, target, this);
  }

  public void loadAd() {
    if (interstitial != null) {
      interstitial.loadAd();
    }
  }

  public void show() {
    if (interstitial != null) {
      interstitial.show();
    }
  }

  public void closeAd() {
    if (interstitial != null) {
      interstitial.closeAd();
    }
  }

  @Override
  public void onError(ADError param) {
    // The payload is the error code and message joined by a comma, for example "3,no fill".
    AneEventBroadcast.broadcast(InterstitialManager.onError + target,
        param.getErrorCode() + "," + param.getErrorMsg());
  }

  @Override
  public void onSuccess() {
    AneEventBroadcast.broadcast(InterstitialManager.onSuccess + target, "");
  }

  @Override
  public void onClose() {
    AneEventBroadcast.broadcast(InterstitialManager.onClose + target, "");
  }
}
