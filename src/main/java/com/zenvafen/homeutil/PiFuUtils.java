/*
 * Turns the theme fields of a LoginModel into a map of string settings and saves the whole map
 * with a single SPFUtile call. The paths for the downloaded archive and its unpacked folder are
 * built from the last segment of the theme URL and the external storage root.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.os.Environment;

import com.zenvafen.model.LoginModel;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;

public class PiFuUtils {
	/**
	 * Computed once when the class loads, and it ends in "/" so file names can be appended
	 * directly.
	 */
	public static String externalStorageDirectory = Environment
			.getExternalStorageDirectory() + "/";
	
	/**
	 * 分割皮肤数据
	 * 存入sharedprefrence
	 * @param mContext
	 */
	public static void getValues(Context mContext, LoginModel lm) {
		String string = lm.getTheme_url();
		String[] strings = string.split("/");
		// Last path segment: "a/b/skin1" gives "skin1", so "picname" becomes root +
		// "skin1_android.zip" and "fileName" becomes root + ".skin1_android". Java's split drops
		// trailing empty strings, so "a/b/" gives "b".
		String picname = strings[strings.length - 1];
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("downfillpath", lm.getTheme_url() + "_android.zip");
		hashMap.put("color", lm.getBack_color());
		hashMap.put("fontcolor", lm.getFont_color().trim());
		hashMap.put("spacecolor", lm.getSpace_color().trim());
		hashMap.put("rgb", lm.getBack_color_rgb().trim());
		hashMap.put("is_custom", lm.getIs_custom().trim());
		hashMap.put("fileName", externalStorageDirectory + "."
				+ picname + "_android");
		hashMap.put("picname", externalStorageDirectory + picname
				+ "_android.zip");
		hashMap.put("class_logo", lm.getClass_logo().trim());
		SPFUtile.saveSharePreferensFinals(hashMap, mContext);
	}
}
