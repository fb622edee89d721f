/*
 * Static helpers over ActivityManager and PackageManager. They find the current process name, read
 * an app's version code, check whether a package's process is running, and start activities,
 * launch installed apps or open an APK for install. startActivity is the common path that
 * openInstalledApp and installApk go through, so all of them share its flag and exception
 * handling.
 */
package com.quavafen.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Process;

import com.quavafen.update.ApkDownloader;

import java.io.File;
import java.util.List;

/**
 * 应用相关的工具方法
 */
public class AppUtils {

    /**
     * 当前进程名，找不到时为 null
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            // Matches on this process's pid; if getRunningAppProcesses returns null or has no
            // match, the result is null.
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /**
     * 指定包名应用的版本号，未安装时为 0
     */
    public static int getVersionCode(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 指定包名的进程是否在运行
     */
    public static boolean isAppRunning(Context context, String pkg) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                // Compares the whole process name with pkg, so only a process named exactly like
                // the package counts, not one with a suffix.
                if (pkg.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 安全地启动Activity：没有能处理的Activity时忽略
     */
    public static void startActivity(Context context, Intent intent) {
        // A non-Activity context, such as the application context, needs FLAG_ACTIVITY_NEW_TASK to
        // start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any exception, e.g. ActivityNotFoundException when nothing handles the intent, is
        // printed and swallowed, so callers get no signal of failure.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载并安装
     */
    public static void installFromUrl(Context context, String url) {
        // The download runs through ApkDownloader with the application context, with the URL
        // passed for both string arguments.
        ApkDownloader.getInstance(context.getApplicationContext()).download(null, url, url, false);
    }

    /**
     * 打开已安装的应用
     * @param name 应用名（打开时用不到）
     */
    public static void launchApp(Context context, String pkg, String name) {
        openInstalledApp(context, pkg);
    }

    /**
     * 通过包名打开已安装的应用，未安装时不做处理
     */
    public static void openInstalledApp(Context context, String pkg) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher activity; that case is skipped.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
        if (intent != null) {
            startActivity(context, intent);
        }
    }

    /**
     * 安装apk文件
     */
    public static void installApk(String path, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The APK MIME type lets the system installer take the intent; the path is wrapped as a
        // file Uri.
        intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
        startActivity(context, intent);
    }
}
