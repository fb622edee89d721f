package com.gardetor.bear.debug;

import com.applog.debug.DebugLog;
import com.quavafen.debug.DebugConfig;

/**
 * 调试报告：仅调试时通过 DebugLog 输出
 */
public class DebugReporter {

    /**
     * @param content 报告内容
     * @param key     报告的键，见 GlobalConsts.Debug
     */
    public static void report(String content, String key) {
        // Outside debug the report is dropped, not kept for later.
        if (DebugConfig.isDebug()) {
            DebugLog.print(key + ": " + content);
        }
    }
}
