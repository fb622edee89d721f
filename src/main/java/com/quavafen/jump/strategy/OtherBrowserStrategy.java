/*
 * Builds an ACTION_VIEW Intent for htmlUrl when launch is openOtherBrowser, so the URL opens in an
 * external app that handles it rather than in an in-app web view.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavafen.jump.JumpConstants;

import org.json.JSONObject;

public class OtherBrowserStrategy extends LaunchStrategy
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
            if (root.optString("launch").equals(JumpConstants.LaunchType.openOtherBrowser))
            {
                JSONObject launchParams = root.optJSONObject("launchParams");

                // If launchParams is missing, null is returned and the chain continues.
                if (launchParams != null)
                {
                    String htmlUrl = launchParams.optString("htmlUrl");
                    // Uri.parse does not validate the string, so a malformed htmlUrl still yields
                    // an Intent here.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(htmlUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent;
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
