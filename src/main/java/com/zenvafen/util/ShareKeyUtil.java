package com.zenvafen.util;

import com.umeng.socialize.PlatformConfig;

/**
 * 分享平台的key: registers the app keys of the share platforms with Umeng at start.
 */
public class ShareKeyUtil {

	public void getkey() {
		// 微信
		PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
		// 新浪微博
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
		// QQ
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}
}
