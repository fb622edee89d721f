/*
 * Records share events in the local ShareStore and uploads them through ShareNetController,
 * running all store and network work on one private HandlerThread. A record is deleted only after
 * the server reports success; failed uploads stay stored until uploadPendingShares() retries them.
 * post() is the single entry to the worker, and after release() it drops tasks.
 */
package com.quavafen.share;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.share.data.ShareRecord;
import com.quavafen.share.data.ShareStore;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 分享
 * 
 */
public class ShareController {

	private final boolean verbose = false;

	private final String logTag = "ShareContoller";

	private Context context;

	/**
	 * HttpController
	 */
	private ShareNetController netController;

	/**
	 * 本地存储
	 */
	private ShareStore shareStore;

	private static ShareController instance;

	/**
	 * 工作线程
	 */
	private HandlerThread workerThread;
	private Handler workerHandler;

	private ShareController(Context cxt) {
		context = cxt.getApplicationContext();
		netController = ShareNetController.getInstance(cxt);
		shareStore = ShareStore.getInstance(cxt);
		workerThread = new HandlerThread(logTag);
		workerThread.start();
		workerHandler = new Handler(workerThread.getLooper());
	}

	public static synchronized ShareController getInstance(Context cxt) {
		if (instance == null) {
			instance = new ShareController(cxt);
		}
		return instance;
	}

	/**
	 * 记录一次分享并上传
	 * @param shareId 分享记录的数据
	 */
	public void addShare(final String shareId) {
		post(new Runnable() {

			@Override
			public void run() {
				ShareRecord shareRecord = new ShareRecord();
				shareRecord.setShareId(shareId);
				// The store's row id lets the success callback delete exactly this row.
				long insertId = shareStore.insert(shareRecord);
				shareRecord.setId(insertId);

				// 添加到本地后，立即上传。失败不处理，留待下次统一上传
				uploadShare(shareRecord);
			}

		});
	}

	/**
	 * 上传分享统计
	 * 
	 * @param shareRecord
	 */
	public void uploadShare(final ShareRecord shareRecord) {
		if (shareRecord == null) {
			return;
		}
		String obj = shareRecord.getShareId();
		// Blank or whitespace-only share ids are never sent; the id also serves as the request
		// URL.
		if (obj == null || TextUtils.isEmpty(obj.trim())) {
			return;
		}

		post(new Runnable() {
			public void run() {
				try {
					netController.postShare(
							shareRecord.getShareId(), new Response.Listener<JSONObject>() {

								@Override
								public void onResponse(JSONObject response) {
									// The listener may run off the worker thread, so the delete is
									// posted back to it; a record whose id is -1 is not deleted.
									if (shareRecord != null
											&& shareRecord.getId() != -1) {
										final Runnable task = new Runnable() {

											@Override
											public void run() {
												if (shareStore != null) {
													shareStore
															.delete(shareRecord
																	.getId());
												}
											}

										};
										post(task);
									}

								}
							}, new Response.ErrorListener() {

								// Errors leave the record in the store, so the next
								// uploadPendingShares() call sends it again.
								@Override
								public void onErrorResponse(VolleyError error) {
								}

							});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		});

	}

	/**
	 * 上传没有上传的分享
	 */
	public void uploadPendingShares() {
		post(new Runnable() {
			public void run() {
				ArrayList<ShareRecord> list = null;
				if (shareStore != null) {
					list = shareStore.queryAll();
				}
				if (list != null && !list.isEmpty()) {
					for (ShareRecord item : list) {
						if (item != null) {
							String obj = item.getShareId();
							if (obj == null
									|| TextUtils.isEmpty(obj.trim())) {
								// Records with blank ids could never upload, so they are removed
								// instead of left in the store.
								if (shareStore != null) {
									shareStore.delete(item
											.getId());
								}
							} else {
								uploadShare(item);
							}
						}
					}
				}
			}

		});

	}

	/**
	 * 在工作线程中执行任务
	 */
	public void post(Runnable task) {
		if (workerHandler != null) {
			// Tasks posted from the worker thread itself run at once instead of waiting behind the
			// queue.
			if (Looper.myLooper() == null
					|| Looper.myLooper() != workerHandler.getLooper()) {
				workerHandler.post(task);
			} else {
				task.run();
			}
		}
	}

	/**
	 * Releases the shared store and network singletons as well and quits the worker loop; later
	 * post() calls do nothing because the handler is null.
	 */
	public void release() {
		ShareStore.releaseInstance();
		shareStore = null;
		ShareNetController.releaseInstance();
		netController = null;
		if (workerThread != null) {
			workerThread.quit();
			workerThread = null;
		}
		workerHandler = null;
		context = null;
	}

	public synchronized static void releaseInstance() {
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}
}
