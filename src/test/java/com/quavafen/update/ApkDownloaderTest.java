/*
 * Checks ApkDownloader against Robolectric's shadow DownloadManager. download enqueues a request,
 * a DOWNLOAD_COMPLETE broadcast for its id leads to an install intent, and a PACKAGE_ADDED
 * broadcast for the downloaded package can open that app. The tests call getInstance again to see
 * when the downloader gives up its shared instance, which depends on the auto-open flag.
 */
package com.quavafen.update;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.gardetor.bear.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApkDownloaderTest {

    private static final String APK = "application/vnd.android.package-archive";
    private Application app;
    private ShadowDownloadManager downloads;
    private ApkDownloader downloader;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = RuntimeEnvironment.getApplication();
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        downloader = ApkDownloader.getInstance(app);
    }

    /**
     * Idling the main looper runs the receivers before the caller asserts, since sendBroadcast
     * only queues delivery.
     */
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(app.getMainLooper()).idle();
    }

    private void complete(long id) {
        // Id 0 is the id these tests expect for the first and only enqueued request.
        broadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
    }

    @Test
    public void downloadsInstallsAndOpens() throws Exception {
        // With a null title, the file name comes from the URL's last segment, app, plus .apk, as
        // the next asserts show.
        downloader.download(null, "http://127.0.0.1/d/app", "com.p", true);
        TestSupport.waitFor(() -> downloads.getRequestCount() == 1);
        assertEquals("app.apk", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
        assertEquals(APK, shadowOf(downloads.getRequest(0)).getMimeType());

        complete(0);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(APK, install.getType());
        // With auto-open on, the same instance is still returned after completion; only the later
        // PACKAGE_ADDED for com.p ends it.
        assertSame(downloader, ApkDownloader.getInstance(app));

        // A launcher activity for com.p is registered before the broadcast, so there is a
        // component to open.
        ComponentName main = TestSupport.addLauncher("com.p");
        broadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.p")));
        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        assertNotSame(downloader, ApkDownloader.getInstance(app));
    }

    @Test
    public void keepsApkTitleAndReleasesAfterDownloadWithoutAutoOpen() throws Exception {
        // A title that already ends in .apk is used unchanged as the file name.
        downloader.download("game.apk", "http://127.0.0.1/d/x", "com.q", false);
        TestSupport.waitFor(() -> downloads.getRequestCount() == 1);
        assertEquals("game.apk", shadowOf(downloads.getRequest(0)).getDestination().getLastPathSegment());
        complete(0);
        // Without auto-open, completion alone releases the instance, so getInstance builds a new
        // one.
        assertNotSame(downloader, ApkDownloader.getInstance(app));
    }

    @Test
    public void badUrlToastsError() throws Exception {
        // An ftp URL is refused before any request is enqueued. The toast text is the title
        // followed by a fixed error phrase, as t下载出错 shows.
        downloader.download("t", "ftp://x/y", "com.p", false);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("t下载出错", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads.getRequestCount());
    }
}
