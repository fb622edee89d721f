/*
 * Holds one permission name string as a compile-time constant inside the nested Permission class.
 */
package com.gardetor.bear;

/**
 * 个推相关常量
 */

public final class GetuiConstants {

    /**
     * 个推服务权限
     */
    public static final class Permission {
        public static final String PERMISSION = "getui.permission.GetuiService.com.gardetor.bearcost";
    }
}
