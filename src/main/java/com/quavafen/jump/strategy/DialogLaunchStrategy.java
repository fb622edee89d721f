/*
 * Builds the Intent for DialogActivity when launch is vcDialog, copying title, content, action and
 * type from launchParams into extras.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.carlife.violate.DialogActivity;
import com.quavafen.jump.JumpConstants;

import org.json.JSONObject;

public class DialogLaunchStrategy extends LaunchStrategy
{

    /* (non-Javadoc)
     * @see com.quavafen.jump.strategy.LaunchStrategy#createIntentMySelf(android.content.Context, java.lang.String)
     */
    @Override
    public Intent createIntentMySelf(Context ct, String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            String type = root.optString("launch");

            // Any other type returns null so the chain tries the next strategy.
            if (JumpConstants.LaunchType.vcDialog.equals(type))
            {
                // Missing string fields become empty strings and a missing type becomes 0. If
                // launchParams itself is absent, the reads below throw, the exception is printed,
                // and null is returned.
                JSONObject launchParams = root.optJSONObject("launchParams");
                Intent i = new Intent(ct, DialogActivity.class);
                String title = launchParams.optString("title");
                String content = launchParams.optString("content");
                String action = launchParams.optString("action");
                int msgType = launchParams.optInt("type");
                i.putExtra("key_title", title);
                i.putExtra("key_content", content);
                i.putExtra("key_action", action);
                i.putExtra("key_type", msgType);
                // NEW_TASK lets the Intent be started from a non-Activity context.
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
