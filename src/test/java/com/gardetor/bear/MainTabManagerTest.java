package com.gardetor.bear;

import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.quavafen.base.net.RequestQueueHolder;
import com.quavafen.carlife.badge.BadgeManager;
import com.quavafen.carlife.bean.ServiceItemInfo;
import com.quavafen.stub.ApiServer;

import java.util.*;

import org.json.JSONArray;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainTabManagerTest implements MainTabManager.TabCallback {

    /**
     * Holds each delivered list in call order. Index 0 is the immediate answer, and later entries
     * come from the server or the cache.
     */
    private final List<List<ServiceItemInfo>> calls = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private ApiServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("main_tab", 0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void serverListPassedOnCachedAndMergedOncePerHour() throws Exception {
        server = TestSupport.startServer(null);
        MainTabManager.getInstance().loadTabs(this);
        // The first answer is synchronous: four default tabs are delivered before any network
        // reply.
        assertEquals(4, calls.get(0).size());
        TestSupport.waitFor(() -> calls.size() == 2);
        List<ServiceItemInfo> tabs = calls.get(1);
        assertEquals("借钱", tabs.get(1).getName());
        // The server list is stored as a JSON array of the same length under "cache".
        assertEquals(tabs.size(), new JSONArray(prefs.getString("cache", null)).length());
        // Badges in the server list are merged into BadgeManager, keyed by MAIN_TAB, action 4 and
        // the item's value.
        assertEquals(1490954519999L, BadgeManager.getInstance()
                .findBadge(BadgeManager.BadgeType.MAIN_TAB, 4, tabs.get(0).getValue()).getTimestamp());

        // Within the hour, a second load answers synchronously from the cache with an equal list.
        // The 300 ms sleep gives a stray request time to show up in the count.
        MainTabManager.getInstance().loadTabs(this);
        assertEquals(tabs, calls.get(2));
        Thread.sleep(300);
        assertEquals(1, tabRequests());

        // Setting the time back by 3601000 ms, which is one hour and one second, passes the hourly
        // limit, so the next load asks the server again.
        prefs.edit().putLong("update_time", System.currentTimeMillis() - 3601000).commit();
        MainTabManager.getInstance().loadTabs(this);
        TestSupport.waitFor(() -> tabRequests() == 2);
    }

    @Test
    public void emptyServerListIgnored() throws Exception {
        server = TestSupport.startServer("[]");
        boolean[] done = {false};
        RequestQueue queue = RequestQueueHolder.getRequestQueue(RuntimeEnvironment.getApplication());
        // An empty list produces no callback to wait on, so this listener watches for the funid=11
        // request to finish instead.
        RequestQueue.RequestFinishedListener<Object> listener = r -> done[0] |= r.getUrl().contains("funid=11");
        queue.addRequestFinishedListener(listener);
        MainTabManager.getInstance().loadTabs(this);
        TestSupport.waitFor(() -> done[0]);
        queue.removeRequestFinishedListener(listener);
        // Only the default answer arrives, and the empty list is neither delivered nor cached.
        assertEquals(1, calls.size());
        assertFalse(prefs.contains("cache"));
    }

    @Test
    public void brokenCacheAsksServer() throws Exception {
        server = TestSupport.startServer(null);
        // An unparsable cache with a fresh time gives no synchronous answer, not even the
        // defaults, and triggers a server request.
        prefs.edit().putString("cache", "[{").putLong("update_time", System.currentTimeMillis()).commit();
        MainTabManager.getInstance().loadTabs(this);
        assertTrue(calls.isEmpty());
        TestSupport.waitFor(() -> calls.size() == 1);
        // The server's three tabs are delivered once and overwrite the broken cache.
        assertEquals(3, calls.get(0).size());
        assertEquals(1, tabRequests());
        assertEquals(3, new JSONArray(prefs.getString("cache", null)).length());

        // With the server down and the cache broken again, the load ends in exactly one onFailure
        // and no further success.
        server.stop();
        prefs.edit().putString("cache", "[{").commit();
        MainTabManager.getInstance().loadTabs(this);
        TestSupport.waitFor(() -> failures.size() == 1);
        assertEquals(1, calls.size());
    }

    public void onSuccess(ArrayList<ServiceItemInfo> services) {
        calls.add(services);
    }

    public void onFailure(String error) {
        failures.add(error);
    }

    /**
     * Counts only requests to the tab list endpoint, funid=11.
     */
    private long tabRequests() {
        return server.received().stream().filter(r -> r.contains("/loan_service/common?funid=11")).count();
    }
}
