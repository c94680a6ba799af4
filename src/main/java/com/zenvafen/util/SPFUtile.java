package com.zenvafen.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * The app's one settings store: every key lives in the same SharedPreferences file.
 */
public class SPFUtile {
	private static final String SPF_NAME = "userinfo";

	/**
	 * 保存数据, every entry of the map is written as a string.
	 */
	public static void saveSharePreferensFinals(Map<String, String> map, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SPF_NAME,
				Context.MODE_PRIVATE).edit();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			editor.putString(entry.getKey(), entry.getValue());
		}
		editor.commit();
	}

	/**
	 * 获取数据, "" when the key was never saved.
	 */
	public static String getSharePreferensFinals(String key, Context context) {
		SharedPreferences sp = context.getSharedPreferences(SPF_NAME, Context.MODE_PRIVATE);
		return sp.getString(key, "");
	}
}
