/*
 * Defines the values accepted in the "launch" field of launch JSON. Each strategy in JumpRouter's
 * chain compares that field against one or two of these to decide whether it builds the Intent.
 */
package com.quavafen.jump;

public interface JumpConstants
{
    // 跳转相关
    interface LaunchType
    {
        /** 主Activity的标签 */
        public final static String mainTab = "launch_main_tab";// 唤醒主页面

        /** Toast提示 */
        public final static String vcToast = "launch_vc_toast";

        /** 对话框窗口 */
        public final static String vcDialog = "launch_vc_dialog";
        
        /** 对话框网页 */
        public final static String vcDialogWebview = "launch_vc_dialog_webview";

        /** ImageGallery类型的调用参数: 查看图片 */
        public final static String vcImagePageview = "launch_vc_image_pageview";

        /** 调起WebView */
        public final static String vcWebView = "launch_vc_webView";
        
        /**
         * Handled together with vcWebView by IOSLaunchInnerWebview, which opens the same content
         * web view for both.
         */
        public final static String vcSupernatantWebview = "launch_vc_supernatant_webView";

        /** 唤起应用商店 */
        public final static String vcStore = "launch_vc_store";
        
        public final static String vcMessageCenter = "launch_vc_message_center";// 消息中心列表页面
        
        public final static String openOtherBrowser = "launch_other_browser"; // 打开其他浏览器
        
        public final static String vcCustomerService = "launch_vc_customer_service"; // 客服页
        
        public final static String vcGift = "launch_vc_gift"; // 礼包列表页
    }
}
