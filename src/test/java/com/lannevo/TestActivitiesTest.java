/*
 * Checks that five test activities each show a fixed drawable sequence. Each activity is set up in
 * turn, and every expected drawable is compared with the resource its image view's drawable was
 * created from. Expected images map in order onto the views in VIEWS.
 */
package com.lannevo;

import android.app.Activity;
import android.widget.ImageView;

import com.gardetor.bear.TestSupport;
import com.gardetor.bearcost.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TestActivitiesTest {

    /**
     * Position i of an expected list is checked against VIEWS[i], so a list can have at most eight
     * entries.
     */
    private static final int[] VIEWS = {R.id.iv_test, R.id.iv_test1, R.id.iv_test2, R.id.iv_test3,
            R.id.iv_test4, R.id.iv_test5, R.id.iv_test6, R.id.iv_test7};

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
    }

    @Test
    public void layoutA6WithTheirImages() {
        // Pins the generated id of R.drawable.dw to an exact value, so a change in resource
        // numbering fails here.
        assertEquals(2130837777, R.drawable.dw);
        check(Test4Activity.class, R.drawable.dw, R.drawable.dr, R.drawable.dt, R.drawable.dv,
                R.drawable.dp, R.drawable.ds, R.drawable.dq, R.drawable.du);
        check(Test5Activity.class, R.drawable.dk, R.drawable.dw, R.drawable.dn, R.drawable.du);
        check(Test6Activity.class, R.drawable.eb, R.drawable.ec);
        check(Test7Activity.class, R.drawable.e8, R.drawable.e9, R.drawable.e_, R.drawable.ea);
        check(Test8Activity.class, R.drawable.dx, R.drawable.dy, R.drawable.dz, R.drawable.e0,
                R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9);
    }

    /**
     * Views past the length of images are not checked. getCreatedFromResId compares resource ids,
     * not pixels.
     */
    private static void check(Class<? extends Activity> type, int... images) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        for (int i = 0; i < images.length; i++) {
            ImageView view = (ImageView) activity.findViewById(VIEWS[i]);
            assertEquals(images[i], shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }
}
