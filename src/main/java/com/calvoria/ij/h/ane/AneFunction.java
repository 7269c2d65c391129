package com.calvoria.ij.h.ane;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the managers. The AIR runtime calls {@link #call} with the funKey at args[0] and the
 * arguments from args[1] on; the manager dispatches on funKey in {@link #execute}.
 */
public abstract class AneFunction implements FREFunction {

  /**
   * Set once the ad SDK is initialised; one flag for all managers.
   */
  protected static boolean isInit;
  protected String funKey;
  protected FREContext freContext;

  @Override
  public FREObject call(FREContext context, FREObject[] args) {
    freContext = context;
    try {
      funKey = args[0].getAsString();
      return execute(args);
    } catch (Exception e) {
      Log.e("AneFunction", "call failed", e);
      return null;
    }
  }

  protected abstract FREObject execute(FREObject[] freObjects) throws Exception;

  protected boolean isValidActivity(Activity activity) {
    return activity != null && !activity.isFinishing();
  }

  protected int dip2px(Context context, float dpValue) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * density + 0.5f);
  }
}
