/*
 * Stand-in for the splash ad service's ad record: its image and its jump JSON.
 */
package com.quavafen.ad.splash;

public class SplashAdInfo {

    private final String imageUrl;
    private final String jumpUrl;

    public SplashAdInfo(String imageUrl, String jumpUrl) {
        this.imageUrl = imageUrl;
        this.jumpUrl = jumpUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
