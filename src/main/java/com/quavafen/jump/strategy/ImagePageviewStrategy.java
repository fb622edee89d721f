/*
 * Builds the Intent for CompFullScreenViewActivity when launch is vcImagePageview, passing the
 * image list, start position and save-button flag from launchParams.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.gallery.CompFullScreenViewActivity;
import com.quavafen.jump.JumpConstants;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagePageviewStrategy extends LaunchStrategy
{

    @Override
    public Intent createIntentMySelf(Context ct, String jsonArgs)
    {
        try
        {
            JSONObject root = new JSONObject(jsonArgs);
            if (root.optString("launch").equals(JumpConstants.LaunchType.vcImagePageview))
            {
                JSONObject launchParams = root.optJSONObject("launchParams");
                // Without launchParams no Intent is built and null is returned, letting the chain
                // continue.
                if (launchParams != null)
                {
                    // show_save_button defaults to false and position defaults to 0 when absent.
                    boolean isSave = launchParams.optBoolean("show_save_button");
                    int p = launchParams.optInt("position");
                    JSONArray jsonArr = launchParams.optJSONArray("image_list");

                    Intent i = new Intent(ct, CompFullScreenViewActivity.class);
                    // The image list is forwarded as JSON text rather than as an array; a missing
                    // or non-array image_list passes null.
                    i.putExtra("iconPath_jsonarray", jsonArr != null ? jsonArr.toString() : null);
                    i.putExtra("position", p);
                    i.putExtra("show_save_button", isSave);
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
