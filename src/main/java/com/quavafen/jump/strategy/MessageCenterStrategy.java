/*
 * Builds the Intent for PushCenterActivity when launch is vcMessageCenter, forwarding showMsgType
 * as key_message_showtype.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.jump.JumpConstants;
import com.quavafen.push.center.PushCenterActivity;

import org.json.JSONObject;

/**
 * 唤醒消息中心列表页面
 */
public class MessageCenterStrategy extends LaunchStrategy
{
    /*
     * (non-Javadoc)
     * 
     * @see com.quavafen.jump.strategy.LaunchStrategy#createIntentMySelf(android.content.Context, java.lang.String)
     */
    @Override
    public Intent createIntentMySelf(Context ct, String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            if (root.optString("launch").equals(JumpConstants.LaunchType.vcMessageCenter))
            {
                JSONObject launchParams = root.optJSONObject("launchParams");
                // Without launchParams nothing is built, and null passes the request on to the
                // next strategy.
                if (launchParams != null)
                {
                    // Defaults to 0 when showMsgType is missing or not a number.
                    int messageType = launchParams.optInt("showMsgType");
                    Intent i = new Intent();
                    i.setClass(ct, PushCenterActivity.class);
                    i.putExtra("key_message_showtype", messageType);
                    // NEW_TASK allows starting from a non-Activity context such as a service or
                    // receiver.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return i;
                }
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }
}
