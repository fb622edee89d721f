/*
 * Builds the Intent for GiftActivity when launch is vcGift, forwarding gift_type and start_index
 * under the same extra names.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.quavafen.gift.GiftActivity;
import com.quavafen.jump.JumpConstants;

import org.json.JSONObject;

public class GiftLaunchStrategy extends LaunchStrategy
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

            // Other types return null so the next strategy in the chain is asked.
            if (JumpConstants.LaunchType.vcGift.equals(type))
            {
                JSONObject launchParams = root.optJSONObject("launchParams");
                Intent i = new Intent(ct, GiftActivity.class);
                // Both values default to 0 when missing; an absent launchParams makes these reads
                // throw, which is caught and yields null.
                int giftType = launchParams.optInt("gift_type");
                int startIndex = launchParams.optInt("start_index");
                i.putExtra("gift_type", giftType);
                i.putExtra("start_index", startIndex);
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
