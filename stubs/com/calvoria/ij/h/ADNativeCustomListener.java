/*
 * Stand-in for the ad SDK's custom native ad listener (an ad service is not rebuilt here; see
 * README).
 */
package com.calvoria.ij.h;

import android.view.View;

public interface ADNativeCustomListener {

  void onError(ADError error);

  void onSuccess();

  void onClose(int position, View view);
}
