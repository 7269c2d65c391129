/*
 * Drives each manager through AirHostExample, which loads AneExtension, creates its context and
 * runs each call line the way the AIR runtime would. Every assertion then reads the status events,
 * return values, views or started activities that the managers leave behind. The first group
 * follows each ad kind from add to close, and the second checks the guards and error paths. An
 * event code is the prefix, the callback name and the target run together, with the level after a
 * space.
 */
package com.calvoria.ij.h.ane;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Each job through the extension as the AIR runtime joins it, then the rules that the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class AneExtensionTest {

  /** Each add* call, and the error event that it answers with, before its target. */
  private static final String[][] ADDS = {
      {"banner addBanner 1 10 320 50 true t", "ad_banner_onErrort"},
      {"interstitial addInterstitial false t", "ad_interstital_onErrort"},
      {"reward addReward false t", "ad_reward_onErrort"},
      {"rewardPreLoad addReward t", "ad_rewardpre_onErrort"},
      {"nativeCustom addNativeCustom 200 100 5 6 true true 2 t", "ad_nativecustom_onErrort"},
      {"splash addSplash 3000 t true", "ad_splash_onErrort"}};

  private final AirHostExample host = new AirHostExample();

  @Before
  public void setUp() {
    // isInit is static and shared by all managers, so without this reset a test that ran initSdk
    // would let later tests past the sdk not init guard.
    AneFunction.isInit = false;
    host.start();
  }

  private ViewGroup content() {
    return host.activity.findViewById(android.R.id.content);
  }

  // The jobs.

  @Test
  public void initSdkLetsAddCallsThrough() throws Exception {
    host.call("interstitial addInterstitial false i1");
    assertNull(host.call("init initSdk app1"));
    host.call("interstitial addInterstitial false i1");
    // initSdk returns null and sends no event, and the add after it is expected to be silent, so
    // only the refusal from before init remains.
    assertEquals(asList("ad_interstital_onErrori1 sdk not init"), host.events());
  }

  @Test
  public void bannerShowsAtTheBottomAndTakesItsSettings() throws Exception {
    host.call("init initSdk app1");
    host.call("banner addBanner 1 10 320 50 false b1");
    // With show false the add alone reports nothing; the single onSuccess in the final list comes
    // from loadAd.
    assertEquals(emptyList(), host.events());
    host.call("banner loadAd b1");
    host.call("banner setBackgroupColor #000080 b1");
    host.call("banner setTitleColor #FF0000 b1");
    host.call("banner setSubtitleColor #00FF00 b1");
    host.call("banner setTitleFontSize 20 b1");
    host.call("banner setSubtitleFontSize 10 b1");
    host.call("banner setRefresh 30 b1");

    // The manager's container is the first child of the content view, and the placeholder sits
    // inside it; position 1 is expected at the bottom, with its 10 kept as a bottom margin.
    FrameLayout container = (FrameLayout) content().getChildAt(0);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
    assertEquals(320, params.width);
    assertEquals(50, params.height);
    assertEquals(10, params.bottomMargin);
    assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
    LinearLayout placeholder = (LinearLayout) container.getChildAt(0);
    TextView title = (TextView) placeholder.getChildAt(0);
    TextView subtitle = (TextView) placeholder.getChildAt(1);
    // The setters reach the views inside the banner: the background goes on the placeholder, and
    // the colours and sizes go on its two labels; sizes are read back in pixels.
    assertEquals(Color.parseColor("#000080"),
        ((ColorDrawable) placeholder.getBackground()).getColor());
    assertEquals(Color.RED, title.getCurrentTextColor());
    assertEquals(Color.GREEN, subtitle.getCurrentTextColor());
    assertEquals(20f, title.getTextSize(), 0.01f);
    assertEquals(10f, subtitle.getTextSize(), 0.01f);

    host.call("banner setVisible false b1");
    assertEquals(View.GONE, placeholder.getVisibility());
    host.call("banner removeBanner b1");
    assertEquals(0, container.getChildCount());
    // removeBanner empties the container and sends onClose; loadAd is the only other call here
    // that is expected to send an event.
    assertEquals(asList("ad_banner_onSuccessb1", "ad_banner_onCloseb1"), host.events());
  }

  @Test
  public void interstitialLoadsShowsAndCloses() throws Exception {
    host.call("init initSdk app1");
    host.call("interstitial addInterstitial false i1");
    host.call("interstitial loadAd i1");
    host.call("interstitial showAd i1");
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
    host.call("interstitial closeAd i1");
    assertFalse(ShadowDialog.getLatestDialog().isShowing());
    assertEquals(asList("ad_interstital_onSuccessi1", "ad_interstital_onClosei1"), host.events());
  }

  @Test
  public void rewardExpiresAfterItsLoadAndRewardsWhenShown() throws Exception {
    assertRewardPlaysOut("reward", "addReward false r1", "loadAd false r1", "ad_reward_", "r1");
  }

  @Test
  public void preloadedRewardExpiresAfterItsLoadAndRewardsWhenShown() throws Exception {
    assertRewardPlaysOut("rewardPreLoad", "addReward p1", "loadAd p1", "ad_rewardpre_", "p1");
  }

  private void assertRewardPlaysOut(String name, String add, String load, String prefix,
      String target) throws Exception {
    host.call("init initSdk app1");
    host.call(name + " " + add);
    assertNull(host.call(name + " getExpireTimestamp " + target));
    host.call(name + " " + load);
    // The load is expected to set the expiry one hour ahead, 60 × 60 × 1000 = 3,600,000 ms after
    // now; the delta of one minute covers the time between the load and this line.
    assertEquals(System.currentTimeMillis() + 60 * 60 * 1000,
        host.call(name + " getExpireTimestamp " + target).getAsDouble(), 60 * 1000);
    host.call(name + " showAd " + target);
    // Showing uses up the loaded video: onReward and then onClose follow the load's onSuccess,
    // with no error.
    assertEquals(asList(prefix + "onSuccess" + target, prefix + "onReward" + target,
        prefix + "onClose" + target), host.events());
  }

  @Test
  public void nativeCustomLaysItsItemsAtItsPlace() throws Exception {
    host.call("init initSdk app1");
    host.call("nativeCustom addNativeCustom 200 100 5 6 true true 1 n1");
    // addNativeCustom asks for 1 item but loadAd 2 is expected to give two, so the count passed to
    // loadAd decides how many items appear.
    host.call("nativeCustom loadAd 2 n1");
    ViewGroup container = (ViewGroup) content().getChildAt(0);
    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
    assertEquals(asList(200, 100, 5, 6),
        asList(params.width, params.height, params.leftMargin, params.topMargin));
    assertEquals(2, container.getChildCount());

    ((ViewGroup) container.getChildAt(1)).getChildAt(1).performClick();
    // The click above hit item 1's Close button, which is there because showDisLikes is true; it
    // is expected to remove only that item, leaving one.
    assertEquals(1, container.getChildCount());
    host.call("nativeCustom setVisible false n1");
    assertEquals(View.GONE, container.getVisibility());
    host.call("nativeCustom destory n1");
    assertEquals(0, content().getChildCount());
    // destory takes the container off the content view; the single onClose comes from the Close
    // click, because destory is expected to send none.
    assertEquals(asList("ad_nativecustom_onSuccessn1", "ad_nativecustom_onClosen1"),
        host.events());
  }

  @Test
  public void splashStartsItsActivityAndPlaysOut() throws Exception {
    host.call("init initSdk app1");
    // true picks the stretched activity; host.call starts it and drains the main looper, so by now
    // the countdown has run out and the activity is finishing.
    host.call("splash addSplash 3000 s1 true");
    assertEquals(ADSplashActivity.class, host.started.getClass());
    assertTrue(host.started.isFinishing());
    View placeholder = ((ViewGroup) host.started.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, placeholder.getLayoutParams().width);
    placeholder.performClick();
    // The placeholder stays after the dismissal, so a click still reaches onClick after dismiss;
    // the countdown ticks are expected to send no events.
    assertEquals(asList("ad_splash_onSuccesss1", "ad_splash_dismisss1", "ad_splash_onClicks1"),
        host.events());
  }

  // The rules.

  @Test
  public void splashNotStretchedStartsItsOwnActivityWithTheSameExtras() throws Exception {
    host.call("init initSdk app1");
    host.call("splash addSplash 2000 s2 false");
    assertEquals(ADSplashNotStretchActivity.class, host.started.getClass());
    assertEquals("s2", host.started.getIntent().getStringExtra("target"));
    assertEquals(2000, host.started.getIntent().getIntExtra("fetchDelay", 0));
    View placeholder = ((ViewGroup) host.started.findViewById(android.R.id.content)).getChildAt(0);
    assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, placeholder.getLayoutParams().width);
    assertEquals(asList("ad_splash_onSuccesss2", "ad_splash_dismisss2"), host.events());
  }

  @Test
  public void everyAddBeforeInitSdkAnswersSdkNotInitAndCreatesNothing() throws Exception {
    assertEachAddAnswers("sdk not init");
  }

  @Test
  public void everyAddOnAFinishingActivityAnswersActivityIsNotRunning() throws Exception {
    host.call("init initSdk app1");
    // Finishing the activity makes isValidActivity reject it, even though initSdk has run.
    host.activity.finish();
    assertEachAddAnswers("Activity is not running");
  }

  private void assertEachAddAnswers(String level) throws Exception {
    for (String[] add : ADDS) {
      host.call(add[0]);
      assertEquals(add[1] + " " + level, host.events().get(host.events().size() - 1));
    }
    assertEquals(ADDS.length, host.events().size());
    assertEquals(0, content().getChildCount());
    assertNull(host.started);
  }

  @Test
  public void aMissingOrMistypedArgumentIsOnlyLogged() throws Exception {
    // With no appId, freObjects[1] is out of range, and an integer appId fails getAsString; both
    // throw before isInit is set, so InitManager only logs and the later add still meets sdk not
    // init.
    assertNull(host.call("init initSdk"));
    host.call("init initSdk 5");
    host.call("banner addBanner 1 10 320 50 true b1");
    assertEquals(asList("ad_banner_onErrorb1 sdk not init"), host.events());

    host.call("init initSdk app1");
    // Each line breaks one call: no funKey at all (args[0] throws inside AneFunction.call), a
    // missing target, yes for a boolean, a missing target, an integer where a string is read, two
    // for an int, and a missing stretch flag.
    String[] calls = {"banner", "banner addBanner 1 10 320 50 true",
        "interstitial addInterstitial yes i1", "reward getExpireTimestamp",
        "rewardPreLoad addReward 7", "nativeCustom loadAd two n1", "splash addSplash 3000 s1"};
    for (String call : calls) {
      assertNull(call, host.call(call));
    }
    assertEquals(1, host.events().size());
    assertEquals(0, content().getChildCount());
    assertNull(host.started);
  }

  @Test
  public void anSdkErrorReachesTheAirSideAsCodeAndMessage() throws Exception {
    host.call("init initSdk app1");
    host.call("interstitial addInterstitial false i1");
    host.call("interstitial showAd i1");
    host.call("reward addReward false r1");
    host.call("reward showAd r1");
    host.call("rewardPreLoad addReward p1");
    host.call("rewardPreLoad showAd p1");
    // Showing before loading is an SDK error, and its level is expected to be the code and the
    // message joined by a comma: 1 and ad not loaded give 1,ad not loaded.
    assertEquals(asList("ad_interstital_onErrori1 1,ad not loaded",
        "ad_reward_onErrorr1 1,ad not loaded", "ad_rewardpre_onErrorp1 1,ad not loaded"),
        host.events());
  }

  @Test
  @Config(qualifiers = "hdpi")
  public void bannerAtTheTopTakesFullWidthAndDefaultHeightInPixelsAndReplacesItsTarget()
      throws Exception {
    host.call("init initSdk app1");
    host.call("banner addBanner 1 10 320 50 true b1");
    // Adding again under the same target is expected to close the first banner with onClose before
    // the second shows, so only one container is left.
    host.call("banner addBanner 0 10 0 0 true b1");
    assertEquals(1, content().getChildCount());
    FrameLayout.LayoutParams params =
        (FrameLayout.LayoutParams) content().getChildAt(0).getLayoutParams();
    assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
    // hdpi density is 1.5, and the expected values match dip2px: height 0 gives (int)(50 × 1.5 +
    // 0.5) = 75, the margin 10 gives (int)(10 × 1.5 + 0.5) = 15, and width 0 becomes MATCH_PARENT.
    assertEquals(75, params.height);
    assertEquals(15, params.topMargin);
    assertEquals(0, params.bottomMargin);
    assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, params.gravity);
    assertEquals(asList("ad_banner_onSuccessb1", "ad_banner_onCloseb1", "ad_banner_onSuccessb1"),
        host.events());
  }
}
