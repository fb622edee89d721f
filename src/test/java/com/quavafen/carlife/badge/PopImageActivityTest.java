/*
 * Tests PopImageActivity, which shows the image named by image_uri. Tapping the image runs the
 * launch_params and closes the activity, while the close button only closes it. An empty image URI
 * closes the activity straight after setup.
 */
package com.quavafen.carlife.badge;

import android.content.Intent;

import com.gardetor.bear.TestSupport;
import com.gardetor.bearcost.R;
import com.quavafen.gift.GiftActivity;
import com.quavafen.stub.ApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PopImageActivityTest {

    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
    }

    /**
     * Every activity opened here gets the same launch_vc_gift params, so a launch always means
     * GiftActivity.
     */
    private static PopImageActivity open(String image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopImageActivity.class)
            .putExtra("image_uri", image)
            .putExtra("launch_params", "{\"launch\":\"launch_vc_gift\",\"launchParams\":{}}");
        return Robolectric.buildActivity(PopImageActivity.class, intent).setup().get();
    }

    @Test
    public void showsImageAndClickLaunchesItsParamsAndCloses() throws Exception {
        ApiServer server = TestSupport.startServer(null);
        try {
            PopImageActivity activity = open(System.getProperty("server.url") + "/pop.png");
            TestSupport.waitFor(() -> server.received().contains("GET /pop.png"));
            assertFalse(activity.isFinishing());
            // Tapping the image finishes the activity and starts the gift screen.
            activity.findViewById(R.id.pop_image).performClick();
            assertTrue(activity.isFinishing());
            assertEquals(GiftActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop();
        }
    }

    @Test
    public void closeAndMissingImageFinish() {
        PopImageActivity activity = open("assets://pop.png");
        activity.findViewById(R.id.pop_image_close).performClick();
        assertTrue(activity.isFinishing());
        assertNull(app.getNextStartedActivity());
        // With an empty image URI, the activity is already finishing when setup returns.
        assertTrue(open("").isFinishing());
    }
}
