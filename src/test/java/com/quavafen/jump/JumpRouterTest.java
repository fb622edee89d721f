/*
 * Drives JumpRouter with launch JSON strings in the shape json() builds, with the type under
 * "launch" and the arguments under "launchParams". Robolectric's shadow application then shows
 * which activity intents and extras come out. launchDirect maps the type straight to a screen.
 * launch is also run with a callback_url that must reach an ApiServer, and CallbackReporter is
 * checked on its own against that server. Tests that start a server keep it in the server field so
 * tearDown can stop it.
 */
package com.quavafen.jump;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;

import com.gardetor.bear.MainActivity;
import com.gardetor.bear.TestSupport;
import com.quavafen.carlife.violate.DialogActivity;
import com.quavafen.gallery.CompFullScreenViewActivity;
import com.quavafen.gift.GiftActivity;
import com.quavafen.push.center.PushCenterActivity;
import com.quavafen.stub.ApiServer;
import com.quavafen.webview.ContentWebViewActivity;
import com.quavafen.webview.ContentX5WebViewActivity;
import com.quavafen.webview.DialogWebViewActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JumpRouterTest {

    private Application app;
    private ShadowApplication shadowApp;
    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        // Started intents queue up on the shadow application; clearing the queue keeps each test's
        // getNextStartedActivity reads limited to its own launches.
        shadowApp.clearNextStartedActivities();
    }

    @After
    public void tearDown() {
        // Only the tests that call startServer set this field, so the other tests skip the stop.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * params is spliced in raw, so callers pass JSON members that are already quoted. For example,
     * json("launch_vc_gift", "\"gift_type\":3") gives
     * {"launch":"launch_vc_gift","launchParams":{"gift_type":3}}.
     */
    static String json(String type, String params) {
        return "{\"launch\":\"" + type + "\",\"launchParams\":{" + params + "}}";
    }

    @Test
    public void eachLaunchTypeStartsItsScreenWithItsExtras() {
        // Each row holds the launch type, the params, the expected activity class, then key/value
        // pairs of expected extras. Values keep their JSON types, so position 1 and gift_type 3
        // compare as Integer, while image_list arrives as its JSON text. The two launch_vc_webView
        // rows show that useX5 set to 1 switches to the X5 screen.
        Object[][] rows = {
            {"launch_vc_image_pageview", "\"image_list\":[\"a.png\"],\"position\":1", CompFullScreenViewActivity.class,
                "iconPath_jsonarray", "[\"a.png\"]", "position", 1},
            {"launch_vc_webView", "\"htmlUrl\":\"u\",\"title\":\"t\"", ContentWebViewActivity.class, "key_url", "u", "key_title", "t"},
            {"launch_vc_webView", "\"htmlUrl\":\"u\",\"useX5\":1", ContentX5WebViewActivity.class, "key_url", "u"},
            {"launch_vc_message_center", "\"showMsgType\":2", PushCenterActivity.class, "key_message_showtype", 2},
            {"launch_vc_dialog_webview", "\"htmlUrl\":\"u\"", DialogWebViewActivity.class, "key_url", "u"},
            {"launch_vc_dialog", "\"title\":\"T\",\"content\":\"C\",\"action\":\"A\"", DialogActivity.class,
                "key_title", "T", "key_content", "C", "key_action", "A"},
            {"launch_vc_gift", "\"gift_type\":3,\"start_index\":4", GiftActivity.class, "gift_type", 3, "start_index", 4},
        };
        for (Object[] row : rows) {
            JumpRouter.launchDirect(app, json((String) row[0], (String) row[1]));
            Intent started = shadowApp.getNextStartedActivity();
            assertEquals(((Class<?>) row[2]).getName(), started.getComponent().getClassName());
            // The pairs start at index 3 and step by two: row[i] is the extra's key and row[i + 1]
            // is its expected value.
            for (int i = 3; i < row.length; i += 2) {
                assertEquals(row[i + 1], started.getExtras().get((String) row[i]));
            }
        }
        String mainTab = json("launch_main_tab", "\"tab\":1");
        JumpRouter.launchDirect(app, mainTab);
        Intent main = shadowApp.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main tab case hands MainActivity the whole launch string, unparsed, under
        // extra_jump_string.
        assertEquals(mainTab, main.getStringExtra("extra_jump_string"));

        JumpRouter.launchDirect(app, json("launch_other_browser", "\"htmlUrl\":\"http://h.example/x\""));
        Intent view = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://h.example/x", view.getDataString());
        // Null here shows that no row or case started a second, unexpected activity.
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void toastUnknownAndBrokenJsonStartNothing() {
        // An unknown type, unparsable JSON and a launch with no launchParams each start nothing,
        // and none of them may throw.
        JumpRouter.launchDirect(app, json("launch_vc_nothing", "\"htmlUrl\":\"u\""));
        JumpRouter.launchDirect(app, "{broken");
        JumpRouter.launch(app, "{\"launch\":\"launch_vc_dialog_webview\"}");
        assertNull(shadowApp.getNextStartedActivity());

        // With activity checking on, Robolectric throws on an intent that no declared activity
        // resolves. This way the toast case is seen to show its text without starting anything.
        shadowApp.checkActivities(true);
        JumpRouter.launchDirect(app, json("launch_vc_toast", "\"text\":\"hi\""));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void launchPostsCallbackAndStartsMainFirstWhenNotRunning() throws Exception {
        server = TestSupport.startServer(null);
        // callback_url sits at the top level of the JSON, beside launch, and the test expects a
        // POST to it.
        String gift = "{\"launch\":\"launch_vc_gift\",\"launchParams\":{},\"callback_url\":\"" + url() + "/cb\"}";
        JumpRouter.launch(app, gift);
        assertEquals(GiftActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedActivity());
        // The POST is polled for rather than checked at once, matched on the method-then-path line
        // the server records.
        TestSupport.waitFor(() -> server.received().stream().anyMatch(r -> r.startsWith("POST /cb ")));

        // An empty process list makes the app look not running, and launch then starts
        // MainActivity as well as GiftActivity. The asserts read the two intents in the order
        // getNextStartedActivity returns them.
        shadowOf(app.getSystemService(ActivityManager.class))
            .setProcesses(Collections.<ActivityManager.RunningAppProcessInfo>emptyList());
        JumpRouter.launch(app, gift);
        assertEquals(GiftActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reporterPostsCommonParamsAndGetsEachUrl() throws Exception {
        server = TestSupport.startServer(null);
        CallbackReporter.getInstance().postCallbacks(new ArrayList<>(Arrays.asList(url() + "/p1", url() + "/p2?a=1")));
        CallbackReporter.getInstance().sendRequests(new ArrayList<>(Arrays.asList(url() + "/g1", url() + "/g2?b=2")));
        // Every POST carries the same common body, with channel 16000 and version_code 1, while
        // the GETs send none. The leading space matches how ApiServer joins the method, URI and
        // body.
        String body = " {\"data\":{\"channel\":16000,\"version_code\":1}}";
        List<String> expected = Arrays.asList("POST /p1" + body, "POST /p2?a=1" + body, "GET /g1", "GET /g2?b=2");
        // containsAll ignores the order in which the four requests arrive.
        TestSupport.waitFor(() -> server.received().containsAll(expected));
    }

    private static String url() {
        // The base address comes from the server.url system property, which the tests expect to
        // name the server that TestSupport.startServer started.
        return System.getProperty("server.url");
    }
}
