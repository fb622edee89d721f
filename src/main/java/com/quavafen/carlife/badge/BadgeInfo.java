/*
 * Holds one badge record and converts it to and from a JSONObject. fromJson fills this instance
 * from a server or stored object, toJson writes the same eleven keys back, and copyFrom overwrites
 * every field from another instance. Identity is only the pair of action and value, which equals
 * and hashCode use. Badge list lookups therefore match on those two fields and ignore state,
 * timestamps and the rest.
 */
package com.quavafen.carlife.badge;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeInfo {
	/**
	 * Values held in state. BadgeManager resets a non-resident badge to STATE_NONE when it is
	 * updated, and ServiceItemParser sets STATE_READ when a badge has text.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_SHOW = 1;
	public static final int STATE_READ = 2;

	public static final int RESIDENT_NO = 0;
	public static final int RESIDENT_YES = 1;

	public static final String STATE_KEY = "state";
	public static final String RESIDENT_KEY = "resident";
	public static final String TIMESTAMP_KEY = "timestamp";
	public static final String TAB_VALUE_KEY = "badge_value_tab";
	public static final String START_TIME_KEY = "starttime";
	public static final String END_TIME_KEY = "endtime";
	public static final String POP_IMG_URL_KEY = "pop_img_url";
	public static final String LAUNCH_PARAM_KEY = "launch_param";
	public static final String MSG_CENTER_SHOW_KEY = "msg_center_show";

	private int state;
	private int resident;
	private long timestamp;
	private String text;
	private int action;
	private String value;
	private long startTime;
	private long endTime;
	private String popImgUrl;
	private String launchParam;
	private int msgCenterShow; //1 就在消息中心显示，0就不显示

	/**
	 * Changes this same instance and returns it, so the call can be chained after new BadgeInfo().
	 * A null json returns null and leaves the fields untouched. Missing keys become 0 or an empty
	 * string, except value, which stays null when absent. Because TextUtils.equals treats null and
	 * "" as different, an absent value will not match an empty one.
	 */
	public BadgeInfo fromJson(JSONObject json) {
		if (json == null)
			return null;

		this.state = json.optInt(STATE_KEY);
		this.resident = json.optInt(RESIDENT_KEY);
		this.timestamp = json.optLong(TIMESTAMP_KEY);
		this.text = json.optString("text");
		this.action = json.optInt("action");
		this.value = json.optString("value", null);
		this.startTime = json.optLong(START_TIME_KEY);
		this.endTime = json.optLong(END_TIME_KEY);
		this.popImgUrl = json.optString(POP_IMG_URL_KEY);
		this.launchParam = json.optString(LAUNCH_PARAM_KEY);
		this.msgCenterShow = json.optInt(MSG_CENTER_SHOW_KEY);

		return this;
	}

	public BadgeInfo copyFrom(@NonNull BadgeInfo data) {
		this.state = data.getState();
		this.resident = data.getResident();
		this.timestamp = data.getTimestamp();
		this.text = data.getText();
		this.action = data.getAction();
		this.value = data.getValue();
		this.startTime = data.getStartTime();
		this.endTime = data.getEndTime();
		this.popImgUrl = data.getPopImgUrl();
		this.launchParam = data.getLaunchParam();
		this.msgCenterShow = data.getMsgCenterShow();

		return this;
	}

	/**
	 * If any put throws, the whole object is dropped and null is returned. saveBadges skips such
	 * entries instead of writing a partial one.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put(STATE_KEY, state)
					.put(RESIDENT_KEY, resident)
					.put(TIMESTAMP_KEY, timestamp)
					.put("text", text)
					.put("action", action)
					.put("value", value)
					.put(START_TIME_KEY, startTime)
					.put(END_TIME_KEY, endTime)
					.put(POP_IMG_URL_KEY, popImgUrl)
					.put(LAUNCH_PARAM_KEY, launchParam)
					.put(MSG_CENTER_SHOW_KEY, msgCenterShow);
		} catch (JSONException e) {
			json = null;
			e.printStackTrace();
		}

		return json;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getResident() {
		return resident;
	}

	public void setResident(int resident) {
		this.resident = resident;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Two badges are equal when their action codes match and their value strings match, with null
	 * equal to null. For anything that is not a BadgeInfo, it falls back to Object identity.
	 */
	@Override
	public boolean equals(Object other) {
		if (other instanceof BadgeInfo) {
			BadgeInfo data = (BadgeInfo) other;

			return this.action == data.getAction()
					&& TextUtils.equals(this.value, data.getValue());
		} else {
			return super.equals(other);
		}

	}

	/**
	 * Uses the same two fields as equals. For example, action 4 with a null value gives 31 * 4 + 0
	 * = 124.
	 */
	@Override
	public int hashCode() {
		return 31 * action + (value == null ? 0 : value.hashCode());
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public String getPopImgUrl() {
		return popImgUrl;
	}

	public void setPopImgUrl(String popImgUrl) {
		this.popImgUrl = popImgUrl;
	}

	public String getLaunchParam() {
		return launchParam;
	}

	public void setLaunchParam(String launchParam) {
		this.launchParam = launchParam;
	}

	/**
	 * True when the URL is neither null nor empty. BadgeManager clears the URL to "" after showing
	 * the pop image, so this then returns false for that instance and for any stored copy updated
	 * from it.
	 */
	public boolean hasPopImg(){
		return !TextUtils.isEmpty(getPopImgUrl());
	}

	public int getMsgCenterShow(){
		return msgCenterShow;
	}
}
