package com.gardetor.bear;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.gardetor.bearcost.R;
import com.quavafen.ad.splash.SplashAdInfo;
import com.quavafen.ad.splash.SplashAdManager;
import com.quavafen.stub.ApiServer;
import com.quavafen.webview.ContentWebViewActivity;

import java.time.Duration;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        // Sets the server.url property that the ad test reads to build its image and page URLs.
        server = TestSupport.startServer(null);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void withoutAdEndsAfterThreeSecondsOrOnSkip() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.tv_jump).getVisibility());
        // Finishing falls between 2900 and 3100 ms of simulated time.
        idle(2900);
        assertFalse(splash.isFinishing());
        idle(200);
        assertTrue(splash.isFinishing());
        // Timing out only finishes the activity; no other activity is started.
        assertNull(shadowOf(splash).getNextStartedActivity());

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        skipped.findViewById(R.id.tv_jump).performClick();
        assertTrue(skipped.isFinishing());
    }

    @Test
    public void adClickReportsAndJumpsThenEndsOnReturn() throws Exception {
        String url = System.getProperty("server.url");
        // The launch JSON names launch_vc_webView with an htmlUrl, which decides the activity
        // opened on click.
        SplashAdManager.getInstance().setAd(new SplashAdInfo(url + "/ad.png",
                "{\"launch\":\"launch_vc_webView\",\"launchParams\":{\"htmlUrl\":\"" + url + "/ad\"}}"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_jump).getVisibility());

        splash.findViewById(R.id.image).performClick();
        Intent jump = shadowOf(splash).getNextStartedActivity();
        assertEquals(ContentWebViewActivity.class.getName(), jump.getComponent().getClassName());
        // The click is logged as a funid=24 POST carrying functionid=ad and log_type=click.
        TestSupport.waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /utils_service/common?funid=24&")
                && r.contains("&functionid=ad&log_type=click&")));
        // Once the ad is clicked, the timer no longer ends the splash, even after five seconds.
        idle(5000);
        assertFalse(splash.isFinishing());

        // Returning, modelled as pause then resume, finishes the splash.
        controller.pause().resume();
        assertTrue(splash.isFinishing());
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
