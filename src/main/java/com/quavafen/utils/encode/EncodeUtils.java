/*
 * Wraps URLDecoder for UTF-8; a null input or a malformed escape yields null.
 */
package com.quavafen.utils.encode;

import java.net.URLDecoder;

/**
 * 编码工具
 */
public class EncodeUtils {

    /**
     * URL解码（UTF-8），失败时为 null
     */
    public static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }
}
