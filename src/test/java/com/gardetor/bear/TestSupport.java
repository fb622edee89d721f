package com.gardetor.bear;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.quavafen.ad.splash.SplashAdManager;
import com.quavafen.carlife.badge.BadgeManager;
import com.quavafen.stub.ApiServer;
import com.quavafen.update.ApkDownloader;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the server stand-in, waiting on the network, and fresh singletons. */
public final class TestSupport {

    /**
     * Only static helpers; no instances.
     */
    private TestSupport() {
    }

    /** Starts the server stand-in (tabs: null for its data file) and points the server setting at it. */
    public static ApiServer startServer(String tabsJson) throws IOException {
        // A given JSON string replaces the tab list the server returns.
        ApiServer server = tabsJson == null ? new ApiServer() : new ApiServer(tabsJson);
        // The property is JVM-wide, so it always holds the URL of the server started last.
        System.setProperty("server.url", server.start());
        return server;
    }

    /** Runs the main looper until the condition holds; answers from the network come on other threads. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Five-second limit. The condition is checked after each idle, and the 20 ms sleep lets
        // network threads progress.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /**
     * Robolectric gives each test a new application but keeps static fields: the singletons that
     * hold the previous test's preferences or receivers are made anew.
     */
    public static void resetSingletons() throws Exception {
        Constructor<MainTabManager> tabs = MainTabManager.class.getDeclaredConstructor();
        tabs.setAccessible(true);
        // MainTabManager is built anew through its private constructor, not cleared.
        setStatic(MainTabManager.class, "INSTANCE", tabs.newInstance());
        // These three are set to null.
        setStatic(BadgeManager.class, "instance", null);
        setStatic(ApkDownloader.class, "instance", null);
        setStatic(com.quavafen.data.config.AppConfig.class, "instance", null);
        // The splash ad manager is kept, but its ad is cleared so splash tests start without one.
        SplashAdManager.getInstance().setAd(null);
    }

    /** Makes the package manager know an installed app with a launcher activity, and returns that activity. */
    public static ComponentName addLauncher(String pkg) {
        // The launcher activity is always named pkg + ".Main".
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Calling again for the same package does not add a second activity.
        packages.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, filter);
        return main;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        // getDeclaredField looks only at the class itself, not its superclasses. The null receiver
        // works because the field is static.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
