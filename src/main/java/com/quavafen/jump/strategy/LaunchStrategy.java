/*
 * Base link of a chain of responsibility: each strategy first tries to build its own Intent and
 * otherwise delegates to the next link.
 */
package com.quavafen.jump.strategy;

import android.content.Context;
import android.content.Intent;

public abstract class LaunchStrategy implements IntentStrategy
{
    
    /** 下一策略 */
    protected IntentStrategy mNextStrategy;
    
    /*
     * (non-Javadoc)
     * 
     * @see com.quavafen.jump.strategy.IntentStrategy#createIntent()
     */
    @Override
    public Intent createIntent(Context ct, String launchJson)
    {
        // Only a null result passes control on; any non-null Intent, even an empty one, ends the
        // chain. The last link returns null when it does not match.
        Intent intent = createIntentMySelf(ct, launchJson);
        if (intent == null)
        {
            if (mNextStrategy != null)
            {
                intent = mNextStrategy.createIntent(ct, launchJson);
            }
        }
        return intent;
    }
    
    /**
     * 创建自身对应的Intent
     * 
     * @param ct
     * @param launchJson
     * @return
     */
    public abstract Intent createIntentMySelf(Context ct, String launchJson);
    
    /**
     * 设置下一个策略
     * 
     * @param nextStrategy
     * @return 参数nextStrategy
     */
    public LaunchStrategy setNextStrategy(LaunchStrategy nextStrategy)
    {
        // Returning the argument rather than this lets calls be chained into a linear list;
        // calling it again on the same node replaces the link.
        this.mNextStrategy = nextStrategy;
        return nextStrategy;
    }
}
