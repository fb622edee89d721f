/*
 * Turns launch JSON into an Intent by passing it along a fixed chain of strategies, then starts
 * it. The first strategy returning a non-null Intent ends the chain. When an Intent is found, a
 * callback_url in the JSON is reported through CallbackReporter before the start. launch also
 * brings up MainActivity first when the app is not running, while launchDirect does not check.
 */
package com.quavafen.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gardetor.bear.MainActivity;
import com.quavafen.jump.strategy.DialogLaunchStrategy;
import com.quavafen.jump.strategy.DialogWebViewStrategy;
import com.quavafen.jump.strategy.GiftLaunchStrategy;
import com.quavafen.jump.strategy.IOSLaunchInnerWebview;
import com.quavafen.jump.strategy.ImagePageviewStrategy;
import com.quavafen.jump.strategy.LaunchStrategy;
import com.quavafen.jump.strategy.MainTabStrategy;
import com.quavafen.jump.strategy.MessageCenterStrategy;
import com.quavafen.jump.strategy.OtherBrowserStrategy;
import com.quavafen.jump.strategy.RootLaunchStrategy;
import com.quavafen.jump.strategy.ToastStrategy;
import com.quavafen.util.AppUtils;

import org.json.JSONObject;

public class JumpRouter
{
    /** 责任链策略 */
    private static LaunchStrategy strategyChain;

    /**
     * Built once when the class loads. setNextStrategy returns its argument, so each call appends
     * after the previous link, and this order is the order of trial; a strategy placed after
     * another that accepts the same JSON would never be reached.
     */
    static
    {
        strategyChain = new RootLaunchStrategy();
        strategyChain.setNextStrategy(new ImagePageviewStrategy())
            .setNextStrategy(new IOSLaunchInnerWebview())
            .setNextStrategy(new MainTabStrategy())
            .setNextStrategy(new MessageCenterStrategy())
            .setNextStrategy(new OtherBrowserStrategy())
            .setNextStrategy(new DialogWebViewStrategy())
            .setNextStrategy(new ToastStrategy())
            .setNextStrategy(new DialogLaunchStrategy())
            .setNextStrategy(new GiftLaunchStrategy());
    }

    /**
     * <b>根据json参数执行跳转</b>
     * 
     * @param context
     * @param launchJson
     *        注：示例
     *        {"launch":"launch_vc_image_pageview","launchParams":{"show_save_button"
     *        :false, "image_list":["/Test.png"],"position":0}} 只需要传入目标对应的json串一层即可
     */
    public static void launch(Context context, String launchJson)
    {
        // The callback is reported only when some strategy produced an Intent, but launchWithMain
        // runs either way, so unmatched JSON can still bring up MainActivity when the app is not
        // running.
        Intent intent = strategyChain.createIntent(context, launchJson);
        if (intent != null)
        {
            reportCallback(launchJson);
        }
        launchWithMain(context, intent);
    }

    /**
     * 必要时先启动应用的主Activity，再启动目标Intent
     * 
     * @param context
     * @param intent
     */
    public static void launchWithMain(Context context, Intent intent)
    {
        // 如果当前应用未在运行，先启动主Activity
        if (!AppUtils.isAppRunning(context, context.getPackageName()))
        {
            Intent startIntent = new Intent();
            startIntent.setClass(context, MainActivity.class);
            // NEW_TASK is needed because context may not be an Activity.
            startIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.startActivity(context, startIntent);
        }
        startActivitySafely(context, intent);
    }

    /**
     * <b>根据json参数跳转</b>
     * <p>
     * 主要用于：已创建主Activity
     * <p>
     * launchJson与launch(Context context, String launchJson)相同
     * 
     * @param context
     * @param launchJson
     */
    public static void launchDirect(Context context, String launchJson)
    {
        //设置跳转
        Intent intent = strategyChain.createIntent(context, launchJson);
        if (intent != null)
        {
            reportCallback(launchJson);
        }
        startActivitySafely(context, intent);
    }

    /**
     * 安全的启动Activity
     * 
     * @param context
     * @param intent
     */
    public static void startActivitySafely(Context context, Intent intent)
    {
        if (intent != null)
        {
            AppUtils.startActivity(context, intent);
        }
    }
    
    /**
     * 若Json中携带回调地址，触发回调
     * 
     * @param launchJson
     */
    private static void reportCallback(String launchJson)
    {
        try
        {
            JSONObject root = new JSONObject(launchJson);
            // The JSON is parsed again here because strategies do not pass their parsed object on;
            // a missing callback_url produces no request.
            String callbackUrl = root.optString("callback_url");
            if (!TextUtils.isEmpty(callbackUrl))
            {
                CallbackReporter.getInstance().postCallback(callbackUrl);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
