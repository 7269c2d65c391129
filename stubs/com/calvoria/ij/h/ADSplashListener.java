/*
 * Stand-in for the ad SDK's splash listener (an ad service is not rebuilt here; see README).
 */
package com.calvoria.ij.h;

public interface ADSplashListener {

  void onError(ADError error);

  void onSuccess();

  void onDismissed();

  void onTick(long millisUntilFinished);

  void onClicked();
}
