/*
 * Tests ServiceItemParser's four readers, all fed with org.json arrays written in its lenient
 * syntax. parseServiceItems turns each entry into a ServiceItemInfo. parseLaunchMainTabParams
 * collects launchParams from launch_main_tab items. parseBadges takes badges from items that have
 * one. parseBanners keeps only show types 1 and 2.
 */
package com.quavafen.carlife.parser;

import com.quavafen.carlife.badge.BadgeInfo;
import com.quavafen.carlife.bean.ServiceItemInfo;
import com.quavafen.gift.CommonBannerInfo;

import org.json.JSONArray;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.*;

public class ServiceItemParserTest {

    private static final String TAB = "{launch:'launch_main_tab',launchParams:{tab:'web'}}";

    @Test
    public void parsesItemsTabParamsAndBadges() throws Exception {
        // org.json accepts unquoted keys and single-quoted strings. Each value holds launch JSON
        // as a string, and the badges on the first two items carry their own action and value.
        JSONArray array = new JSONArray("[{action:4,name:'a',icon:'i',af_icon:'f',summary:'s',id:7,must_login:1,value:\""
                + TAB + "\",badge:{text:'new',state:1,action:9,value:'b'}},"
                + "{action:2,value:\"{launch:'launch_vc_toast',launchParams:{}}\",badge:{state:1}},{action:3,value:'{}'}]");
        List<ServiceItemInfo> items = ServiceItemParser.parseServiceItems(array);
        assertEquals(3, items.size());
        ServiceItemInfo first = items.get(0);
        // Joins six fields with "|" so that one assertion compares them all.
        assertEquals("4|a|i|f|s|7", first.getAction() + "|" + first.getName() + "|" + first.getIcon() + "|"
                + first.getAf_icon() + "|" + first.getSummary() + "|" + first.getId());
        assertEquals(TAB, first.getValue());
        // A must_login of 1 gives true, and an absent must_login gives false.
        assertTrue(first.getMustLogin());
        assertFalse(items.get(1).getMustLogin());

        // Only launch_main_tab items appear. Each adds a newline and its launchParams, or nothing
        // when they are absent, and one newline closes the text. The second array gives newline,
        // newline, {"tab":"web"}, newline.
        assertEquals("\n{\"tab\":\"web\"}\n", ServiceItemParser.parseLaunchMainTabParams(array));
        assertEquals("\n\n{\"tab\":\"web\"}\n", ServiceItemParser.parseLaunchMainTabParams(
                new JSONArray("[{value:\"{launch:'launch_main_tab'}\"},{value:\"" + TAB + "\"}]")));

        // The third item has no badge, so two result. Each badge takes the item's action and
        // value, not its own, so the first has 4 and TAB, not 9 and "b". The first badge reads as
        // STATE_READ and the second as STATE_SHOW, even though both were sent with state 1.
        List<BadgeInfo> badges = ServiceItemParser.parseBadges(array);
        assertEquals(2, badges.size());
        assertEquals(BadgeInfo.STATE_READ, badges.get(0).getState());
        assertEquals(4, badges.get(0).getAction());
        assertEquals(TAB, badges.get(0).getValue());
        assertEquals(BadgeInfo.STATE_SHOW, badges.get(1).getState());
        assertEquals(2, badges.get(1).getAction());
    }

    @Test
    public void parsesBannersOfShowTypesOneAndTwo() throws Exception {
        // show_type 1 reads imgurl and launch_params directly, while show_type 2 parses extra as a
        // JSON array of apps. An unparsable extra, show_type 3 and the bare number 5 are dropped,
        // which leaves two banners.
        List<CommonBannerInfo> banners = ServiceItemParser.parseBanners(new JSONArray("[{show_type:1,imgurl:'u',launch_params:'l'},"
                + "{show_type:2,extra:\"[{imgurl:'a',launch_params:'b',pkgname:'p',name:'n',content:'c',end_time:5}]\"},"
                + "{show_type:2,extra:'broken'},{show_type:3,imgurl:'x'},5]"));
        assertEquals(2, banners.size());
        assertEquals(1, banners.get(0).getShowType());
        assertEquals("u", banners.get(0).getImageUrl());
        assertEquals("l", banners.get(0).getLaunchUrl());
        assertEquals(2, banners.get(1).getShowType());
        List<CommonBannerInfo.BannerAppData> apps = banners.get(1).getRecomendApps();
        assertEquals(1, apps.size());
        CommonBannerInfo.BannerAppData app = apps.get(0);
        assertEquals("a|b|p|n|c|5", app.getImageUrl() + "|" + app.getLaunchUrl() + "|" + app.getPkgName() + "|"
                + app.getName() + "|" + app.getContent() + "|" + app.getEndTime());
    }
}
