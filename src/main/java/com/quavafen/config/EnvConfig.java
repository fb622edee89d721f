/*
 * Chooses the server base URL for every request.
 */
package com.quavafen.config;

import com.gardetor.bear.AppConfig;

/**
 * 运行环境：测试服或正式服
 */
public class EnvConfig {

    public static boolean isTestEnv() {
        return AppConfig.TEST_MODE;
    }

    /**
     * 服务器地址；系统属性 server.url 可指向别的服务器（如本机的服务器替身）
     */
    public static String getServerUrl() {
        // The server.url system property wins when set; otherwise AppConfig.TEST_MODE picks the
        // test or the production address.
        return System.getProperty("server.url", isTestEnv() ? "http://test.server.example" : "http://prod.server.example");
    }
}
