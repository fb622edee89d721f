/*
 * Stand-in for the splash ad service (not to be had): no ad, unless a caller (a test, a run)
 * has set one with setAd, then that one.
 */
package com.quavafen.ad.splash;

public class SplashAdManager {

    private static final SplashAdManager INSTANCE = new SplashAdManager();

    private SplashAdInfo ad;

    public static SplashAdManager getInstance() {
        return INSTANCE;
    }

    /** 设置要返回的广告，null 表示没有广告 */
    public void setAd(SplashAdInfo ad) {
        this.ad = ad;
    }

    public void requestAd(SplashAdCallback callback) {
        if (ad == null) {
            callback.onFail("no ad");
        } else {
            callback.onSuccess(ad);
        }
    }
}
