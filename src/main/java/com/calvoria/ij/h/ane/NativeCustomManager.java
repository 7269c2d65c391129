/*
 * Dispatches native custom ad calls by funKey to the NativeCustom kept under a target string,
 * which is always the last argument. addNativeCustom reads eight arguments from indices 1 to 8 and
 * must succeed for a target before loadAd, setVisible or destory change anything; for an unknown
 * target those do nothing. Creating again under an existing target destroys the old ad and
 * replaces its map entry.
 */
package com.calvoria.ij.h.ane;

import android.util.Log;

import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

public class NativeCustomManager extends AneFunction {

  public static final String onSuccess = "ad_nativecustom_onSuccess";
  public static final String onClose = "ad_nativecustom_onClose";
  public static final String onError = "ad_nativecustom_onError";
  /**
   * Entries are put or replaced only by addCustom; destroying through the destory call leaves the
   * entry mapped.
   */
  private Map<String, NativeCustom> map = new HashMap<>();

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    try {
      // Width, height, left and top are passed to ADShow unchanged, with no dip2px conversion,
      // unlike the banner path.
      if (funKey.equals("addNativeCustom")) {
        int width = freObjects[1].getAsInt();
        int height = freObjects[2].getAsInt();
        int leftPos = freObjects[3].getAsInt();
        int topPos = freObjects[4].getAsInt();
        boolean show = freObjects[5].getAsBool();
        boolean showDisLikes = freObjects[6].getAsBool();
        int loadNum = freObjects[7].getAsInt();
        String target = freObjects[8].getAsString();
        addCustom(width, height, leftPos, topPos, show, showDisLikes, loadNum, target);
      } else if (funKey.equals("loadAd")) {
        int count = freObjects[1].getAsInt();
        String target = freObjects[2].getAsString();
        loadAd(count, target);
      } else if (funKey.equals("setVisible")) {
        boolean show = freObjects[1].getAsBool();
        String target = freObjects[2].getAsString();
        showAd(show, target);
      } else if (funKey.equals("destory")) {
        String target = freObjects[1].getAsString();
        closeAd(target);
      }
    } catch (Exception e) {
      Log.e("ADTools.initSdk", e.getMessage());
    }
    return null;
  }

  private void addCustom(int width, int height, int leftPos, int topPos, boolean show,
      boolean showDisLikes, int loadNum, String target) {
    // Reports "sdk not init" or "Activity is not running" as an error event for the target rather
    // than throwing.
    if (!isInit) {
      AneEventBroadcast.broadcast(onError + target, "sdk not init");
      return;
    }
    if (isValidActivity(freContext.getActivity())) {
      NativeCustom nativeCustom = getNativeCustom(target);
      // Destroying the old ad before building the new one keeps at most one native custom ad per
      // target.
      if (nativeCustom != null) {
        nativeCustom.closeAd();
        map.remove(target);
      }

      nativeCustom = new NativeCustom(freContext.getActivity(), width, height, leftPos, topPos,
          show, showDisLikes, loadNum, target);
      map.put(target, nativeCustom);
    } else {
      AneEventBroadcast.broadcast(onError + target, "Activity is not running");
    }
  }

  private void loadAd(int count, String target) {
    NativeCustom nativeCustom = getNativeCustom(target);
    if (nativeCustom != null) {
      nativeCustom.loadAd(count);
    }
  }

  private void showAd(boolean show, String target) {
    NativeCustom nativeCustom = getNativeCustom(target);
    if (nativeCustom != null) {
      nativeCustom.show(show);
    }
  }

  private void closeAd(String target) {
    NativeCustom nativeCustom = getNativeCustom(target);
    if (nativeCustom != null) {
      nativeCustom.closeAd();
    }
  }

  private NativeCustom getNativeCustom(String target) {
    return map.get(target);
  }
}
