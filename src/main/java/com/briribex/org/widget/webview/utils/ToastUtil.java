package com.briribex.org.widget.webview.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Description:Toast
 */

public class ToastUtil {

    /**
     * @desc: 显示短消息; from another thread (e.g. the JavaScript bridge) it is shown on the main
     * thread
     */
    public static void showToast(final Context pContext, final String pMsg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(pContext, pMsg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(pContext, pMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
