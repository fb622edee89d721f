package com.quavafen.consts;

/**
 * 全局常量
 */
public class GlobalConsts {

    /**
     * 调试报告的键
     */
    public interface Debug {
        /** 主页tab日志 */
        String MAIN_TAB_LOG = "main_tab_log";
    }
}
