/*
 * Tests DialogActivity. It shows title and action texts from its extras, loads the content into a
 * web view as HTML data, and finishes on a click on the layout, the close view or the action. A
 * fresh activity is set up for each of these three views.
 */
package com.quavafen.carlife.violate;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.gardetor.bear.TestSupport;
import com.gardetor.bearcost.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DialogActivityTest {

    @Test
    public void showsTitleBodyActionAndAnyClickCloses() throws Exception {
        TestSupport.resetSingletons();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DialogActivity.class)
            .putExtra("key_title", "T").putExtra("key_content", "<b>C</b>").putExtra("key_action", "A");
        // Each clicked view gets its own new activity, because a click finishes the activity.
        for (int id : new int[] {R.id.layout, R.id.close, R.id.action}) {
            DialogActivity activity = Robolectric.buildActivity(DialogActivity.class, intent).setup().get();
            assertEquals("T", ((TextView) activity.findViewById(R.id.title)).getText().toString());
            assertEquals("A", ((TextView) activity.findViewById(R.id.action)).getText().toString());
            // The content is loaded as data, not as a URL, and its markup arrives unchanged.
            assertEquals("<b>C</b>", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadData().data);
            assertFalse(activity.isFinishing());
            activity.findViewById(id).performClick();
            assertTrue(activity.isFinishing());
        }
    }
}
