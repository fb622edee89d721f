/*
 * Static helpers that turn server JSONArrays into model lists: service items, the badges attached
 * to items, the launch parameters of items that jump to the main tab, and banners. Fields are read
 * with opt getters, so missing keys become defaults. The service and badge parsers stop at the
 * first element that is not an object but still return what was parsed up to then. The other two
 * parsers skip bad elements and carry on.
 */
package com.quavafen.carlife.parser;

import android.text.TextUtils;

import com.quavafen.carlife.badge.BadgeInfo;
import com.quavafen.carlife.bean.ServiceItemInfo;
import com.quavafen.gift.CommonBannerInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务项、图标和Banner数据
 */
public class ServiceItemParser {

    /**
     * 解析服务项
     */
    public static ArrayList<ServiceItemInfo> parseServiceItems(JSONArray jsonArray) {
        if (jsonArray == null) {
            return null;
        }

        ArrayList<ServiceItemInfo> result = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                ServiceItemInfo data = new ServiceItemInfo();
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                data.setAction(jsonObject.optInt("action"));
                data.setIcon(jsonObject.optString("icon"));
                data.setAf_icon(jsonObject.optString("af_icon"));
                data.setName(jsonObject.optString("name"));
                data.setValue(jsonObject.optString("value"));
                data.setSummary(jsonObject.optString("summary"));
                data.setId(jsonObject.optLong("id"));
                // must_login is true only for the exact value 1; a missing key reads as 0 and so
                // gives false.
                data.setMustLogin(jsonObject.optInt("must_login") == 1);

                result.add(data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

       return result;
    }

    /**
     * 获取应用列表中跳转到主Tab的参数
     *
     * @param array 应用列的Json
     * @return 参数
     */
    public static String parseLaunchMainTabParams(JSONArray array) {
        if(array == null)
            return null;

        // The result starts with a newline, and each matched parameter is followed by one. Two
        // matches A and B give "\nA\nB\n"; no matches give a single "\n".
        StringBuilder sb = new StringBuilder().append("\n");

        for(int i = 0; i < array.length(); i++) {
            try {
                JSONObject obj = array.getJSONObject(i);
                String value = obj.optString("value");
                // Each item's value field is itself a JSON string. If it does not parse as an
                // object, the per-item catch skips just that element and the loop goes on.
                JSONObject objValue = new JSONObject(value);
                // A missing launch key reads as an empty string, so equals is never called on
                // null.
                if(objValue.optString("launch").equals("launch_main_tab")){
                    sb.append(objValue.optString("launchParams")).append("\n");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sb.toString();
    }

    /**
     * 解析图标
     */
    public static ArrayList<BadgeInfo> parseBadges(JSONArray array){
        if(array == null)
            return null;

        ArrayList<BadgeInfo> badges = new ArrayList<>();
        try {
            for(int i  = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                // Items without a badge object are skipped. The badge's own action and value are
                // replaced by those of the enclosing item, so matching stored badges follows the
                // item. Here a missing value becomes "" rather than null.
                JSONObject badgeObj = obj.optJSONObject("badge");
                if(badgeObj != null) {
                    BadgeInfo badge = new BadgeInfo().fromJson(badgeObj);
                    if(!TextUtils.isEmpty(badge.getText())) {
                        badge.setState(BadgeInfo.STATE_READ);
                    }
                    badge.setAction(obj.optInt("action"));
                    badge.setValue(obj.optString("value"));

                    badges.add(badge);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return badges;
    }

    /**
     * 解析Banner
     */
    public static ArrayList<CommonBannerInfo> parseBanners(JSONArray array){
        // Unlike the other parsers, null input gives an empty list rather than null. Show type 1
        // is a single image banner. Type 2 carries a JSON array string of recommended apps in
        // extra. Any other type is dropped.
        ArrayList<CommonBannerInfo> banners = new ArrayList<>();
        if(array == null)
            return banners;
        for(int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if(obj == null)
                continue;
            int showType = obj.optInt("show_type");
            CommonBannerInfo  bannerData = new CommonBannerInfo();
            bannerData.setShowType(showType);
            if(showType == 1) {
                bannerData.setImageUrl(obj.optString("imgurl"));
                bannerData.setLaunchUrl(obj.optString("launch_params"));
                banners.add(bannerData);
            } else if (showType == 2) {
                String extra = obj.optString("extra");
                // A type 2 banner whose extra is not a JSON array is dropped by the catch, and
                // null entries inside the array are skipped.
                try {
                    JSONArray recomendArray = new JSONArray(extra);
                    if(recomendArray == null)
                        continue;
                    List<CommonBannerInfo.BannerAppData> bannerAppDataList =  new ArrayList<>();
                    for(int j = 0; j < recomendArray.length(); j++) {
                        JSONObject objApp = recomendArray.optJSONObject(j);
                        if(objApp == null)
                            continue;
                        CommonBannerInfo.BannerAppData bannerAppData = new CommonBannerInfo.BannerAppData();
                        bannerAppData.setImageUrl(objApp.optString("imgurl"));
                        bannerAppData.setLaunchUrl(objApp.optString("launch_params"));
                        bannerAppData.setPkgName(objApp.optString("pkgname"));
                        bannerAppData.setName(objApp.optString("name"));
                        bannerAppData.setContent(objApp.optString("content"));
                        bannerAppData.setEndTime(objApp.optLong("end_time"));
                        bannerAppDataList.add(bannerAppData);
                    }
                    bannerData.setRecomendApps(bannerAppDataList);
                    banners.add(bannerData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return banners;
    }
}
