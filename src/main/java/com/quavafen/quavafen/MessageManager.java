/*
 * Singleton registry that maps each message code to its Handlers; sendMessage fans a message out
 * to every Handler registered for that code.
 */
package com.quavafen.quavafen;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用内消息分发：消息发给登记了该 what 的每个 Handler
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    /**
     * Keyed by what. A Handler registered twice for a code is stored twice and gets each message
     * twice.
     */
    private final SparseArray<List<Handler>> handlers = new SparseArray<List<Handler>>();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /**
     * 登记接收 what 消息的 Handler
     */
    public synchronized void registerHandler(int what, Handler handler) {
        List<Handler> list = handlers.get(what);
        if (list == null) {
            list = new ArrayList<Handler>();
            handlers.put(what, list);
        }
        list.add(handler);
    }

    /**
     * 把消息的副本发给登记了 what 的每个 Handler
     */
    public synchronized void sendMessage(int what, Message msg) {
        List<Handler> list = handlers.get(what);
        if (list == null) {
            // A message with a code nobody registered is dropped silently.
            return;
        }
        for (Handler handler : list) {
            // Message.obtain(msg) gives each Handler its own copy, since one Message cannot sit in
            // several queues; the caller keeps msg.
            handler.sendMessage(Message.obtain(msg));
        }
    }
}
