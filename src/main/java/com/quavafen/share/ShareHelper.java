/*
 * Keeps per-platform share parameters in a static map keyed by SHARE_MEDIA for later lookup with
 * getShare(); none of these methods sends anything itself. Each platform method stores a fresh
 * ShareInfo tagged with its ShareType, replacing the previous entry, and the all-platform and list
 * methods fan out to the five platform methods. Every method is synchronized on the class, so map
 * reads and writes are serialized; the Context is only null-checked.
 */
package com.quavafen.share;

import android.content.Context;

import com.quavafen.share.ShareConstants.ShareType;
import com.quavafen.share.data.ShareInfo;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 分享帮助方法
 * 
 */
public class ShareHelper {
	private static HashMap<SHARE_MEDIA, ShareInfo> shareMap = new HashMap<SHARE_MEDIA, ShareInfo>();

	public synchronized static void shareAll(Context context) {
		if (context != null) {
			// Resets all five platforms to entries with null title, content, url and banner.
			shareToAllPlatforms(context, null, null, null, null);
		}
	}

	public synchronized static void shareToAllPlatforms(Context context,
			String title, String content, String url, String banner) {
		if (context != null) {
			shareWeixin(context, title, content, url, banner);
			shareWeixinCircle(context, title, content, url, banner);
			shareQq(context, title, content, url, banner);
			shareQzone(context, title, content, url, banner);
			// Entries stored this way carry each platform's own type, not ALL.
			shareSina(context, title, content, url, banner);
		}
	}

	public synchronized static void shareToPlatform(Context context,
			String title, String content, String url, String banner, int type) {
		if (context != null) {
			switch (type) {
			case ShareType.ALL:
				shareToAllPlatforms(context, title, content, url, banner);
				break;
			case ShareType.WEIXIN_CIRCLE:
				shareWeixinCircle(context, title, content, url, banner);
				break;
			case ShareType.WEIXIN:
				shareWeixin(context, title, content, url, banner);
				break;
			case ShareType.SINA:
				shareSina(context, title, content, url, banner);
				break;
			case ShareType.QZONE:
				shareQzone(context, title, content, url, banner);
				break;
			case ShareType.QQ:
				shareQq(context, title, content, url, banner);
				break;
			// Unknown type codes are ignored and leave the map unchanged.
			default:
				break;
			}
		}
	}

	public synchronized static void shareFromList(Context context,
			ArrayList<ShareInfo> shareList) {
		if (context != null && shareList != null && !shareList.isEmpty()) {
			// Order matters: first reset every platform, then apply the first ALL entry, then let
			// platform-specific entries override it. Example: a list of a QQ entry followed by an
			// ALL entry leaves QQ with its own values and the other four with the ALL values.
			shareAll(context);
			for (ShareInfo info : shareList) {
				if (info != null && info.getType() == ShareType.ALL) {
					shareToAllPlatforms(context, info.getTitle(), info.getContent(), info.getUrl(),
							info.getBanner());
					// Only the first ALL entry is used; later ones are skipped.
					break;
				}
			}

			for (ShareInfo info : shareList) {
				// A later entry for the same platform overwrites an earlier one.
				if (info != null && info.getType() != ShareType.ALL) {
					shareToPlatform(context, info.getTitle(), info.getContent(), info.getUrl(), info.getBanner(), info.getType());
				}
			}
		}
	}

	public synchronized static void shareWeixin(Context context, String title,
			String content, String url, String banner) {
		if (context != null) {
			saveShare(title, content, url, banner, SHARE_MEDIA.WEIXIN, ShareType.WEIXIN);
		}
	}

	public synchronized static void shareWeixinCircle(Context context,
			String title, String content, String url, String banner) {
		if (context != null) {
			saveShare(title, content, url, banner, SHARE_MEDIA.WEIXIN_CIRCLE,
					ShareType.WEIXIN_CIRCLE);
		}
	}

	public synchronized static void shareSina(Context context, String title,
			String content, String url, String banner) {
		if (context != null) {
			saveShare(title, content, url, banner, SHARE_MEDIA.SINA, ShareType.SINA);
		}
	}

	public synchronized static void shareQq(Context context, String title,
			String content, String url, String banner) {
		if (context != null) {
			saveShare(title, content, url, banner, SHARE_MEDIA.QQ, ShareType.QQ);
		}
	}

	public synchronized static void shareQzone(Context context, String title,
			String content, String url, String banner) {
		if (context != null) {
			saveShare(title, content, url, banner, SHARE_MEDIA.QZONE,ShareType.QZONE);
		}
	}
	
	private synchronized static void saveShare(String title,
			String subtitle, String url, String banner, SHARE_MEDIA platform, int type) {
		if(shareMap != null){
			ShareInfo sInfo = new ShareInfo();
			sInfo.setTitle(title);
			sInfo.setContent(subtitle);
			sInfo.setUrl(url);
			sInfo.setBanner(banner);
			sInfo.setType(type);
			shareMap.put(platform, sInfo);
		}
	}
	
	/**
	 * 返回需要分享的参数，如果没有设置，就返回null。
	 * @param platform
	 * @return
	 */
	public synchronized static ShareInfo getShare(SHARE_MEDIA platform){
		// A null platform or a platform with no saved entry returns null.
		ShareInfo sInfo = null;
		if(platform != null && shareMap != null){
			sInfo = shareMap.get(platform);
		}
		return sInfo;
	}
}
