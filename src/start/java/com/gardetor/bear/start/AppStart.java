/*
 * Drives the app inside a Robolectric test. It keeps its own back stack of ActivityControllers and
 * feeds every intent the app starts into that stack. It steps the main looper in 100 ms ticks
 * until the time runs out or the stack empties. After each step it prints the top screen's visible
 * texts, selected marks and WebView URLs, but only when they changed. If it started the local
 * ApiServer, it finally prints the requests that server recorded and stops it.
 */
package com.gardetor.bear.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavafen.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayDeque;
import java.util.Deque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the app under Robolectric as Android would. It starts the server stand-in
 * (unless -Dserver.url names another server), points the server setting at it, starts the
 * manifest's LAUNCHER activity, lets the app run for -Dstart.seconds (6), and prints each screen's
 * texts and what the server received.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The head of the deque is the foreground activity; push, peek and pop all work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The last printed screen rendering, kept so that only changes are printed.
     */
    private String shown = "";

    @Test
    public void run() throws Exception {
        ApiServer server = null;
        // The property is set before the app starts, because EnvConfig.getServerUrl reads it on
        // every call.
        if (System.getProperty("server.url") == null) {
            server = new ApiServer();
            System.setProperty("server.url", server.start());
        }
        System.out.println("server: " + System.getProperty("server.url"));
        Application app = RuntimeEnvironment.getApplication();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Ten ticks per second: the default of 6 seconds gives 60 ticks of 100 ms.
        long ticks = Long.getLong("start.seconds", 6) * 10;
        for (long tick = 0; tick < ticks && !stack.isEmpty(); tick++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            // The real sleep gives network threads time to deliver replies that the next looper
            // step can then process.
            Thread.sleep(20); // lets the network answer
            Intent next;
            // Drains every intent started during this tick, in order. This picks up the
            // SplashActivity that MainActivity starts in onCreate.
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                start(next);
            }
            // Finished activities are torn down from the top and the uncovered one is resumed, as
            // on back; this repeats while each new top is finishing too.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) {
                    stack.peek().resume();
                }
            }
            // Labelled with elapsed simulated time, e.g. tick 14 prints "1.5 s".
            show(String.format("%.1f s", (tick + 1) / 10.0));
        }
        // Only a server this run started is reported and stopped; one named by -Dserver.url is
        // left alone.
        if (server != null) {
            System.out.println("== the server received:");
            for (String request : server.received()) {
                System.out.println("  " + request);
            }
            server.stop();
        }
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        // An intent with no explicit component cannot be built here, so it is only logged.
        if (intent.getComponent() == null) {
            System.out.println("(no screen for " + intent + ")");
            return;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The same class on top gets newIntent, as with singleTop, which is how MainActivity's
        // onNewIntent receives a jump. Otherwise the old top is paused and setup() creates, starts
        // and resumes the new one.
        if (!stack.isEmpty() && stack.peek().get().getClass() == type) {
            stack.peek().newIntent(intent);
        } else {
            if (!stack.isEmpty()) {
                stack.peek().pause();
            }
            stack.push(Robolectric.buildActivity(type, intent).setup());
        }
        show("start");
    }

    /** Prints the top screen's texts when they have changed. */
    private void show(String when) {
        if (stack.isEmpty()) {
            return;
        }
        Activity top = stack.peek().get();
        StringBuilder screen = new StringBuilder("== " + top.getClass().getSimpleName() + "\n");
        texts(top.getWindow().getDecorView(), screen);
        // The whole rendering is compared, header included, so a new screen with the same texts
        // still prints.
        if (!screen.toString().equals(shown)) {
            shown = screen.toString();
            System.out.print("[" + when + "] " + shown);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews are skipped, and a selected view is marked, which shows MainActivity's
        // chosen tab. A WebView is listed only once it has a URL.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append(view.isSelected() ? "  [selected]" : "").append('\n');
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            out.append("  web: ").append(((WebView) view).getUrl()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
