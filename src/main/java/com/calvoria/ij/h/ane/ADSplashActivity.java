package com.calvoria.ij.h.ane;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows a splash ad stretched to the screen; started by SplashManager.
 */
public class ADSplashActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    new Splash(this, extras.getInt("fetchDelay"), extras.getString("target"), true);
  }
}
