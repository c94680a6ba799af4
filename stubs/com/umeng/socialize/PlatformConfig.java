// Stand-in for com.umeng.socialize.PlatformConfig of the Umeng share SDK (not served by any registry
// here). A plain stand-in: it keeps the app keys registered for each share platform.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
	private static final Map<String, String[]> keys = new HashMap<String, String[]>();

	public static void setWeixin(String appId, String appSecret) {
		keys.put("weixin", new String[] { appId, appSecret });
	}

	public static void setSinaWeibo(String appKey, String appSecret) {
		keys.put("sina", new String[] { appKey, appSecret });
	}

	public static void setQQZone(String appId, String appKey) {
		keys.put("qq", new String[] { appId, appKey });
	}
}
