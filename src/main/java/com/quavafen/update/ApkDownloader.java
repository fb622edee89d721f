/*
 * Enqueues APK downloads with the system DownloadManager, starts installation when a download
 * completes, and opens the app once its package is installed if that was asked for. Three shared
 * structures link these steps: the download-id-to-package map, the packages still downloading, and
 * the packages to open after install. Both receivers are registered when the instance is built.
 * Once both package lists are empty, the instance unregisters the receivers, clears its state and
 * drops the singleton, so the next getInstance starts afresh.
 */
package com.quavafen.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.quavafen.constants.AppConstants;
import com.quavafen.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于下载apk，下载完成后提示安装；如果需要，安装完成后立即打开
 */
public class ApkDownloader {

	/**等待下载完成的那些列表*/
	private List<String> pendingDownloadPkgs;

	/**等待安装的那些列表*/
	private List<String> autoInstallPkgs;

	/**下载队列的Id对应的包名*/
	private ConcurrentHashMap<Long, String> downloadPkgs;

	/**
	 * Application context, so the singleton does not hold on to an activity.
	 */
	private Context context;
	private static ApkDownloader instance;

	private BroadcastReceiver packageReceiver;
	private BroadcastReceiver downloadReceiver;

	private DownloadManager downloadManager;

	private ApkDownloader(Context context) {
		this.context = context.getApplicationContext();
		pendingDownloadPkgs = Collections.synchronizedList(new ArrayList<String>());
		autoInstallPkgs = Collections.synchronizedList(new ArrayList<String>());
		downloadPkgs = new ConcurrentHashMap<Long, String>();
		registerReceivers();
	}

	public static ApkDownloader getInstance(Context context){
		if(instance == null){
			synchronized (ApkDownloader.class){
				if(instance == null){
					instance = new ApkDownloader(context);
				}
			}
		}
		return instance;
	}

	private void registerReceivers(){
		/**监听应用安装完成，如果需要自动安装，则立刻打开*/
		packageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// The data URI has the form package:<name>, so its scheme-specific part is the
				// package name. Only packages queued with autoInstall are opened.
				if(intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)){
					String pkgName = intent.getData().getSchemeSpecificPart();
					if(autoInstallPkgs.contains(pkgName)){
						AppUtils.openInstalledApp(context, pkgName);
						autoInstallPkgs.remove(pkgName);
						releaseIfIdle();
					}
				}
			}
		};
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		context.registerReceiver(packageReceiver, filter);

		downloadReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
					Log.i("TAG_DEBUG_UPDATE_APP", "下载完，准备安装..");
					//下载完成，立即进行安装
					long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
					//下载完成的apk文件路径
					String filePath = null;

					//查询下载完成的apk路径
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(downloadId);
					Cursor cursor = null;
					try{
						// downloadManager is set in enqueueDownload, so a download must have been
						// queued first. If the query fails, filePath stays null and installation
						// is skipped.
						cursor = downloadManager.query(query);
						if(cursor.moveToFirst()){
							filePath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
						}
					}catch(Exception e){
						e.printStackTrace();
					}finally{
						if(cursor != null)
							cursor.close();
					}

					//找到文件路径,安装
					if(filePath != null)
						AppUtils.installApk(filePath, ApkDownloader.this.context);

					//找到包名，从等待下载列表中移除
					String pkgName = downloadPkgs.get(downloadId);
					// The package leaves the pending list whether or not a path was found, so a
					// failed lookup still lets the downloader release itself.
					pendingDownloadPkgs.remove(pkgName);
					releaseIfIdle();
				}
			}
		};
		context.registerReceiver(downloadReceiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	/**
	 * 开始下载
	 * @param title 显示在下载管理器上面的标题
	 * @param url 下载的ＵＲＬ
	 * @param pkgName 下载得到的apk的包名
	 * @param autoInstall 是否安装后静默打开
	 */
	public void download(final String title, final String url, final String pkgName, final boolean autoInstall) {
		// Enqueuing runs on a new background thread, so the call returns at once, and errors show
		// only as a toast.
		new Thread(new Runnable() {
			@Override
			public void run() {
				enqueueDownload(title, url, pkgName, autoInstall);
			}
		}).start();
	}

	private void enqueueDownload(final String title, final String url, String pkgName, boolean autoInstall) {
		if(downloadManager == null){
			downloadManager = (DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
		}
		try{
			Uri uri = Uri.parse(url);
			DownloadManager.Request request = new DownloadManager.Request(uri);

			String fileName;

			// The file name is the title, or the last segment of the URL when there is no title,
			// with .apk added if missing. For example, a URL ending /app.apk with a null title
			// gives app.apk, and the title Maps gives Maps.apk.
			if(title == null){
				fileName = url.substring(url.lastIndexOf("/") + 1);
			}else{
				fileName = title;
			}

			if(!fileName.endsWith(".apk")){
				fileName = fileName + ".apk";
			}

			//设置下载的路径
			request.setDestinationInExternalPublicDir(AppConstants.Path.DOWNLOAD_DIR,
					fileName);
			request.setDescription(title + "新版本下载");
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			request.setMimeType("application/vnd.android.package-archive");
			request.allowScanningByMediaScanner();
			request.setVisibleInDownloadsUi(true);

			//加入下载队列
			long downloadId = downloadManager.enqueue(request);
			// Records which package this download id belongs to so the completion receiver can
			// find it. An autoInstall package also joins the open-after-install list.
			downloadPkgs.put(downloadId, pkgName);

			//加入到等待下载的列表
			pendingDownloadPkgs.add(pkgName);

			if(autoInstall)
				autoInstallPkgs.add(pkgName);
		}catch (Exception e){
			// A toast needs the main thread, so the error is posted there from the worker thread.
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(context, title+"下载出错", Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**如果当前无下载任务，则释放自己*/
	private void releaseIfIdle(){
		// An autoInstall package keeps the instance alive after its download completes, until its
		// install broadcast arrives.
		if(pendingDownloadPkgs.isEmpty() && autoInstallPkgs.isEmpty())
			release();
	}

	/**
	 * Unregisters both receivers, clears all three structures and nulls the singleton, so a later
	 * getInstance registers new receivers.
	 */
	private void release() {
		context.unregisterReceiver(packageReceiver);
		context.unregisterReceiver(downloadReceiver);
		pendingDownloadPkgs.clear();
		autoInstallPkgs.clear();
		downloadPkgs.clear();
		instance = null;
	}

	/**
	 * 释放自己
	 */
	public static void releaseInstance(){
		if(instance != null){
			instance.release();
		}
	}
}
