package com.calvoria.ij.h.ane;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Does the AIR runtime's part and no more: under Robolectric a plain Activity is the app's
 * activity; the extension is loaded, its context created, and each call of
 * -Dcalls="name funKey arg...; ..." is run, with what it returned and the status events it sent.
 * At the end the app activity's view tree is printed in place of a screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {

  Activity activity;
  /** The activity that the last call started, if any. */
  Activity started;
  private FREContext context;
  private Map<String, FREFunction> functions;

  void start() {
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    FREContext.setActivity(activity);
    FREExtension extension = new AneExtension();
    extension.initialize();
    context = extension.createContext("");
    functions = context.getFunctions();
  }

  /**
   * Runs "name funKey arg..." as ExtensionContext.call would: an integer token becomes an int,
   * true or false a boolean, anything else a string. An activity that the call starts is started,
   * and the main looper runs until nothing is left to do.
   */
  FREObject call(String line) throws Exception {
    String[] tokens = line.trim().split("\\s+");
    FREObject[] args = new FREObject[tokens.length - 1];
    for (int i = 1; i < tokens.length; i++) {
      String token = tokens[i];
      if (token.matches("-?\\d+")) {
        args[i - 1] = FREObject.newObject(Integer.parseInt(token));
      } else if (token.equals("true") || token.equals("false")) {
        args[i - 1] = FREObject.newObject(Boolean.parseBoolean(token));
      } else {
        args[i - 1] = FREObject.newObject(token);
      }
    }
    FREObject result = functions.get(tokens[0]).call(context, args);
    Intent intent = shadowOf(activity).getNextStartedActivity();
    if (intent != null) {
      Class<? extends Activity> type =
          Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      started = Robolectric.buildActivity(type, intent).setup().get();
    }
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    while (!looper.getNextScheduledTaskTime().isZero()) {
      looper.runToNextTask();
    }
    return result;
  }

  /** Every status event so far, in order, as "code level". */
  List<String> events() {
    List<String> events = new ArrayList<>();
    for (String[] event : context.getStatusEvents()) {
      events.add((event[0] + " " + event[1]).trim());
    }
    return events;
  }

  @Test
  public void run() throws Exception {
    start();
    int printed = 0;
    for (String line : System.getProperty("calls", "").split(";")) {
      if (line.isBlank()) {
        continue;
      }
      FREObject result = call(line);
      System.out.println("call " + line.trim() + " -> "
          + (result == null ? "null" : String.valueOf((long) result.getAsDouble())));
      List<String> events = events();
      for (; printed < events.size(); printed++) {
        System.out.println("  event " + events.get(printed));
      }
    }
    System.out.println("screen:");
    print(activity.findViewById(android.R.id.content), "  ");
  }

  private static void print(View view, String indent) {
    StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
        .append(' ').append(view.getWidth()).append('x').append(view.getHeight());
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params instanceof FrameLayout.LayoutParams) {
      int gravity = ((FrameLayout.LayoutParams) params).gravity;
      if (gravity != FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
        line.append(" gravity=0x").append(Integer.toHexString(gravity));
      }
    }
    if (params instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
      if (margins.leftMargin != 0 || margins.topMargin != 0 || margins.rightMargin != 0
          || margins.bottomMargin != 0) {
        line.append(" margins=").append(margins.leftMargin).append(',').append(margins.topMargin)
            .append(',').append(margins.rightMargin).append(',').append(margins.bottomMargin);
      }
    }
    line.append(view.getVisibility() == View.VISIBLE ? " visible"
        : view.getVisibility() == View.GONE ? " gone" : " invisible");
    if (view instanceof TextView) {
      line.append(" \"").append(((TextView) view).getText()).append('"');
    }
    System.out.println(line);
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i), indent + "  ");
      }
    }
  }
}
