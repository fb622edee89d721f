/*
 * Builds the Intent for the in-app content web view for both vcWebView and vcSupernatantWebview
 * launches. Integer flags from launchParams become boolean extras that are true only when the
 * value is exactly 1, so {"withHead":2} hides the header just like 0. useX5 picks between the X5
 * and the standard web view activity, and clearTop adds FLAG_ACTIVITY_CLEAR_TOP to the task flag.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.jump.JumpConstants;
import com.quavafen.webview.ContentWebViewActivity;
import com.quavafen.webview.ContentX5WebViewActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class IOSLaunchInnerWebview extends LaunchStrategy
{
    
    @Override
    public Intent createIntentMySelf(Context ct, String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            
            String type = root.optString("launch");
                
            // Any other launch type, or a missing launchParams, returns null so the chain moves
            // on.
            if (!type.equals(JumpConstants.LaunchType.vcWebView)
                    && !type.equals(JumpConstants.LaunchType.vcSupernatantWebview))
            {
                return null;
            }
            JSONObject launchParams = root.optJSONObject("launchParams");
            if (launchParams == null)
            {
                return null;
            }
            
            String htmlUrl = launchParams.optString("htmlUrl");
            String title = launchParams.optString("title");
            // Defaults when absent: header, network-image blocking, reload on login and title are
            // on; toolbar, clear-top, back-press takeover, resume/pause callbacks and POST are
            // off.
            int withHead = launchParams.optInt("withHead", 1);
            int showToolbar = launchParams.optInt("showToolbar", 0);
            int clearTop = launchParams.optInt("clearTop", 0);
            int canBlockNetworkImg = launchParams.optInt("canBlockNetworkImg", 1);
            int reloadWhenLogin = launchParams.optInt("reloadWhenLogin", 1);
            int takeOverBackPressed = launchParams.optInt("takeOverBackPressed", 0);
            int callbackWhenResumeAndPause = launchParams.optInt("callbackWhenResumeAndPause", 0);
            int showTitle = launchParams.optInt("showTitle", 1);
            // These two fall back to null, so their extras are null when absent; htmlUrl, title
            // and postData use optString's empty-string fallback instead.
            String backLaunchParams = launchParams.optString("backLaunchParams", null);
            String registerMessage = launchParams.optString("registerMessage", null);
            int usePost = launchParams.optInt("usePost", 0);
            String postData = launchParams.optString("postData");
            ArrayList<String> registerList = null;
            //解析注册多事件
            if (registerMessage != null)
            {
                try
                {
                    // registerMessage is a string holding a JSON array, parsed here. If it does
                    // not parse, registerList stays null and no key_register_message extra is
                    // added. Entries are read with optString, so non-string entries are stored as
                    // their text.
                    JSONArray registerArray = new JSONArray(registerMessage);
                    registerList = new ArrayList<String>();
                    for (int i = 0, len = registerArray.length(); i < len; i++)
                    {
                        registerList.add(registerArray.optString(i));
                    }
                }
                catch (Exception e)
                {
                }
            }
            
            int injectCss = launchParams.optInt("injectCss", 0); // 是否注入css
            String injectJs = launchParams.optString("injectJs"); // 注入的js
            int useX5 = launchParams.optInt("useX5", 0); // 是否使用X5内核
            
            Intent i = new Intent();
            // useX5 == 1 selects ContentX5WebViewActivity; any other value, including the default
            // 0, selects ContentWebViewActivity.
            i.setClass(ct, (useX5 == 1) ? ContentX5WebViewActivity.class : ContentWebViewActivity.class);
            boolean isTitleBarImmerse = launchParams.optInt("isTitleBarImmerse", 0) == 1;
            i.putExtra("key_immerse_mode", isTitleBarImmerse);
            i.putExtra("key_title", title);
            i.putExtra("key_url", htmlUrl);
            i.putExtra("key_with_head", withHead == 1);
            i.putExtra("key_show_toolbar", showToolbar == 1);
            i.putExtra("key_can_block_network_img", canBlockNetworkImg == 1);
            i.putExtra("key_reload_when_login", reloadWhenLogin == 1);
            i.putExtra("key_takeover_backpress", takeOverBackPressed == 1);
            i.putExtra("key_callback_when_resume_and_pause", callbackWhenResumeAndPause == 1);
            i.putExtra("key_show_title", showTitle == 1);
            i.putExtra("key_back_launchparams", backLaunchParams);
            i.putExtra("key_inject_css", injectCss == 1);
            i.putExtra("key_use_post", usePost == 1);
            i.putExtra("key_post_data", postData);
            i.putExtra("key_inject_js", injectJs);
            if (registerList != null) {
                i.putStringArrayListExtra("key_register_message", registerList);
            }
            // setFlags replaces any earlier flags, so both branches include NEW_TASK for starting
            // from a non-Activity context.
            if (clearTop == 1)
            {// 清除栈中位于其上的Activity
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            else
            {
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            
            return i;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        
        return null;
    }
}
