/*
 * Builds an Intent to MainActivity for mainTab launches, handing over the launch JSON so the
 * activity can read its own parameters.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

import com.gardetor.bear.MainActivity;
import com.quavafen.jump.JumpConstants;

import org.json.JSONObject;

public class MainTabStrategy extends LaunchStrategy {

    @Override
    public Intent createIntentMySelf(Context context, String launchJson) {
        try {
            JSONObject root = new JSONObject(launchJson);
            String type = root.optString("launch");
            // 唤醒mainactivity
            if (type.equals(JumpConstants.LaunchType.mainTab)) {
                JSONObject launchParams = root.optJSONObject("launchParams");
                // launchParams is not read here but must be present; without it null is returned
                // and the chain moves on.
                if (launchParams != null) {
                    Intent intent = new Intent(context, MainActivity.class);
                    // The whole launchJson string is passed, not just launchParams.
                    intent.putExtra("extra_jump_string", launchJson);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    return intent;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

}
