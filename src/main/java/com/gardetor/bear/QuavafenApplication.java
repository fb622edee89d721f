/*
 * Application entry point that sets up logging, channel, density helpers and the image loader in
 * every process, then stops unless it is running in the app's main process. Only there does it
 * start the main service, account, push, location and component setup, register sharing keys and
 * start crash reporting. It also listens to every activity's resume and pause, counting them and
 * using main-thread runnables delayed by 300 ms to decide when the whole app has entered or left
 * the foreground. A foreground entry sends a message through MessageManager, and leaving clears
 * the image loader's memory cache.
 */
package com.gardetor.bear;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.applog.debug.DebugLog;
import com.gardetor.bearcost.R;
import com.monitor.app.AppMonitor;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.quavafen.account.module.AccountModule;
import com.quavafen.channel.ChannelManager;
import com.quavafen.util.AppUtils;
import com.quavafen.common.ComponentInitializer;
import com.quavafen.config.GlobalConfig;
import com.quavafen.constants.AppConstants;
import com.quavafen.debug.DebugConfig;
import com.quavafen.location.controller.LocationController;
import com.quavafen.push.PushClientManager;
import com.quavafen.push.handler.PushClickHandler;
import com.quavafen.push.handler.PushDataHandler;
import com.quavafen.push.handler.PushMessageHandler;
import com.quavafen.push.handler.PushNotifyHandler;
import com.quavafen.quavafen.MainService;
import com.quavafen.quavafen.MessageManager;
import com.quavafen.utils.display.DensityUtils;
import com.quavafen.utils.encode.EncodeUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.io.File;

import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crash reports are raised through a notification rather than a dialog, with report files kept
 * under the given SD card directory.
 */
@ReportsCrashes(mode = ReportingInteractionMode.NOTIFICATION, reportFileSDCardDir = "GardeTor/crash_report",
        resDialogTitle = R.string.br, resDialogText = R.string.bq, resDialogOkToast = R.string.bp, resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogCommentPrompt = R.string.bo,
        resNotifIcon = android.R.drawable.stat_notify_error,
        resNotifTitle = R.string.bu,
        resNotifText = R.string.bs,
        resNotifTickerText = R.string.bt)
