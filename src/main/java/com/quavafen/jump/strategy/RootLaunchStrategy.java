/*
 * Head of the launch chain: createIntentMySelf always returns null, so this strategy never builds
 * an intent itself.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

/**
 * 责任链的头，自身不处理，交给下一策略
 */
public class RootLaunchStrategy extends LaunchStrategy {

    @Override
    public Intent createIntentMySelf(Context ct, String launchJson) {
        return null;
    }
}
