package com.quavafen.config;

import com.gardetor.bear.AppConfig;

/**
 * 全局配置
 */
public class GlobalConfig {

    /** 渠道号 */
    public static final int CHANNEL = Integer.parseInt(AppConfig.CHANNEL_ID);
}
