/*
 * Turns a tapped service item into an Android action by switching on its integer action code and
 * handing the item's value string to the matching launcher: install from a URL, launch an app,
 * jump through JumpRouter, or open a view intent.
 */
package com.quavafen.carlife;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quavafen.carlife.bean.ServiceItemData;
import com.quavafen.jump.JumpRouter;
import com.quavafen.util.AppUtils;

/**
 * 服务项的点击事件分发
 */
public class ServiceActionDispatcher {

    /**
     * dispatch matches codes 1 to 4 exactly, and any other code does nothing.
     */
    public static final int ACTION_LINK = 1;
    /** 直接启动应用*/
    public static final int ACTION_APP_LAUNCH = 2;
    /**需要安装的页面*/
    public static final int ACTION_INSTALL = 3;
    /** 跳转到自己的Activity */
    public static final int ACTION_JUMP = 4;

    public static void dispatch(ServiceItemData item, Context context) {
        int action = item.getAction();
        final String value = item.getValue();
        if (action == ACTION_INSTALL) {// action 3 下载安装
            AppUtils.installFromUrl(context, value);
        } else if (action == ACTION_APP_LAUNCH) {// action 2  直接打开应用
            AppUtils.launchApp(context, value, item.getName());
        } else if(action == ACTION_JUMP) {
            JumpRouter.launchDirect(context, value);
        } else if (action == ACTION_LINK) {// action 1 打开链接
            AppUtils.startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
        }
    }
}
