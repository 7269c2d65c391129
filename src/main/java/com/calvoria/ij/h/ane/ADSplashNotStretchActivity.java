package com.calvoria.ij.h.ane;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows a splash ad at its own size; started by SplashManager.
 */
public class ADSplashNotStretchActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle extras = getIntent().getExtras();
    new Splash(this, extras.getInt("fetchDelay"), extras.getString("target"));
  }
}
