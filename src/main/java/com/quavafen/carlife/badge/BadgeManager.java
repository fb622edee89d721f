/*
 * Stores the badge list for each BadgeType as a JSON array string in a private SharedPreferences
 * file, keyed by the enum name. mergeBadges folds server badges into the stored list and keeps the
 * newer timestamp. updateBadge overwrites one stored entry and may first launch the pop-image
 * screen. Stored entries are matched through BadgeInfo.equals, so action plus value acts as the
 * key, and every write replaces the whole array.
 */
package com.quavafen.carlife.badge;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.gardetor.bear.QuavafenApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图标管理器
 */
public class BadgeManager {
	public static enum BadgeType {
		MAIN_TAB
	}

	private static final String PREFS_NAME = "badge";
	private SharedPreferences prefs;

	private static BadgeManager instance;

	private BadgeManager(@NonNull Context context) {
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * 获取实例对象
	 */
	public static BadgeManager getInstance(){
		// Built once from the application context under a class lock. The second null check inside
		// the lock makes sure concurrent first callers build only one instance.
		if(instance == null){
			synchronized (BadgeManager.class){
				if(instance == null)
					instance = new BadgeManager(QuavafenApplication.getAppContext());
			}
		}
		return instance;
	}

	/**
	 * Builds a probe badge holding only action and value so that indexOf, which uses equals, can
	 * find the stored entry. Returns null when nothing is stored or nothing matches.
	 */
	public BadgeInfo findBadge(@NonNull BadgeType type, int action, String value) {
		List<BadgeInfo> list = loadBadges(type);
		if (list == null || list.isEmpty())
			return null;

		BadgeInfo target = new BadgeInfo();
		target.setAction(action);
		target.setValue(value);
		int index = list.indexOf(target);
		return index >= 0 ? list.get(index) : null;
	}

	public BadgeInfo updateBadge(BadgeType type, @NonNull BadgeInfo badge){
		if(type == null || badge == null)
			return null;

		if(badge.getResident() == BadgeInfo.RESIDENT_NO)
			badge.setState(BadgeInfo.STATE_NONE);

		// The very first call on this prefs file only records the flag and never shows a pop
		// image, even if one is configured. Later calls may show one.
		boolean isFirstConfig = prefs.getBoolean("config_is_first", true);
		if (isFirstConfig)
			prefs.edit().putBoolean("config_is_first", false).apply();

		/**配置打开app弹出图*/
		if (badge.hasPopImg() && !isFirstConfig) {
			Log.i("TAG_BADGE_DIALOG", "badgeInfo.hasPopImg()--true");
			// The image shows only inside the time window, and a zero start or end leaves that
			// side open, so start 0 and end 0 means show at any time. Clearing the URL afterwards
			// keeps a stored copy from popping up again.
			if ( (badge.getEndTime() == 0 || System.currentTimeMillis() < badge.getEndTime()) &&
					(badge.getStartTime() == 0 ||  System .currentTimeMillis() > badge.getStartTime() )) {
				showPopImage(badge);
				badge.setPopImgUrl("");
			}
		}

		//overwrite previous badge
		List<BadgeInfo> list = loadBadges(type);
		// With nothing stored, the badge is returned without being saved. Otherwise only a stored
		// entry with the same action and value is overwritten and saved; a badge not already
		// stored is never added.
		if(list == null || list.isEmpty())
			return badge;
		int index = list.indexOf(badge);
		if(index >= 0){

			Log.i("TAG_BADGE_DIALOG", "index >= 0 --- true ");

			list.get(index).copyFrom(badge);
			saveBadges(type, list);
		}

		return badge;
	}

	private void showPopImage(BadgeInfo badge) {
		Intent intent = new Intent(QuavafenApplication.getAppContext(), PopImageActivity.class);
		intent.putExtra(PopImageActivity.EXTRA_IMAGE_URI, badge.getPopImgUrl());
		intent.putExtra(PopImageActivity.EXTRA_LAUNCH_PARAMS, badge.getLaunchParam());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		QuavafenApplication.getAppContext().startActivity(intent);
	}

	/**
	 * An incoming badge that matches a stored one replaces it only if its timestamp is strictly
	 * newer, so stored 100 against incoming 100 keeps the stored copy. Unmatched badges are
	 * appended. With nothing stored, the incoming list itself is saved and returned. The store is
	 * rewritten only when something changed.
	 */
	public List<BadgeInfo> mergeBadges(@NonNull BadgeType type, List<BadgeInfo> data) {
		List<BadgeInfo> localList = loadBadges(type);
		boolean dirty = false;
		if (data != null && !data.isEmpty()) {
			if (localList == null || localList.isEmpty()) {
				localList = data;
				dirty = true;
			} else {
				for (BadgeInfo b : data) {
					int index = localList.indexOf(b);
					if (index >= 0) {
						BadgeInfo o = localList.get(index);

						if( b.getTimestamp() > o.getTimestamp()) {
							Log.i("TAG_BADGE_DIALOG", "update ok..");
							o.copyFrom(b);
							dirty = true;
						} else {
							Log.i("TAG_BADGE_DIALOG", "服务器返回来的时间戳 ＝ " + b.getTimestamp());
							Log.i("TAG_BADGE_DIALOG", "本地的时间戳 ＝ " + o.getTimestamp());
							Log.i("TAG_BADGE_DIALOG", "update fail because TimeStamp ..");
						}
					} else {
						localList.add(b);
						dirty = true;
					}
				}
			}
		}

		if (dirty)
			saveBadges(type, localList);

		return localList;
	}

	private void saveBadges(@NonNull BadgeType type, @NonNull List<BadgeInfo> data) {
		JSONArray array = new JSONArray();
		for (BadgeInfo b : data) {
			JSONObject item = b.toJson();
			if (item != null)
				array.put(item);
		}

		prefs.edit().putString(type.toString(), array.toString()).apply();
	}

	/**
	 * Returns null for a missing or empty string and also when the JSON fails to parse, so callers
	 * treat corrupt data the same as no data.
	 */
	private List<BadgeInfo> loadBadges(@NonNull BadgeType type) {
		String badges = prefs.getString(type.toString(), "");
		if (!TextUtils.isEmpty(badges)) {
			try {
				List<BadgeInfo> data = new ArrayList<>();
				JSONArray array = new JSONArray(badges);
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					BadgeInfo badge = new BadgeInfo().fromJson(item);
					if (badge != null)
						data.add(badge);
				}

				return data;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return null;
	}
}
