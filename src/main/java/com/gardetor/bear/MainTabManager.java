/*
 * Singleton that supplies the main tab list to a TabCallback from two sources: a SharedPreferences
 * cache and a network request. Whenever loadTabs is called, it first runs an hourly check that may
 * queue a Volley request, and then it always reads the cache at once. When the cache holds
 * nothing, a built-in default list for the current environment is used instead. Both paths merge
 * tab badges into BadgeManager before calling onSuccess, so one load can report twice. A network
 * success writes the raw list back to the cache. The test and production environments use separate
 * cache keys and separate defaults.
 */
package com.gardetor.bear;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.applog.debug.DebugLog;
import com.gardetor.bear.debug.DebugReporter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.base.net.BaseNetController;
import com.quavafen.base.net.NetJsonRequest;
import com.quavafen.carlife.badge.BadgeManager;
import com.quavafen.carlife.bean.ServiceItemInfo;
import com.quavafen.carlife.parser.ServiceItemParser;
import com.quavafen.config.EnvConfig;
import com.quavafen.consts.GlobalConsts;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页tab管理，负责缓存与网络请求
 */

public class MainTabManager extends BaseNetController {

    private static final String PREFS_NAME = "main_tab";
    private static final String CACHE_KEY = "cache";
    /**
     * Keeps the test environment's cached list apart from production's, so switching environment
     * never reads the other's tabs.
     */
    private static final String CACHE_TEST_KEY = "cache_test";
    /**
     * Time of the last network attempt, recorded when the fetch is decided, not when it succeeds.
     */
    private static final String UPDATE_TIME_KEY = "update_time";

    /**
     * Built eagerly when the class initializes, with no locking, so every getInstance call returns
     * this same object.
     */
    private static MainTabManager INSTANCE = new MainTabManager(); // 单例

    /**
     * One preferences file holds both the update timestamp and the cached tab JSON.
     */
    private SharedPreferences prefs;
    /**
     * Set on each cache read to the stored JSON, or to the default list when nothing is stored.
     */
    private String cachedTabsJson;

    public static MainTabManager getInstance() {
        return INSTANCE;
    }

