// Stand-in for com.tencent.rtmp.TXLog of the Tencent live SDK (not served by any registry here):
// the SDK's log, handed on to android.util.Log.
package com.tencent.rtmp;

import android.util.Log;

public class TXLog {
	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
