/*
 * Handles banner calls from the native extension. execute picks an operation by funKey, reads its
 * arguments from fixed positions in freObjects, and routes it to the Banner stored under the
 * target string passed as the last argument. addBanner must succeed for a target first, because
 * every other operation does nothing when no Banner is mapped to that target. Each target holds at
 * most one banner, and adding again under the same target tears the old one down first. The three
 * constants are the prefixes of the event names Banner broadcasts.
 */
package com.calvoria.ij.h.ane;

import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

public class BannerManger extends AneFunction {

  public static final String onSuccess = "ad_banner_onSuccess";
  public static final String onClose = "ad_banner_onClose";
  public static final String onError = "ad_banner_onError";
  /**
   * Live banners keyed by target. Only addBanner puts or removes entries, so the removeBanner
   * operation forwards to the Banner but keeps its entry.
   */
  private Map<String, Banner> map = new HashMap<>();

  @Override
  protected FREObject execute(FREObject[] freObjects) throws Exception {
    // Any exception, such as a missing argument or a failed conversion, is logged and swallowed,
    // and the method returns null on every path.
    try {
      if (funKey.equals("addBanner")) {
        // Arguments start at index 1, and index 0 is not read here. addBanner takes six: a
        // position flag, a margin, a width, a height, a flag handed to Banner as its show
        // argument, and the target.
        int bannerShow = freObjects[1].getAsInt();

        int bannerMargin = freObjects[2].getAsInt();

        int bannerWidth = freObjects[3].getAsInt();

        int bannerHeight = freObjects[4].getAsInt();

        boolean bannerRefresh = freObjects[5].getAsBool();

        String target = freObjects[6].getAsString();
        addBanner(bannerShow, bannerMargin, bannerWidth, bannerHeight, bannerRefresh, target);
      } else if (funKey.equals("setRefresh")) {
        int time = freObjects[1].getAsInt();
        String target = freObjects[2].getAsString();
        setRefresh(time, target);
      } else if (funKey.equals("setVisible")) {
        boolean visible = freObjects[1].getAsBool();
        String target = freObjects[2].getAsString();
        setVisible(visible, target);
      } else if (funKey.equals("loadAd")) {
        String target = freObjects[1].getAsString();
        loadAd(target);
      } else if (funKey.equals("removeBanner")) {
        String target = freObjects[1].getAsString();
        removeBanner(target);
      } else if (funKey.equals("setBackgroupColor")) {
        String color = freObjects[1].getAsString();
        String target = freObjects[2].getAsString();
        setBackgroupColor(color, target);
      } else if (funKey.equals("setTitleFontSize")) {
        // Font sizes arrive as ints and widen to float when passed on to setTitleFontSize and
        // setSubtitleFontSize.
        int fontSize = freObjects[1].getAsInt();
        String target = freObjects[2].getAsString();
        setTitleFontSize(fontSize, target);
      } else if (funKey.equals("setSubtitleFontSize")) {
        int fontSize = freObjects[1].getAsInt();
        String target = freObjects[2].getAsString();
        setSubtitleFontSize(fontSize, target);
      } else if (funKey.equals("setTitleColor")) {
        String color = freObjects[1].getAsString();
        String target = freObjects[2].getAsString();
        setTitleColor(color, target);
      } else if (funKey.equals("setSubtitleColor")) {
        String color = freObjects[1].getAsString();
        String target = freObjects[2].getAsString();
        setSubtitleColor(color, target);
      }
    } catch (Exception e) {
      Log.e("ADTools.initSdk", e.getMessage());
    }

    return null;
  }

  private void addBanner(int bannerShow, int bannerMargin, int bannerWidth, int bannerHeight,
      boolean bannerRefresh, String target) {
    // When isInit is false, no banner is created and the error event for this target carries "sdk
    // not init".
    if (!isInit) {
      AneEventBroadcast.broadcast(onError + target, "sdk not init");
      return;
    }
    if (isValidActivity(freContext.getActivity())) {
      // A banner already mapped to this target is replaced. Its ad is removed, its container is
      // detached from its parent view so it no longer takes screen space, and its map entry is
      // dropped before the new one is built.
      Banner banner = getBanner(target);
      if (banner != null) {
        banner.removeBanner();
        if (banner.getContainer() != null) {
          ViewParent viewParent = banner.getContainer().getParent();
          if (viewParent != null && viewParent instanceof ViewGroup) {
            ((ViewGroup) viewParent).removeView(banner.getContainer());
          }
        }
        map.remove(target);
      }

      // A width of 0 or less becomes MATCH_PARENT. Any other width goes through dip2px.
      if (bannerWidth <= 0) {
        bannerWidth = FrameLayout.LayoutParams.MATCH_PARENT;
      } else {
        bannerWidth = dip2px(freContext.getActivity(), bannerWidth);
      }
      // A height of 0 or less falls back to 50 passed through dip2px, so a call with height 0 gets
      // the same size as one with height 50.
      if (bannerHeight <= 0) {
        bannerHeight = dip2px(freContext.getActivity(), 50);
      } else {
        bannerHeight = dip2px(freContext.getActivity(), bannerHeight);
      }
      FrameLayout.LayoutParams layoutParams =
          new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
      // Position flag 0 pins the container to top centre and uses the margin as a top margin. Any
      // other value pins it to bottom centre and uses the margin as a bottom margin. For example,
      // flag 1 with margin 10 gives a bottom margin of dip2px(10).
      if (bannerShow == 0) {
        layoutParams.topMargin = dip2px(freContext.getActivity(), bannerMargin);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
      } else {
        layoutParams.bottomMargin = dip2px(freContext.getActivity(), bannerMargin);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
      }

      // Each banner gets its own FrameLayout, added over the activity content with the computed
      // size and gravity. The Banner then hands this container to ADShow.addBanner.
      FrameLayout container = new FrameLayout(freContext.getActivity());
      freContext.getActivity().addContentView(container, layoutParams);

      banner = new Banner(freContext.getActivity(), container, bannerRefresh, target);
      map.put(target, banner);
    } else {
      // When isValidActivity rejects the current activity, nothing is created and the error event
      // carries "Activity is not running".
      AneEventBroadcast.broadcast(onError + target, "Activity is not running");
    }
  }

  private void setRefresh(int time, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setRefresh(time);
    }
  }

  private void setVisible(boolean visible, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setVisible(visible);
    }
  }

  private void loadAd(String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.loadAd();
    }
  }

  private void removeBanner(String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.removeBanner();
    }
  }

  public void setBackgroupColor(String color, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setBackgroupColor(color);
    }
  }

  public void setTitleFontSize(float fontSize, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setTitleFontSize(fontSize);
    }
  }

  public void setTitleColor(String color, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setTitleColor(color);
    }
  }

  public void setSubtitleFontSize(float fontSize, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setSubtitleFontSize(fontSize);
    }
  }

  public void setSubtitleColor(String color, String target) {
    Banner banner = getBanner(target);
    if (banner != null) {
      banner.setSubtitleColor(color);
    }
  }

  /**
   * Returns null for an unknown target. The operation methods treat that as a no-op, and addBanner
   * treats it as nothing to replace.
   */
  private Banner getBanner(String target) {
    return map.get(target);
  }
}
