/*
 * Stand-in for the ad SDK (an ad service, not rebuilt here; see README). No network: each ad is a
 * plain placeholder view or dialog, and the listeners hear what a real ad would report.
 */
package com.calvoria.ij.h;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

public class ADShow {

  /** The error code reported when an ad is shown before it is loaded. */
  private static final int ERROR_NOT_LOADED = 1;
  private static final long EXPIRE_MILLIS = 60 * 60 * 1000;
  private static final ADShow instance = new ADShow();

  public static ADShow getInstance() {
    return instance;
  }

  /** No ad service is reached, so there is nothing to set up. */
  public void init(Context context, String appId) {
  }

  public ADBanner addBanner(Activity activity, FrameLayout container, boolean show,
      ADListener listener) {
    return new ADBanner(activity, container, show, listener);
  }

  public ADInterstitial addInterstitial(Activity activity, boolean autoShow, String target,
      ADListener listener) {
    return new ADInterstitial(activity, autoShow, listener);
  }

  public ADReward addRewardVideo(Activity activity, boolean show, String target,
      ADRewardListener listener) {
    return new ADReward(listener);
  }

  public ADRewardNative adPreVideo(Activity activity, String target, ADRewardListener listener) {
    return new ADRewardNative(listener);
  }

  public ADNativeCustom adNativeCustom(Activity activity, int width, int height, int leftPos,
      int topPos, boolean show, boolean showDisLikes, int loadNum, String target,
      ADNativeCustomListener listener) {
    return new ADNativeCustom(activity, width, height, leftPos, topPos, show, showDisLikes,
        listener);
  }

  public ADSplash addSplash(Activity activity, ViewGroup container, View skipView, int fetchDelay,
      ADSplashListener listener) {
    return new ADSplash(activity, container, false, listener);
  }

  public ADSplash addSplash(Activity activity, ViewGroup container, View skipView, int fetchDelay,
      boolean isStretch, ADSplashListener listener) {
    return new ADSplash(activity, container, isStretch, listener);
  }

  private static TextView label(Context context, String text, int background) {
    TextView view = new TextView(context);
    view.setText(text);
    view.setTextColor(Color.WHITE);
    view.setBackgroundColor(background);
    view.setGravity(Gravity.CENTER);
    view.setPadding(16, 16, 16, 16);
    return view;
  }

  private static ADError notLoaded() {
    return new ADError(ERROR_NOT_LOADED, "ad not loaded");
  }

  /** A title and a subtitle on a solid background, in the container that the app gives. */
  public static class ADBanner {

    private final FrameLayout container;
    private final ADListener listener;
    private final LinearLayout placeholder;
    private final TextView title;
    private final TextView subtitle;
    private int refreshSeconds;

