/*
 * Read-only view of a service item: action code, name, id and value.
 */
package com.quavafen.carlife.bean;

/**
 * 服务项的数据
 */
public interface ServiceItemData {
	public int getAction();

	public String getName();

	public long getId();

	public String getValue();
}
