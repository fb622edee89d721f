/*
 * Serializable bean holding one service entry's display fields (name, summary, two icon strings),
 * its id, action code, value and a login-required flag, and exposing the ServiceItemData view
 * through its getters.
 */
package com.quavafen.carlife.bean;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 常用服务info 类
 *
 */
public class ServiceItemInfo implements ServiceItemData, Serializable {

	private String name;
	private String summary;
	private String icon;
	private String afIcon;
	private long id;
	private int action;
	private String value;// 数据
	private boolean mustLogin;

	@Override
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	@Override
	public int getAction() {
		return action;
	}

	public void setAction(int action) {
		this.action = action;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getAf_icon() {
		return afIcon;
	}

	public void setAf_icon(String afIcon) {
		this.afIcon = afIcon;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public boolean getMustLogin() {
		return mustLogin;
	}

	public void setMustLogin(boolean mustLogin) {
		this.mustLogin = mustLogin;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof ServiceItemInfo) {
			boolean result;
			ServiceItemInfo item = (ServiceItemInfo) o;

			// Two items match when action, name, icon and value match; id, summary, the second
			// icon and the login flag are ignored. TextUtils.equals treats two nulls as equal, so
			// items with all four unset compare equal.
			result = (item.getAction() == this.action)
					&& TextUtils.equals(item.getName(), this.name)
					&& TextUtils.equals(item.getIcon(), this.icon)
					&& TextUtils.equals(item.getValue(), this.value);
			return result;
		} else {
			// Any other object falls back to Object identity, which is false here, null included.
			return super.equals(o);
		}
	}

}
