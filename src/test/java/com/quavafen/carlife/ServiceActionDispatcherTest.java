/*
 * Tests ServiceActionDispatcher.dispatch, which acts on an item's action code and value. Code 3
 * downloads an APK through DownloadManager and opens the installer when the download completes.
 * Code 2 launches an installed package's launcher activity, or does nothing if the package is
 * unknown. Code 1 opens the value as a URL with ACTION_VIEW. Code 4 reads launch JSON, where
 * launch_other_browser opens htmlUrl.
 */
package com.quavafen.carlife;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.gardetor.bear.TestSupport;
import com.quavafen.carlife.bean.ServiceItemInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ServiceActionDispatcherTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Builds an item with only an action and a value; no other field is needed for dispatch.
     */
    private void dispatch(int action, String value) {
        ServiceItemInfo item = new ServiceItemInfo();
        item.setAction(action);
        item.setValue(value);
        ServiceActionDispatcher.dispatch(item, app);
    }

    @Test
    public void dispatchesDownloadLaunchAndJump() throws Exception {
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        dispatch(3, "http://127.0.0.1/d/app.apk");
        // The download is enqueued off the calling thread, so the test waits for the request
        // count.
        TestSupport.waitFor(() -> downloads.getRequestCount() == 1);
        assertEquals("http://127.0.0.1/d/app.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        dispatch(3, "http://127.0.0.1/d/other.apk");
        TestSupport.waitFor(() -> downloads.getRequestCount() == 2);
        // Assumes the two enqueued downloads got ids 0 and 1 in the shadow manager. A completion
        // broadcast for each one must open the installer.
        for (long id = 0; id < 2; id++) {
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
            shadowOf(app.getMainLooper()).idle();
            // The started intent carries the APK MIME type.
            assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        }
        // Neither download nor completion showed a toast.
        assertNull(ShadowToast.getTextOfLatestToast());

        // Registers a package with a MAIN/LAUNCHER activity, so code 2 has something to launch.
        ComponentName main = TestSupport.addLauncher("com.other.app");
        ShadowApplication shadowApp = shadowOf(app);
        dispatch(2, "com.other.app");
        assertEquals(main, shadowApp.getNextStartedActivity().getComponent());
        // An unknown package starts nothing.
        dispatch(2, "com.missing.app");
        assertNull(shadowApp.getNextStartedActivity());
        dispatch(1, "http://127.0.0.1/link");
        Intent link = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://127.0.0.1/link", link.getDataString());

        dispatch(4, "{launch:'launch_other_browser',launchParams:{htmlUrl:'http://127.0.0.1/p'}}");
        Intent jump = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, jump.getAction());
        assertEquals("http://127.0.0.1/p", jump.getDataString());
    }
}
