/*
 * Stores and reads string values in one private SharedPreferences file under the caller's keys;
 * get returns "" for a key that was never stored.
 */
package com.briribex.org.widget.webview.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Description:页面通过JavaScript保存的数据
 */

public class EcWebConfig {

    private static final String CONFIG_NAME = "ec_web_config";

    /**
     * @desc: 保存'字符类型'数据
     */
    public static void put(Context pContext, String pKey, String pValue) {
        SharedPreferences.Editor editor = pContext.getSharedPreferences(CONFIG_NAME,
                Context.MODE_PRIVATE).edit();
        editor.putString(pKey, pValue);
        // commit writes to disk on the calling thread before it returns, unlike apply.
        editor.commit();
    }

    /**
     * @desc: 获取'字符类型'数据,不存在时为""
     */
    public static String get(Context pContext, String pKey) {
        return pContext.getSharedPreferences(CONFIG_NAME, Context.MODE_PRIVATE).getString(pKey, "");
    }
}
