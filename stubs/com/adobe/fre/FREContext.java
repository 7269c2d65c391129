/*
 * Stand-in for the Adobe AIR runtime's FREContext. The host hands over the app's activity with
 * setActivity; status events are kept in order, as {code, level}, where the host reads them.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {

  private static Activity activity;
  private final List<String[]> statusEvents = new ArrayList<>();

  public static void setActivity(Activity hostActivity) {
    activity = hostActivity;
  }

  public Activity getActivity() {
    return activity;
  }

  public void dispatchStatusEventAsync(String code, String level) {
    statusEvents.add(new String[] {code, level});
  }

  public List<String[]> getStatusEvents() {
    return statusEvents;
  }

  public abstract Map<String, FREFunction> getFunctions();

  public abstract void dispose();
}