public class QuavafenApplication extends Application implements Application.ActivityLifecycleCallbacks {
    private static final boolean DEBUG = AppConfig.DEBUG;
    /**
     * Assigned in onCreate, so getInstance and getAppContext return null or throw if called before
     * the application has been created.
     */
    private static QuavafenApplication instance;
    private String packageName;
    private String processName;
    /**
     * Both counters only grow; the app counts as in the foreground while resumes outnumber pauses.
     */
    private int resumedCount = 0;
    private int pausedCount = 0;
    /**
     * Bound to the main looper so the foreground and background runnables run on the UI thread, as
     * do the lifecycle callbacks that post them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static QuavafenApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppMonitor.install(this);
        registerActivityLifecycleCallbacks(this);

        // Set after AppMonitor.install and the callback registration, so getInstance returns null
        // inside those two calls.
        instance = this;
        packageName = getPackageName();

        int channel = GlobalConfig.CHANNEL;
        DebugLog.init(DEBUG, "GardeTor");
        // ChannelManager receives instance, so this call has to follow the assignment above.
        ChannelManager.getInstance(instance).init(channel);
        DebugConfig.init(this);
        DensityUtils.init(this);
        // Runs before the process check, so every process of the app gets an initialized image
        // loader.
        initImageLoader();
        processName = AppUtils.getProcessName(getApplicationContext());
        // Secondary processes return here and skip the main service, push, location, sharing and
        // crash-report setup below.
        if (!packageName.equals(processName)) {
            return;
        }
        startMainService();
        AccountModule.init(getApplicationContext());
        //推送相关
        PushMessageHandler.init(getApplicationContext());
        PushNotifyHandler.init(getApplicationContext());
        PushClickHandler.init(getApplicationContext());
        PushDataHandler.init(getApplicationContext());
        PushClientManager pushManager = PushClientManager.getInstance(getApplicationContext());
        pushManager.initPush();
        // initPush is called before registerPush on the same manager.
        pushManager.registerPush();

        LocationController.init(getApplicationContext());
        ComponentInitializer.init(this);


        // umeng social
        PlatformConfig.setWeixin(AppConfig.WEIXIN_APP_ID, AppConfig.WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(AppConfig.QQ_APP_ID, AppConfig.QQ_APP_KEY);
        UMShareAPI.get(this);



        CrashReport.initCrashReport(this, AppConfig.BUGLY_APP_ID, DebugConfig.isDebug());
    }

    /**
     * Images are cached on disk with no size limit; each file is named by the URL's hash-code name
     * plus an extension chosen below.
     */
    private void initImageLoader() {
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(instance).diskCache(new UnlimitedDiskCache(new File(AppConstants.Path.IMAGE_CACHE_DIR), null,
                new HashCodeFileNameGenerator() {
                    @Override
                    public String generate(String oriUrl) {
                        if (oriUrl == null || TextUtils.isEmpty(oriUrl)) {
                            return super.generate(oriUrl) + ".jpg";
                        } else {
                            Uri uri = Uri.parse(oriUrl);
                            String fileNameFromUrl = uri.getLastPathSegment();
                            if (fileNameFromUrl != null) {
                                String afterDecode = EncodeUtils.decode(fileNameFromUrl);
                                // When decoding changes the last path segment, the whole original
                                // segment is appended after the hash; otherwise, or for a null or
                                // empty URL, the name ends in .jpg, so for a segment photo.png
                                // that decode returns unchanged the file becomes the hash followed
                                // by .jpg.
                                if (afterDecode != null && !afterDecode.equals(fileNameFromUrl)) {
                                    fileNameFromUrl = super.generate(oriUrl) + "." + fileNameFromUrl;
                                    return fileNameFromUrl;
                                }
                            }
                            return super.generate(oriUrl) + ".jpg";
                        }
                    }
                })).build());
    }

    /**
     * 启动主服务
     */
    private void startMainService() {
        final Intent intent = new Intent(getApplicationContext(), MainService.class);
        // The action and category let MainService tell this start request apart from others.
        intent.setAction("action_application_create");
        intent.addCategory("category_main");
        startService(intent);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        MobclickAgent.onResume(activity);
        resumedCount++;
        // Clearing both runnables before reposting means only the last resume or pause within 300
        // ms is acted on; moving from one activity to the next pauses and then resumes within that
        // window, so no background step runs between them.
        handler.removeCallbacks(foregroundRunnable);
        handler.removeCallbacks(backgroundRunnable);
        handler.postDelayed(foregroundRunnable, 300);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        MobclickAgent.onPause(activity);
        pausedCount++;
        handler.removeCallbacks(foregroundRunnable);
        handler.removeCallbacks(backgroundRunnable);
        handler.postDelayed(backgroundRunnable, 300);
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * For example, with one activity open resumedCount is 1 and pausedCount 0; after pressing home
     * both are 1 and this returns false.
     */
    public boolean isForeground() {
        return resumedCount > pausedCount;
    }

    /**
     * Only touched by the two runnables on the main thread, so the foreground message is sent once
     * per entry and the cache is cleared once per exit.
     */
    private boolean inForeground = false;
    private Runnable foregroundRunnable = new Runnable() {
        @Override
        public void run() {
            if (!inForeground) {
                if (isForeground()) {
                    inForeground = true;
                    // Announces that the application has entered the foreground
                    final Message msg = Message.obtain();
                    // The message's what and the id passed to sendMessage carry the same value.
                    msg.what = 110001;
                    MessageManager.getInstance().sendMessage(110001, msg);
                }

            }
        }
    };
    private Runnable backgroundRunnable = new Runnable() {
        @Override
        public void run() {
            if (inForeground) {
                if (!isForeground()) {
                    inForeground = false;
                    // Frees decoded bitmaps held in memory while the app is in the background; the
                    // disk cache is kept.
                    ImageLoader.getInstance().clearMemoryCache();
                }
            }
        }
    };
}
