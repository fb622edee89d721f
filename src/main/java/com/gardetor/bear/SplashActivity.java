/*
 * Splash screen that asks for an ad and closes itself after about three seconds whether or not one
 * arrives. A fallback timer starts at once, and a loaded ad replaces it with a fresh three-second
 * timer while showing the image and the skip button. Tapping the ad opens its jump target and
 * cancels the timer, and the splash closes when the user returns to it. Tapping skip closes it
 * straight away.
 */
package com.gardetor.bear;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardetor.bearcost.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.quavafen.ad.splash.SplashAdCallback;
import com.quavafen.ad.splash.SplashAdInfo;
import com.quavafen.ad.splash.SplashAdManager;
import com.quavafen.jump.JumpRouter;
import com.quavafen.statistics.StatisticsManager;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView adImage;
    private TextView jumpButton;

    /**
     * Created on the UI thread while the activity is built, so its delayed runnables run on the
     * main thread.
     */
    private Handler handler = new Handler();

    private boolean returnToMain;
    private boolean adClicked;
    private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true).displayer(new FadeInBitmapDisplayer(1000)).build();
    private SplashAdInfo currentAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a5);

        adImage = (ImageView) findViewById(R.id.image);
        jumpButton = (TextView) findViewById(R.id.tv_jump);

        jumpButton.setOnClickListener(this);
        adImage.setOnClickListener(this);

        SplashAdManager.getInstance().requestAd(new SplashAdCallback() {
            @Override
            public void onSuccess(SplashAdInfo ad) {
                jumpButton.setVisibility(View.VISIBLE);
                currentAd = ad;
                ImageLoader.getInstance().displayImage(ad.getImageUrl(), adImage, displayOptions);

                // Drops the fallback timer so only the new three-second timer, counted from the
                // ad's arrival, closes the splash.
                handler.removeCallbacksAndMessages(null);

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        navigateToMain();
                    }
                }, 3000);

            }

            @Override
            public void onFail(String error) {

            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToMain();
            }
        }, 3000);

    }

    private void navigateToMain() {
        // MainActivity is started only when returnToMain is set; the splash finishes in either
        // case.
        if (returnToMain) {
            Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(mainIntent);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs on first display, when adClicked is still false; after an ad tap it
        // is true, so returning from the ad page closes the splash.
        if (adClicked) {
            navigateToMain();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image:
                // The click is recorded on every tap of the image, even before an ad has loaded.
                StatisticsManager.getInstance().doStatistics(null, "default", "click", "ad", -1);
                if (currentAd != null) {
                    JumpRouter.launchDirect(this, currentAd.getJumpUrl());
                    // All pending timers are cancelled so the splash stays open while the ad's
                    // target is shown.
                    handler.removeCallbacksAndMessages(null);
                    adClicked = true;
                }
                break;
            case R.id.tv_jump:
                navigateToMain();
                break;
        }
    }
}
