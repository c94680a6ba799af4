// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK (not served by any registry
// here). A plain stand-in: no push service is reached; it keeps the debug flag and the alias the
// app sets, answers the alias as set, and names the broadcast action and extra that MyReceiver
// reads.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

	private static boolean debugMode = false;
	private static boolean inited = false;
	private static String alias = "";

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		inited = true;
	}

	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			callback.gotResult(0, newAlias, null);
		}
	}
}
