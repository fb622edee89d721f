/*
 * Process-wide singleton that stores the channel number given to init, holding the application
 * context of whoever called first.
 */
package com.quavafen.channel;

import android.content.Context;

/**
 * 渠道管理：保存渠道号
 */
public class ChannelManager {

    private static ChannelManager instance;

    private final Context context;
    private int channel;

    private ChannelManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * synchronized lazy creation; later calls return the first instance and ignore their context
     * argument.
     */
    public static synchronized ChannelManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChannelManager(context);
        }
        return instance;
    }

    public void init(int channel) {
        this.channel = channel;
    }
}
