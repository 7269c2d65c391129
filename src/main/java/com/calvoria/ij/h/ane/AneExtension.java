package com.calvoria.ij.h.ane;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The initializer class that the AIR runtime loads. Its context is where ad events are sent.
 */
public class AneExtension implements FREExtension {

  @Override
  public void initialize() {
  }

  @Override
  public FREContext createContext(String contextType) {
    AneContext context = new AneContext();
    AneEventBroadcast.setContext(context);
    return context;
  }

  @Override
  public void dispose() {
  }
}
