/*
 * Builds the table that routes each function name the AIR side calls to a new manager; that
 * manager then dispatches on the funKey in its first argument, and all managers share the static
 * init flag kept in AneFunction.
 */
package com.calvoria.ij.h.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers one manager under each name that the ActionScript side calls.
 */
public class AneContext extends FREContext {

  @Override
  public Map<String, FREFunction> getFunctions() {
    Map<String, FREFunction> functions = new HashMap<>();
    functions.put("init", new InitManager());
    functions.put("banner", new BannerManger());
    functions.put("interstitial", new InterstitialManager());
    functions.put("reward", new RewardManager());
    functions.put("rewardPreLoad", new RewardPreLoadManager());
    functions.put("nativeCustom", new NativeCustomManager());
    functions.put("splash", new SplashManager());
    return functions;
  }

  @Override
  public void dispose() {
  }
}
