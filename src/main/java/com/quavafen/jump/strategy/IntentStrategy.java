package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

/**
 * Builds the Intent for a launch JSON. LaunchStrategy returns null when no link matches.
 */
public interface IntentStrategy
{
    /**
     * 根据策略创建Intent
     * 
     * @param ct
     * @param launchJson
     * @return
     */
    public Intent createIntent(Context ct, String launchJson);
}
