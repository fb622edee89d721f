package com.gardetor.bear;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardetor.bearcost.R;
import com.quavafen.stub.ApiServer;

import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void defaultTabsWithoutServer() {
        // A current update_time in the "main_tab" preferences keeps the tab list from being
        // refreshed, and with nothing cached the defaults are shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("main_tab", 0).edit()
                .putLong("update_time", System.currentTimeMillis()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("推荐", "贷款", "信用卡", "我的"), names((ViewGroup) main.findViewById(R.id.tabs)));
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverTabsAndTabClick() throws Exception {
        ApiServer server = TestSupport.startServer(null);
        try {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity main = controller.get();
            ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabs);
            // The server's answer arrives on a network thread, so the test pumps the main looper
            // until the tab texts change.
            TestSupport.waitFor(() -> names(tabs).equals(List.of("首页", "借钱", "账户")));
            // Takes the SplashActivity start off the queue, so the next read returns the start
            // caused by the tab click.
            shadowOf(main).getNextStartedActivity();

            tabs.getChildAt(1).performClick();
            Intent jump = shadowOf(main).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), jump.getComponent().getClassName());
            // Delivers the jump intent to the running activity; the tab selection and page load
            // happen in response to it.
            controller.newIntent(jump);
            assertTrue(tabs.getChildAt(1).isSelected());
            assertFalse(tabs.getChildAt(0).isSelected());
            String url = System.getProperty("server.url");
            // The page URL is built from the server address with funid=2 and position=2 for the
            // second tab.
            assertEquals(url + "/frontend_loan_service/common?funid=2&position=2",
                    shadowOf((WebView) main.findViewById(R.id.webView)).getLastLoadedUrl());
            // The click is also reported as a POST with functionid=loan and the same position.
            TestSupport.waitFor(() -> server.received().stream().anyMatch(
                    r -> r.startsWith("POST /utils_service/common?funid=24&position=2&functionid=loan&")));
        } finally {
            server.stop();
        }
    }

    /**
     * Reads each child's text, in order, and casts every child to TextView.
     */
    private static List<String> names(ViewGroup tabs) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return names;
    }
}
