/*
 * Integer codes for share targets; ALL (-1) selects every platform.
 */
package com.quavafen.share;

public interface ShareConstants {
	 interface ShareType{
		int ALL = -1;
		int WEIXIN_CIRCLE = 1;
		int WEIXIN = 2;
		int SINA = 3;
		int QZONE = 4;
		int QQ = 5;
	}
}
