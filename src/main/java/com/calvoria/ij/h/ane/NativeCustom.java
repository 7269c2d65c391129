/*
 * Wraps one ADShow native custom ad for a target string, created with a size, a left and top
 * position, a visibility flag, a dislike flag and a load count. loadAd, show and closeAd forward
 * to it: show maps to setVisible and closeAd maps to destroy. The SDK callbacks become
 * AneEventBroadcast events named by a NativeCustomManager constant plus the target.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;
import android.view.View;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADNativeCustomListener;
import com.calvoria.ij.h.ADShow;

public class NativeCustom implements ADNativeCustomListener {

  private ADShow.ADNativeCustom nativeCustom;
  private String target;

  public NativeCustom(Activity activity, int width, int height, int leftPos, int topPos,
      boolean show, boolean showDisLikes, int loadNum, String target) {
    this.target = target;

    this.nativeCustom = ADShow.getInstance()
        .adNativeCustom(activity, width, height, leftPos, topPos, show, showDisLikes, loadNum,
            target, this);
  }

  public void loadAd(int count) {
    if (nativeCustom != null) {
      nativeCustom.loadAd(count);
    }
  }

  public void show(boolean show) {
    if (nativeCustom != null) {
      nativeCustom.setVisible(show);
    }
  }

  public void closeAd() {
    if (nativeCustom != null) {
      nativeCustom.destroy();
    }
  }

  @Override
  public void onClose(int position, View view) {
    AneEventBroadcast.broadcast(NativeCustomManager.onClose + target, "");
  }

  @Override
  public void onError(ADError param) {
    AneEventBroadcast.broadcast(NativeCustomManager.onError + target,
            param.getErrorCode() + "," + param.getErrorMsg());
  }

  @Override
  public void onSuccess() {
    AneEventBroadcast.broadcast(NativeCustomManager.onSuccess + target, "");
  }
}
