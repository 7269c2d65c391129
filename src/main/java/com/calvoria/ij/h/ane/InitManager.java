package com.calvoria.ij.h.ane;

import android.util.Log;

import com.adobe.fre.FREObject;
import com.calvoria.ij.h.ADShow;

/**
 * Initialises the ad SDK; until then every add* call answers "sdk not init".
 */
public class InitManager extends AneFunction {

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    try {
      if (funKey.equals("initSdk")) {
        String appId = freObjects[1].getAsString();
        ADShow.getInstance().init(freContext.getActivity(), appId);
        isInit = true;
      }
    } catch (Exception e) {
      Log.e("ADTools.initSdk", e.getMessage());
    }
    return null;
  }
}
