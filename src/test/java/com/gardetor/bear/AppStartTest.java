/*
 * Tests that starting the application wires up its services and caches, and that bringing an
 * activity forward and back drives a foreground message and memory clearing. The first test checks
 * what application creation leaves behind: the MainService start, the shared context holders, the
 * push client and disk cache file naming. The second test counts messages with id 110001 through a
 * main-looper handler and moves Robolectric's simulated clock in fixed steps to pin down timing.
 * Each test first rebuilds static singletons, because Robolectric keeps static fields from the
 * previous test.
 */
package com.gardetor.bear;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.*;

import com.lannevo.Test7Activity;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quavafen.base.net.BaseNetController;
import com.quavafen.push.PushClientManager;
import com.quavafen.quavafen.MainService;
import com.quavafen.quavafen.MessageManager;

import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void startRunsEveryInit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric creates the application before the test body runs, so the service start made
        // during creation is already queued here.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), service.getComponent().getClassName());
        assertEquals("action_application_create", service.getAction());
        assertSame(app, QuavafenApplication.getInstance());
        assertSame(app, BaseNetController.context);
        PushClientManager push = PushClientManager.getInstance(app);
        assertTrue(push.isReadied() && push.isRegistered());

        // Each disk cache file name is the URL's hashCode plus a suffix taken from the last path
        // segment. A segment of "a%2520b.png" keeps ".a%20b.png", a "+" is kept as is, and a
        // segment holding "%20" or an empty last segment falls back to ".jpg".
        assertCacheName("http://h/x/a%2520b.png", ".a%20b.png");
        assertCacheName("http://h/a+b.png", ".a+b.png");
        assertCacheName("http://h/a%20b.png", ".jpg");
        assertCacheName("http://h/", ".jpg");
    }

    private static void assertCacheName(String url, String suffix) {
        assertEquals(url.hashCode() + suffix, ImageLoader.getInstance().getDiskCache().get(url).getName());
    }

    @Test
    public void foregroundOnceAndMemoryClearedInBackground() {
        List<Integer> got = new ArrayList<>();
        // The handler runs on the main looper, so messages are only recorded when the test
        // advances that looper.
        MessageManager.getInstance().registerHandler(110001, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                got.add(msg.what);
            }
        });
        MemoryCache memory = ImageLoader.getInstance().getMemoryCache();
        // This 1x1 bitmap is the probe for whether backgrounding clears the memory cache.
        memory.put("k", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

        // Together with the next steps, this bounds the foreground message to between 200 and 300
        // ms after setup.
        ActivityController<?> controller = Robolectric.buildActivity(Test7Activity.class).setup();
        idle(200);
        assertTrue(got.isEmpty());
        idle(100);
        assertEquals(List.of(110001), got);

        // A pause of only 100 ms followed by resume sends no second message and keeps the memory
        // cache.
        controller.pause();
        idle(100);
        controller.resume();
        idle(1000);
        assertEquals(1, got.size());
        assertNotNull(memory.get("k"));

        // After a pause lasting 300 ms, the memory cache no longer holds the entry.
        controller.pause();
        idle(300);
        assertNull(memory.get("k"));
    }

    /**
     * idleFor moves the main looper's clock forward by the given time and runs every task that
     * falls due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
