/*
 * Builds a statistics URL from the page, module, log type, function id and position, then hands it
 * to CallbackReporter to submit.
 */
package com.quavafen.statistics;

import com.quavafen.config.EnvConfig;
import com.quavafen.jump.CallbackReporter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 统计：拼出统计地址，交给 CallbackReporter 提交
 */
public class StatisticsManager {

    private static final StatisticsManager INSTANCE = new StatisticsManager();

    public static StatisticsManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param page       页面
     * @param ckModule   模块
     * @param logType    日志类型，如 click
     * @param functionId 功能
     * @param position   位置
     */
    public void doStatistics(String page, String ckModule, String logType, String functionId, int position) {
        // Text values are URL-encoded and position is appended as a number. For example, page
        // "home" with position 2 yields ...&page=home&ck_module=...&position=2&....
        String url = EnvConfig.getServerUrl() + "/utils_service/common?funid=24"
                + "&page=" + encode(page)
                + "&ck_module=" + encode(ckModule)
                + "&position=" + position
                + "&functionid=" + encode(functionId)
                + "&log_type=" + encode(logType)
                + "&prdid=8000";
        CallbackReporter.getInstance().postCallback(url);
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns null into the text "null" before encoding; if the checked
            // exception occurs, the raw value is returned.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
