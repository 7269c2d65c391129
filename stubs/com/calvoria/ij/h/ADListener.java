/*
 * Stand-in for the ad SDK's ad listener (an ad service is not rebuilt here; see README).
 */
package com.calvoria.ij.h;

public interface ADListener {

  void onError(ADError error);

  void onSuccess();

  void onClose();
}
