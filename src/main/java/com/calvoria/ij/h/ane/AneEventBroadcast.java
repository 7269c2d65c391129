package com.calvoria.ij.h.ane;

import com.adobe.fre.FREContext;

/**
 * Sends ad callbacks to the ActionScript side as status events on the extension's context.
 */
public class AneEventBroadcast {

  private static FREContext context;

  public static void setContext(FREContext freContext) {
    context = freContext;
  }

  public static void broadcast(String code, String level) {
    context.dispatchStatusEventAsync(code, level);
  }
}
