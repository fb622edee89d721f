/*
 * Stand-in for the splash ad service's callback.
 */
package com.quavafen.ad.splash;

public interface SplashAdCallback {
    void onSuccess(SplashAdInfo ad);

    void onFail(String error);
}
