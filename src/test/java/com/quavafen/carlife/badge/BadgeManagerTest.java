/*
 * Tests BadgeManager, which stores badges by type, action and value. mergeBadges adds unknown
 * badges and replaces a known one only when the incoming timestamp is newer. updateBadge
 * overwrites the stored badge. It starts PopImageActivity for a badge with a pop image whose time
 * window covers now, but not on the first update after the badges are set. setUp clears started
 * activities, so each check sees only starts made by the test.
 */
package com.quavafen.carlife.badge;

import android.content.Intent;

import com.gardetor.bear.TestSupport;
import com.quavafen.carlife.badge.BadgeManager.BadgeType;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgeManagerTest {

    private static final BadgeType TAB = BadgeType.MAIN_TAB;
    private BadgeManager manager;
    private ShadowApplication app;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSingletons();
        manager = BadgeManager.getInstance();
        app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
    }

    private static BadgeInfo badge(String json) throws Exception {
        // Every badge built here has action 1 and value "a" unless changed, so they all target the
        // same stored entry.
        return new BadgeInfo().fromJson(new JSONObject("{\"action\":1,\"value\":\"a\"," + json + "}"));
    }

    @Test
    public void mergeKeepsNewerTimestampAndAddsNewOnes() throws Exception {
        assertNull(manager.findBadge(TAB, 1, "a"));
        manager.mergeBadges(TAB, new ArrayList<>(Arrays.asList(badge("\"timestamp\":5,\"text\":\"x\",\"msg_center_show\":1"))));
        // Timestamp 4 is older than 5, so text stays "x" and msg_center_show stays 1.
        manager.mergeBadges(TAB, Arrays.asList(badge("\"timestamp\":4,\"text\":\"old\"")));
        assertEquals("x", manager.findBadge(TAB, 1, "a").getText());
        assertEquals(1, manager.findBadge(TAB, 1, "a").getMsgCenterShow());
        assertNull(manager.findBadge(TAB, 1, "b"));

        BadgeInfo other = badge("\"text\":\"y\"");
        other.setValue("b");
        // Timestamp 6 beats 5 and replaces "a". The badge with value "b" has no match, so it is
        // added.
        manager.mergeBadges(TAB, Arrays.asList(badge("\"timestamp\":6,\"text\":\"z\""), other));
        assertEquals("z", manager.findBadge(TAB, 1, "a").getText());
        assertEquals("y", manager.findBadge(TAB, 1, "b").getText());
    }

    @Test
    public void updateOpensPopImageInItsWindowAfterFirstConfigAndOverwrites() throws Exception {
        // Seeds a resident badge, so the updates below act on an existing entry.
        manager.mergeBadges(TAB, new ArrayList<>(Arrays.asList(badge("\"state\":1,\"resident\":1,\"text\":\"x\""))));
        String pop = "\"state\":1,\"pop_img_url\":\"http://i/p.png\",\"launch_param\":\"L\",";
        // The first update with a pop image starts nothing. It stores the new text and sets the
        // state to STATE_NONE.
        manager.updateBadge(TAB, badge(pop + "\"text\":\"first\""));
        assertNull(app.getNextStartedActivity());
        BadgeInfo stored = manager.findBadge(TAB, 1, "a");
        assertEquals("first", stored.getText());
        assertEquals(BadgeInfo.STATE_NONE, stored.getState());

        // A window from 1 to Long.MAX_VALUE covers now, and 0/0 counts as no window, so both open
        // the pop image with its URI and launch params.
        String[] windows = {"\"starttime\":1,\"endtime\":9223372036854775807", "\"starttime\":0,\"endtime\":0"};
        for (String window : windows) {
            manager.updateBadge(TAB, badge(pop + window));
            Intent started = app.getNextStartedActivity();
            assertEquals(PopImageActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("http://i/p.png", started.getStringExtra("image_uri"));
            assertEquals("L", started.getStringExtra("launch_params"));
        }
        // An end time of 2 lies in the past and a start time of Long.MAX_VALUE lies in the future,
        // so neither opens anything. The resident update still overwrites the text and sets
        // STATE_SHOW.
        manager.updateBadge(TAB, badge(pop + "\"endtime\":2"));
        manager.updateBadge(TAB, badge(pop + "\"starttime\":9223372036854775807,\"resident\":1,\"text\":\"r\""));
        assertNull(app.getNextStartedActivity());
        stored = manager.findBadge(TAB, 1, "a");
        assertEquals("r", stored.getText());
        assertEquals(BadgeInfo.STATE_SHOW, stored.getState());
    }
}
