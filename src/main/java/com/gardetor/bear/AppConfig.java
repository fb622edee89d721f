/*
 * Compile-time settings for build flags, version, channel and service keys; the application class
 * reads DEBUG, the sharing keys and the crash-report ID from here during startup.
 */
package com.gardetor.bear;

public final class AppConfig {

    /**
     * Being a static final boolean, it is inlined where it is read, so code that copies it, such
     * as the application's DEBUG field, must be recompiled after a change.
     */
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.gardetor.bearcost";
    public static final String BUILD_TYPE = "release";
    public static final String CHANNEL = "xionghuahua";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public static final String DISPLAY_NAME = "\u718a\u82b1\u82b1";

    public static final String APP_KEY = "YOUR_APP_KEY";

    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final boolean TEST_MODE = false;

    public static final String CHANNEL_ID = "16000";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static final String SHARE_SITE_URL = "http://www.umeng.com";

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";

    /**
     * Declared as a boxed Integer, so unlike the int fields it is not a compile-time constant and
     * is not inlined at use sites.
     */
    public static final Integer DEFAULT_LIMIT = 10000;

}
