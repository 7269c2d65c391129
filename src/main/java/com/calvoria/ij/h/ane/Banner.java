/*
 * Wraps one ADShow banner for a target string, forwarding refresh, load, removal, visibility and
 * styling calls to the ADBanner that the constructor creates. The constructor registers this
 * object as that banner's listener. Each SDK callback (onError, onSuccess, onClose) is then
 * broadcast through AneEventBroadcast under a name made of a BannerManger constant with the target
 * appended. Every forwarding method does nothing when addBanner returned null.
 */
package com.calvoria.ij.h.ane;

import android.app.Activity;
import android.widget.FrameLayout;

import com.calvoria.ij.h.ADError;
import com.calvoria.ij.h.ADListener;
import com.calvoria.ij.h.ADShow;

public class Banner implements ADListener {

  private ADShow.ADBanner adBanner;
  /**
   * Suffix for every event name, so the receiving side can tell banners apart; BannerManger also
   * uses the same string as its map key. For example, target "top" turns onClose into
   * "ad_banner_onClosetop".
   */
  private String target;
  private FrameLayout frameLayout;

  public Banner(Activity activity, FrameLayout container, boolean show, String target) {
    this.target = target;
    this.frameLayout = container;
    this.adBanner = ADShow.getInstance().addBanner(activity, container, show, this);
  }

  public FrameLayout getContainer() {
    return frameLayout;
  }

  public void setRefresh(int seconds) {
    if (adBanner != null) {
      adBanner.setRefresh(seconds);
    }
  }

  public void loadAd() {
    if (adBanner != null) {
      adBanner.loadAd();
    }
  }

  public void removeBanner() {
    if (adBanner != null) {
      adBanner.removeBanner();
    }
  }

  public void setVisible(boolean visible) {
    if (adBanner != null) {
      adBanner.setVisible(visible);
    }
  }

  public void setBackgroupColor(String color) {
    if (adBanner != null) {
      adBanner.setBackgroupColor(color);
    }
  }

  public void setTitleFontSize(float fontSize) {
    if (adBanner != null) {
      adBanner.setTitleFontSize(fontSize);
    }
  }

  public void setTitleColor(String color) {
    if (adBanner != null) {
      adBanner.setTitleColor(color);
    }
  }

  public void setSubtitleFontSize(float fontSize) {
    if (adBanner != null) {
      adBanner.setSubtitleFontSize(fontSize);
    }
  }

  public void setSubtitleColor(String color) {
    if (adBanner != null) {
      adBanner.setSubtitleColor(color);
    }
  }

  @Override
  public void onError(ADError param) {
    // The payload joins code and message with a comma: error code 3 with message "no fill" gives
    // "3,no fill".
    AneEventBroadcast.broadcast(BannerManger.onError + target,
        param.getErrorCode() + "," + param.getErrorMsg());
  }

  @Override
  public void onSuccess() {
    AneEventBroadcast.broadcast(BannerManger.onSuccess + target, "");
  }

  @Override
  public void onClose() {
    AneEventBroadcast.broadcast(BannerManger.onClose + target, "");
  }
}
