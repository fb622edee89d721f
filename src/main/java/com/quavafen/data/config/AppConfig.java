/*
 * Process-wide settings singleton backed by the private "config" SharedPreferences and bound to
 * the application context. checkVersion() must run first on each launch: it compares the installed
 * version code with the stored one and sets the first-launch and version-changed flags that
 * shouldShowNotice() and shouldPromptRate() read. The rating prompt counts launches up to three,
 * then falls back to a 15-day interval measured from recordRateTime(), and stops for good after
 * markRated(). City codes are read through in-memory caches and written straight through to the
 * preferences.
 */
package com.quavafen.data.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.quavafen.util.AppUtils;

public class AppConfig {

	private static AppConfig instance;

	private Context context;

	/**
	 * 判断最大启动次数后显示弹窗
	 */
	private static final int RATE_MAX_START_COUNT = 3;

	/**
	 * 间隔显示弹窗判断时间(ms)
	 */
	private static final int RATE_INTERVAL_MS = 15 * 24 * 3600 * 1000;

	private AppConfig(Context c) {
		// Keeps only the application context, not the caller's.
		context = c.getApplicationContext();
	}

	public static AppConfig getInstance(Context c) {
		if (instance == null) {
			synchronized (AppConfig.class) {
				if (instance == null) {
					instance = new AppConfig(c);
				}
			}
		}
		return instance;
	}

	private int currentVersionCode;

	private boolean firstLaunch;

	private boolean versionChanged;

	private int lastVersionCode;

	/**
	 * 调用checkVersion()后会置true
	 */
	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	/**
	 * 调用checkVersion()后会置true
	 */
	public boolean isVersionChanged() {
		return versionChanged;
	}

	/**
	 * 是否显示版本改变的弹窗
	 */

	public boolean shouldShowNotice() {
		return isFirstLaunch() || (isVersionChanged() && rateEnabled);
	}

	private boolean rateEnabled = false;

	private int startCount;

	/**
	 * 是否显示打分提示
	 */
	public boolean shouldPromptRate() {
		boolean shouldShow = false;

		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		boolean hasRated = sp.getBoolean("config_has_rated",
				false);

		if (!hasRated) {
			final SharedPreferences.Editor editor = sp.edit();
			if (isFirstLaunch()) {
				// First launch starts the count at 1 and never prompts; the write runs on a
				// background thread and reads startCount when it runs.
				startCount = 1;
				new Thread(new Runnable() {
					@Override
					public void run() {
						editor.putInt("config_start_count",
								startCount).commit();
					}
				}).start();
			} else {
				startCount = sp.getInt("config_start_count", 0);

				// Trace with stored counts: 1 becomes 2 (no prompt), 2 becomes 3 (prompt), 3
				// becomes 4 and wraps to 0 (no prompt); from then on the count stays 0 and the
				// interval branch decides.
				if (startCount > 0) {
					if (startCount <= RATE_MAX_START_COUNT) {
						startCount++;
						if (startCount > RATE_MAX_START_COUNT) {
							startCount = 0;
						}
						new Thread(new Runnable() {
							@Override
							public void run() {
								editor.putInt(
										"config_start_count",
										startCount).commit();
							}
						}).start();
					}
					if (startCount == RATE_MAX_START_COUNT) {
						shouldShow = true;
					}
				} else {
					// With no recorded time the default 0 makes the interval the whole current
					// epoch time, so the first check after the count phase prompts.
					long lastShowRateTime = sp.getLong(
							"config_last_show_rate_time", 0L);
					long interval = System.currentTimeMillis()
							- lastShowRateTime;
					// 15 days is 1,296,000,000 ms, which still fits in an int.
					if (interval > RATE_INTERVAL_MS) {
						shouldShow = true;
					}
				}
			}
		}

		return shouldShow;
	}

	/**
	 * 用户评价后调用，后续不再提示评价
	 */
	public void markRated() {
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		sp.edit().putBoolean("config_has_rated", true).commit();
	}

	/**
	 * 记录显示打分提示的时间
	 */
	public void recordRateTime() {
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		sp.edit()
				.putLong("config_last_show_rate_time",
						System.currentTimeMillis()).commit();
	}

	/**
	 * 检测版本号
	 */
	public void checkVersion() {
		if (context == null) {
			return;
		}
		currentVersionCode = AppUtils.getVersionCode(
				context, context.getPackageName());

		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);

		final SharedPreferences.Editor editor = sp.edit();

		Runnable callback = null;

		int currentVer = sp.getInt("config_cur_ver_code", -1);
		int lastVer = sp.getInt("config_last_ver_code", -1);

		// No stored current version means a first install, so both flags are set and only the
		// current code is saved.
		if (currentVer == -1) {
			firstLaunch = true;
			versionChanged = true;

			lastVersionCode = lastVer;

			callback = new Runnable() {

				@Override
				public void run() {
					editor.putInt("config_cur_ver_code",
							currentVersionCode);

					editor.commit();
				}
			};

		} else if (currentVersionCode == currentVer) {
			// Same version as stored: nothing changed and nothing is written.
			firstLaunch = false;
			versionChanged = false;

			lastVersionCode = lastVer;

			callback = null;

		} else {
			firstLaunch = false;
			versionChanged = true;

			// Upgrade or downgrade: the previously stored code becomes the last version, e.g.
			// stored 5 and installed 6 writes current 6 and last 5.
			lastVersionCode = currentVer;

			callback = new Runnable() {

				@Override
				public void run() {
					editor.putInt("config_cur_ver_code",
							currentVersionCode);

					editor.putInt("config_last_ver_code",
							lastVersionCode);

					editor.commit();
				}
			};
		}

		// Preference writes run off the calling thread; the flags are already set before it
		// starts.
		if (callback != null) {
			Thread t = new Thread(callback);
			t.start();
		}
	}

	public void setCityCode(String code) {
		cityCode = code;
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		sp.edit().putString("config_citycode", cityCode)
				.commit();
	}

	private String cityCode;

	/**
	 * 用户设定的城市
	 */
	public String getCityCode() {
		// Cached after the first read; setCityCode updates the cache and the preferences together,
		// so other writers of this key are not seen.
		if (cityCode != null) {
			return cityCode;
		}
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		cityCode = sp.getString("config_citycode", "");

		return cityCode;
	}

	private String gpsCityCode;

	public void setGpsCityCode(String code) {
		gpsCityCode = code;
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		sp.edit()
				.putString("config_gps_citycode", gpsCityCode)
				.commit();
	}

	public String getGpsCityCode() {
		if (gpsCityCode != null) {
			return gpsCityCode;
		}
		SharedPreferences sp = context.getSharedPreferences(
				"config", Context.MODE_PRIVATE);
		gpsCityCode = sp.getString("config_gps_citycode", "");
		return gpsCityCode;
	}

}