    /**
     * This runs when the class loads, so the inherited context must already be set by then.
     */
    private MainTabManager() {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 加载tab列表，超过一小时先请求网络，同时读取缓存
     */
    public void loadTabs(final TabCallback callback) {

        // When a fetch is due, the request is only queued here. Its response comes back later
        // through the Volley listener, after the cache read below has already reported.
        if (shouldUpdate()) {
            requestTabsFromNetwork(callback);
        }

        // The cache is read on every call, so onSuccess can fire twice for one load: first with
        // cached or default tabs, then with fresh network tabs. Callers must accept the repeated
        // delivery.
        loadTabsFromCache(new TabCallback() {
            @Override
            public void onSuccess(ArrayList<ServiceItemInfo> services) {
                callback.onSuccess(services);
            }

            @Override
            public void onFailure(String error) {
                // A cache failure does not reach the caller directly. It triggers a network load,
                // which reports its own success or failure.
                requestTabsFromNetwork(callback);
            }
        });
    }

    /**
     * 加载tab列表成功或失败回调接口
     */
    public interface TabCallback {
        /**
         * May run more than once per loadTabs call, once for the cache and once for the network.
         */
        void onSuccess(ArrayList<ServiceItemInfo> services);
        /**
         * Through loadTabs this is reached only by a network error and carries String.valueOf of
         * the VolleyError. Cache failures become network requests instead of reaching the caller.
         */
        void onFailure(String error);
    }

    @Override
    protected String getServiceName() {
        return "loan_service";
    }

    /**
     * 每一个小时请求一次网络
     */
    private boolean shouldUpdate() {
        // The default of 0 makes the very first call always fetch, because now minus 0 is far past
        // an hour.
        long lastTime = prefs.getLong(UPDATE_TIME_KEY, 0);
        // The window is 1000*60*60 = 3,600,000 ms, which fits in an int, and the test is strictly
        // greater. A last fetch at 10:00:00 gives no fetch at 10:59:00 (3,540,000 ms). It gives a
        // fetch at 11:00:00.001.
        boolean should = System.currentTimeMillis() - lastTime > 1000 * 60 * 60;
        if (should) {
            // The time is stored before the request is sent. A failed or empty response still
            // blocks another hourly fetch. Repeated loads within the hour do not each hit the
            // network.
            prefs.edit().putLong(UPDATE_TIME_KEY, System.currentTimeMillis()).apply();
        }
        return should;
    }

    /**
     * 从服务器请求tab列表，成功后写入缓存
     * @param callback 加载成功或失败回调
     */
    private void requestTabsFromNetwork(final TabCallback callback) {
        sendTabRequest(callback, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DebugLog.print(response);

                // A response without a "list" array is treated the same as an empty list.
                JSONArray array = response.optJSONArray("list");
                if (array == null) {
                    array = new JSONArray();
                }
                // The string is built before the length check but is stored only when the list is
                // non-empty.
                String json = array.toString();

                Log.i("TAG_BADGE_DIALOG", "requestTabWithCache");

                // An empty list does not merge badges, call the callback or change the cache, so
                // the caller hears nothing from this response.
                if (array.length() > 0) {
                    DebugReporter.report("网络加载的tab：\n" + ServiceItemParser.parseLaunchMainTabParams(array), GlobalConsts.Debug.MAIN_TAB_LOG);

                    // Badges are merged before onSuccess so that code run in the callback already
                    // sees the updated badge state.
                    BadgeManager.getInstance().mergeBadges(BadgeManager.BadgeType.MAIN_TAB, ServiceItemParser.parseBadges(array));
                    callback.onSuccess(ServiceItemParser.parseServiceItems(array));
                    // The cache is written after the callback, as the array text that
                    // loadTabsFromCache later parses. The key is chosen by the environment at
                    // write time.
                    prefs.edit().putString(getCacheKey(), json).apply();
                }
            }
        });
    }

    /**
     * Builds the base controller's parameter object, adds type 1 and posts it to getUrl(11). The
     * given listener handles success, and errors go to callback.onFailure.
     */
    private void sendTabRequest(final TabCallback callback, Response.Listener<JSONObject> listener) {
        try {
            // Only put can throw JSONException here. If it does, nothing is queued.
            JSONObject param = getParamJsonObject();
            param.put("type", 1);
            // Network errors are logged and passed to the TabCallback.
            requestQueue.add(new NetJsonRequest(getUrl(11),
                    getPostData(param),
                    listener,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            DebugLog.print(error);
                            callback.onFailure(String.valueOf(error));
                        }
                    }));
        } catch (JSONException e) {
            // On this path no request is sent and neither callback method runs.
            e.printStackTrace();
        }
    }

    /**
     * 从缓存加载tab列表，没有缓存时使用默认列表
     * @param callback 加载成功或失败回调接口
     */
    private void loadTabsFromCache(TabCallback callback) {
        // The default applies only when the key is absent. A stored value, even an empty one, is
        // used as is.
        cachedTabsJson = prefs.getString(getCacheKey(), defaultTabsJson());

        DebugLog.print(cachedTabsJson);

        // TextUtils.isEmpty is true for both null and "". In either case the failure branch runs,
        // and loadTabs turns that into a network request.
        if (!TextUtils.isEmpty(cachedTabsJson)) {
            try {
                // Malformed cached text throws here and is reported through onFailure with the
                // exception text.
                JSONArray array = new JSONArray(cachedTabsJson);
                Log.i("TAG_BADGE_DIALOG", "requestTabCache");
                // Uses the same badge-then-callback order as the network path, so both sources
                // update badges the same way.
                BadgeManager.getInstance().mergeBadges(BadgeManager.BadgeType.MAIN_TAB, ServiceItemParser.parseBadges(array));
                callback.onSuccess(ServiceItemParser.parseServiceItems(array));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onFailure(e.toString());
            }
        } else {
            // The literal text "null" is the failure message for an empty cache.
            callback.onFailure("null");
        }
    }

    /**
     * 默认tab列表，缓存中没有数据时使用
     * @return tab列表字符串
     */
    @NonNull
    private String defaultTabsJson() {
        // The same isTestEnv check as getCacheKey keeps the default list matched to the cache key
        // in use.
        if (EnvConfig.isTestEnv()) {
            // Test default with four tabs, and only the first carries a badge object. Each tab's
            // value field is JSON text stored as a string. Its quotes are escaped twice, once for
            // Java and once for the outer JSON, so edits must keep both layers valid.
            return "[\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"推荐\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114305_232_149093178523211.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114305_415_149093178542501.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://test.server.example//utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d1\\u0026functionid\\u003d推荐\\u0026contentid\\u003d147426698094353\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                     \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"贷款之家\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://test.server.example/frontend_loan_service/common?funid\\u003d1\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d1\\u0026functionid\\u003d推荐\\u0026contentid\\u003d147426698094353\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":false,\\\"canBlockNetworkImg\\\":false,\\\"reloadWhenLogin\\\":false,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":\\\"\\\",\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0,\n" +
                    "        \"badge\":{\n" +
                    "            \"state\":0,\n" +
                    "            \"resident\":0,\n" +
                    "            \"timestamp\":1490954519103\n" +
                    "        }\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"贷款\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114318_927_149093178523251.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114319_086_149093178542541.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://test.server.example//utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d2\\u0026functionid\\u003d贷款\\u0026contentid\\u003d147896432593160\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                     \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"贷款\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://test.server.example/frontend_loan_service/common?funid\\u003d2\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d2\\u0026functionid\\u003d贷款\\u0026contentid\\u003d147896432593160\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"信用卡\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114334_656_149093178542561.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114334_809_149093178523271.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://test.server.example//utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d3\\u0026functionid\\u003d信用卡\\u0026contentid\\u003d149068481467665\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                   \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"信用卡\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://test.server.example/frontend_loan_service/common?funid\\u003d4\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d3\\u0026functionid\\u003d信用卡\\u0026contentid\\u003d149068481467665\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"我的\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114348_370_149093182837011.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114348_516_149093182852501.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://test.server.example//utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d4\\u0026functionid\\u003d我的\\u0026contentid\\u003d149060143302038\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                    \\\"launchParams\\\":{\\\"tab\\\":\\\"my\\\",\\\"title\\\":\\\"我的\\\",\\\"htmlUrl\\\":\\\"\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    }\n" +
                    "]";
        } else {
            // Production default with the same four tabs and shape as the test list, differing in
            // its links and the first tab's badge timestamp. The same double escaping applies.
            return "[\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"推荐\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114510_039_149093190515331.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114510_271_149093190514821.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://prod.server.example/utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d1\\u0026functionid\\u003d推荐\\u0026contentid\\u003d147426698094353\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                     \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"贷款之家\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://prod.server.example/frontend_loan_service/common?funid\\u003d1\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d1\\u0026functionid\\u003d推荐\\u0026contentid\\u003d147426698094353\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0,\n" +
                    "        \"badge\":{\n" +
                    "            \"state\":0,\n" +
                    "            \"resident\":0,\n" +
                    "            \"timestamp\":1490954490935\n" +
                    "        }\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"贷款\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114521_112_149093190515351.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114521_259_149093190514841.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://prod.server.example/utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d2\\u0026functionid\\u003d贷款\\u0026contentid\\u003d147896432593160\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                  \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"贷款\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://prod.server.example/frontend_loan_service/common?funid\\u003d2\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d2\\u0026functionid\\u003d贷款\\u0026contentid\\u003d147896432593160\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"信用卡\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114534_138_149093190515371.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114534_289_149093190514861.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://prod.server.example/utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d3\\u0026functionid\\u003d信用卡\\u0026contentid\\u003d149068481467665\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                     \\\"launchParams\\\":{\\\"tab\\\":\\\"web\\\",\\\"title\\\":\\\"信用卡\\\",\\\"titleUrl\\\":\\\"\\\",\\\"htmlUrl\\\":\\\"http://prod.server.example/frontend_loan_service/common?funid\\u003d4\\u0026appid\\u003d3\\u0026service\\u003dloan_service\\u0026isapp\\u003d1\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d3\\u0026functionid\\u003d信用卡\\u0026contentid\\u003d149068481467665\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    },\n" +
                    "    {\n" +
                    "        \"action\":4,\n" +
                    "        \"name\":\"我的\",\n" +
                    "        \"icon\":\"http://img.cdn.example/banner/2017_03/20170331114545_797_149093190514881.png\",\n" +
                    "        \"af_icon\":\"http://img.cdn.example/banner/2017_03/20170331114545_968_149093190515391.png\",\n" +
                    "        \"value\":\"{\\\"launch\\\":\\\"launch_main_tab\\\",\\\"callback_url\\\":\\\"http://prod.server.example/utils_service/common?funid\\u003d24\\u0026page\\u003dnull\\u0026ck_module\\u003dnull\\u0026position\\u003d4\\u0026functionid\\u003d我的\\u0026contentid\\u003d149060143302038\\u0026log_type\\u003dclick\\u0026prdid\\u003d8000\\\",                     \\\"launchParams\\\":{\\\"tab\\\":\\\"my\\\",\\\"title\\\":\\\"我的\\\",\\\"htmlUrl\\\":\\\"\\\"    ,\\\"withHead\\\":true,\\\"showToolbar\\\":false,\\\"usePost\\\":false,\\\"postData\\\":\\\"\\\",\\\"canBlockNetworkImg\\\":true,\\\"reloadWhenLogin\\\":true,\\\"backLaunchParams\\\":\\\"\\\",\\\"takeOverBackPressed\\\":false,\\\"callbackWhenResumeAndPause\\\":true,\\\"showTitle\\\":false,\\\"from\\\":\\\"\\\",\\\"injectCss\\\":false,\\\"injectJsContent\\\":\\\"\\\",\\\"registerMessage\\\":[]}}\",\n" +
                    "        \"must_login\":0\n" +
                    "    }\n" +
                    "]";
        }
    }

    @NonNull
    private String getCacheKey() {
        // The environment is checked on every call, so reads and writes follow the current
        // environment rather than the one active at startup.
        return EnvConfig.isTestEnv() ? CACHE_TEST_KEY : CACHE_KEY;
    }
}
