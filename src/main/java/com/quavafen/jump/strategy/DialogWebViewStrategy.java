/*
 * Builds the Intent for DialogWebViewActivity when launch is vcDialogWebview, returning null
 * otherwise so the chain continues.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.jump.JumpConstants;
import com.quavafen.webview.DialogWebViewActivity;

import org.json.JSONObject;

/**
 * 对话框网页
 */
public class DialogWebViewStrategy extends LaunchStrategy
{
    /*
     * (non-Javadoc)
     * 
     * @see com.quavafen.jump.strategy.LaunchStrategy#createIntentMySelf()
     */
    @Override
    public Intent createIntentMySelf(Context ct, String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            if (root.optString("launch").equals(JumpConstants.LaunchType.vcDialogWebview))
            {
                // If launchParams is absent, the reads throw, the exception is printed, and null
                // is returned.
                JSONObject launchParams = root.optJSONObject("launchParams");
                // A missing htmlUrl is passed on as null.
                String htmlUrl = launchParams.optString("htmlUrl", null);
                launchParams.optInt("isaddpoint", 0);
                int withHead = launchParams.optInt("withHead", 1); // 默认显示顶部工具栏
                // Unlike the content web view strategy, POST is on by default here; both int flags
                // become booleans that are true only for the value 1.
                int usePost = launchParams.optInt("usePost", 1);

                Intent i = new Intent(ct, DialogWebViewActivity.class);
                i.putExtra("key_url", htmlUrl);
                i.putExtra("key_with_head", withHead == 1);
                i.putExtra("key_use_post", usePost == 1);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                return i;
            }
        }

        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }
}