    ADBanner(Activity activity, FrameLayout container, boolean show, ADListener listener) {
      this.container = container;
      this.listener = listener;
      title = label(activity, "Banner ad", Color.TRANSPARENT);
      subtitle = label(activity, "placeholder", Color.TRANSPARENT);
      title.setPadding(0, 0, 0, 0);
      subtitle.setPadding(0, 0, 0, 0);
      subtitle.setTextColor(Color.parseColor("#BBDEFB"));
      placeholder = new LinearLayout(activity);
      placeholder.setOrientation(LinearLayout.VERTICAL);
      placeholder.setBackgroundColor(Color.parseColor("#1565C0"));
      placeholder.addView(title,
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
      placeholder.addView(subtitle,
          new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
      if (show) {
        loadAd();
      }
    }

    public void loadAd() {
      if (placeholder.getParent() == null) {
        container.addView(placeholder, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
      }
      listener.onSuccess();
    }

    public void setRefresh(int seconds) {
      refreshSeconds = seconds;
    }

    public void setVisible(boolean visible) {
      placeholder.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setBackgroupColor(String color) {
      placeholder.setBackgroundColor(Color.parseColor(color));
    }

    public void setTitleFontSize(float fontSize) {
      title.setTextSize(fontSize);
    }

    public void setTitleColor(String color) {
      title.setTextColor(Color.parseColor(color));
    }

    public void setSubtitleFontSize(float fontSize) {
      subtitle.setTextSize(fontSize);
    }

    public void setSubtitleColor(String color) {
      subtitle.setTextColor(Color.parseColor(color));
    }

    public void removeBanner() {
      container.removeView(placeholder);
      listener.onClose();
    }
  }

  /** A placeholder dialog over the activity. */
  public static class ADInterstitial {

    private final Activity activity;
    private final boolean autoShow;
    private final ADListener listener;
    private boolean loaded;
    private Dialog dialog;

    ADInterstitial(Activity activity, boolean autoShow, ADListener listener) {
      this.activity = activity;
      this.autoShow = autoShow;
      this.listener = listener;
    }

    public void loadAd() {
      loaded = true;
      listener.onSuccess();
      if (autoShow) {
        show();
      }
    }

    public void show() {
      if (!loaded) {
        listener.onError(notLoaded());
        return;
      }
      dialog = new Dialog(activity);
      dialog.setContentView(label(activity, "Interstitial ad", Color.parseColor("#2E7D32")));
      dialog.setOnDismissListener(d -> listener.onClose());
      dialog.show();
    }

    public void closeAd() {
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  /** A rewarded video that expires an hour after its load and is used up when shown. */
  public static class ADRewardNative {

    private final ADRewardListener listener;
    private Date expireTimestamp;

    ADRewardNative(ADRewardListener listener) {
      this.listener = listener;
    }

    public void loadAd() {
      expireTimestamp = new Date(System.currentTimeMillis() + EXPIRE_MILLIS);
      listener.onSuccess();
    }

    public void showAd() {
      if (expireTimestamp == null) {
        listener.onError(notLoaded());
        return;
      }
      expireTimestamp = null;
      listener.onReward();
      listener.onClose();
    }

    public Date getExpireTimestamp() {
      return expireTimestamp;
    }
  }

  public static class ADReward extends ADRewardNative {

    ADReward(ADRewardListener listener) {
      super(listener);
    }

    public void loadAd(boolean show) {
      loadAd();
      if (show) {
        showAd();
      }
    }
  }

  /** Placeholder items stacked in a container laid over the activity at the given place. */
  public static class ADNativeCustom {

    private final Activity activity;
    private final boolean showDisLikes;
    private final ADNativeCustomListener listener;
    private final LinearLayout container;
    private final FrameLayout.LayoutParams params;

    ADNativeCustom(Activity activity, int width, int height, int leftPos, int topPos,
        boolean show, boolean showDisLikes, ADNativeCustomListener listener) {
      this.activity = activity;
      this.showDisLikes = showDisLikes;
      this.listener = listener;
      container = new LinearLayout(activity);
      container.setOrientation(LinearLayout.VERTICAL);
      setVisible(show);
      params = new FrameLayout.LayoutParams(width, height);
      params.leftMargin = leftPos;
      params.topMargin = topPos;
    }

    public void loadAd(int count) {
      if (container.getParent() == null) {
        activity.addContentView(container, params);
      }
      container.removeAllViews();
      for (int i = 0; i < count; i++) {
        LinearLayout item = new LinearLayout(activity);
        item.setBackgroundColor(Color.parseColor("#EF6C00"));
        item.addView(label(activity, "Native ad " + (i + 1), Color.TRANSPARENT),
            new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (showDisLikes) {
          Button close = new Button(activity);
          close.setText("Close");
          int position = i;
          close.setOnClickListener(v -> {
            container.removeView(item);
            listener.onClose(position, item);
          });
          item.addView(close);
        }
        container.addView(item,
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
      }
      listener.onSuccess();
    }

    public void setVisible(boolean visible) {
      container.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void destroy() {
      if (container.getParent() != null) {
        ((ViewGroup) container.getParent()).removeView(container);
      }
    }
  }

  /** A placeholder that counts 3 s down, then dismisses itself and finishes the activity. */
  public static class ADSplash {

    private final Activity activity;
    private final ADSplashListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    ADSplash(Activity activity, ViewGroup container, boolean isStretch,
        ADSplashListener listener) {
      this.activity = activity;
      this.listener = listener;
      TextView placeholder = label(activity, "Splash ad", Color.parseColor("#6A1B9A"));
      placeholder.setOnClickListener(v -> listener.onClicked());
      int size = isStretch ? ViewGroup.LayoutParams.MATCH_PARENT
          : ViewGroup.LayoutParams.WRAP_CONTENT;
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
      if (container == null) {
        activity.addContentView(placeholder, params);
      } else {
        container.addView(placeholder, params);
      }
      listener.onSuccess();
      tick(3000);
    }

    private void tick(long millisUntilFinished) {
      if (millisUntilFinished > 0) {
        listener.onTick(millisUntilFinished);
        handler.postDelayed(() -> tick(millisUntilFinished - 1000), 1000);
      } else {
        listener.onDismissed();
        activity.finish();
      }
    }
  }
}
