/*
 * Checks AppConfig against the "config" preferences file: each test resets the singletons, builds
 * the config from the Robolectric application and then reads the same file directly to see what
 * was stored. Stored values are awaited with waitInt because the tests only expect them to appear
 * eventually, not at the moment the call returns.
 */
package com.quavafen.data.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gardetor.bear.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    private Context app;
    private SharedPreferences sp;
    private AppConfig config;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        sp = app.getSharedPreferences("config", Context.MODE_PRIVATE);
        config = AppConfig.getInstance(app);
    }

    /**
     * Polls through TestSupport.waitFor until the preference holds the value. A missing key reads
     * as -1, so waiting for -1 would pass on an absent key.
     */
    private void waitInt(String key, int value) throws Exception {
        TestSupport.waitFor(() -> sp.getInt(key, -1) == value);
    }

    @Test
    public void checksVersion() throws Exception {
        config.checkVersion();
        assertTrue(config.isFirstLaunch());
        assertTrue(config.isVersionChanged());
        assertTrue(config.shouldShowNotice());
        // The stored current version code becomes 1. A second checkVersion against that stored
        // code then reports no change.
        waitInt("config_cur_ver_code", 1);

        config.checkVersion();
        assertFalse(config.isFirstLaunch());
        assertFalse(config.isVersionChanged());
        assertFalse(config.shouldShowNotice());

        // Storing an older code of 5 makes the next check report a changed version, but not a
        // first launch or a notice. The 5 moves to config_last_ver_code, and 1 is written back as
        // the current code.
        sp.edit().putInt("config_cur_ver_code", 5).commit();
        config.checkVersion();
        assertFalse(config.isFirstLaunch());
        assertTrue(config.isVersionChanged());
        assertFalse(config.shouldShowNotice());
        waitInt("config_last_ver_code", 5);
        waitInt("config_cur_ver_code", 1);
    }

    @Test
    public void promptsRateEveryThirdLaunchThenEveryFifteenDays() throws Exception {
        config.checkVersion();
        assertFalse(config.shouldPromptRate());
        // Traced: the stored launch count reads 1, 2, 3, then 0, while shouldPromptRate answers
        // false, false, true, false. So the third count prompts and the counter wraps back to 0.
        waitInt("config_start_count", 1);
        waitInt("config_cur_ver_code", 1);
        config.checkVersion();
        assertFalse(config.shouldPromptRate());
        waitInt("config_start_count", 2);
        assertTrue(config.shouldPromptRate());
        waitInt("config_start_count", 3);
        assertFalse(config.shouldPromptRate());
        waitInt("config_start_count", 0);

        // After recordRateTime the answer is false until the stored time is more than fifteen days
        // old. markRated then turns it off for the rest of this test.
        assertTrue(config.shouldPromptRate());
        config.recordRateTime();
        assertFalse(config.shouldPromptRate());
        // 16 days is 16 × 24 × 3600 × 1000 = 1,382,400,000 ms; the L keeps the product in long
        // arithmetic.
        sp.edit().putLong("config_last_show_rate_time", System.currentTimeMillis() - 16L * 24 * 3600 * 1000).commit();
        assertTrue(config.shouldPromptRate());
        config.markRated();
        assertFalse(config.shouldPromptRate());
    }

    @Test
    public void keepsCityCodes() throws Exception {
        // An unset city code reads as the empty string, not null.
        assertEquals("", config.getCityCode());
        config.setCityCode("101");
        config.setGpsCityCode("202");
        // After the reset, a new instance is fetched, so the asserted codes must come from storage
        // rather than from the old object's fields.
        TestSupport.resetSingletons();
        AppConfig fresh = AppConfig.getInstance(app);
        assertEquals("101", fresh.getCityCode());
        assertEquals("202", fresh.getGpsCityCode());
    }
}
