/*
 * Handles vcToast launches by showing a Toast immediately instead of describing an activity to
 * start.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quavafen.jump.JumpConstants;

import org.json.JSONObject;

public class ToastStrategy extends LaunchStrategy
{
    @Override
    public Intent createIntentMySelf(Context ct, String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            if (root.optString("launch").equals(JumpConstants.LaunchType.vcToast))
            {
                JSONObject launchParams = root.optJSONObject("launchParams");
                if (launchParams != null)
                {
                    // Only Toast.LENGTH_SHORT or LENGTH_LONG is accepted; any other duration, e.g.
                    // 5000, shows nothing and returns null, so the remaining strategies are tried.
                    int duration = launchParams.optInt("duration", Toast.LENGTH_SHORT);
                    if (duration == Toast.LENGTH_SHORT || duration == Toast.LENGTH_LONG)
                    {
                        // Runs while the chain is being walked, so the toast appears before
                        // JumpRouter receives the returned Intent and reports any callback_url.
                        Toast.makeText(ct, launchParams.optString("text"), duration).show();
                        // 已直接显示Toast，返回空Intent以结束责任链
                        return new Intent();
                    }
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
