/*
 * Singleton that only tracks two flags. initPush sets readied and registerPush sets registered,
 * and the is-methods report them. Both start false and nothing here clears them.
 */
package com.quavafen.push;

import android.content.Context;

/**
 * 推送客户端管理；推送服务本身不可用，只记录状态
 */
public class PushClientManager {

    private static PushClientManager instance;

    private final Context context;
    private boolean readied;
    private boolean registered;

    private PushClientManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is kept; later arguments are ignored.
     */
    public static synchronized PushClientManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushClientManager(context);
        }
        return instance;
    }

    public void initPush() {
        readied = true;
    }

    public void registerPush() {
        registered = true;
    }

    public boolean isReadied() {
        return readied;
    }

    public boolean isRegistered() {
        return registered;
    }
}
