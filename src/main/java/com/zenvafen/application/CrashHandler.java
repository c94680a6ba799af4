package com.zenvafen.application;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.SPFUtile;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 崩溃日志: catches an uncaught exception, sends the device, version and stack trace to the crash
 * log endpoint, then hands the exception on to the system's handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** How long the report may take before the app goes on to crash. */
	private static final int REPORT_TIMEOUT_SECONDS = 3;
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private Context mContext;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}

	public void init(Context context) {
		mContext = context;
		// A second init keeps the handler found first: a handler installed since (such as the
		// location SDK's) may hand back to this one, and the two would call each other.
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		if (mDefaultHandler == null && handler != this) {
			mDefaultHandler = handler;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			upLog(crashInfo(ex));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private String crashInfo(Throwable ex) {
		StringBuilder sb = new StringBuilder();
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(
					mContext.getPackageName(), 0);
			sb.append("versionName=").append(pi.versionName).append("\n");
			sb.append("versionCode=").append(pi.versionCode).append("\n");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sb.append("model=").append(Build.MODEL).append("\n");
		sb.append("sdk=").append(Build.VERSION.SDK_INT).append("\n");
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		sb.append(writer.toString());
		return sb.toString();
	}

	/**
	 * Posts the log and waits at most REPORT_TIMEOUT_SECONDS. The answer is delivered on the main
	 * thread, so after a crash there the wait simply runs out while the request is sent.
	 */
	private void upLog(final String log) throws Exception {
		RequestQueue mQueue = Volley.newRequestQueue(mContext);
		RequestFuture<String> future = RequestFuture.newFuture();
		StringRequest request = new StringRequest(Request.Method.POST, ConstGloble.upLog,
				future, future) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", SPFUtile.getSharePreferensFinals("token", mContext));
				map.put("memid", SPFUtile.getSharePreferensFinals("memid", mContext));
				map.put("devicename", "Android");
				map.put("log", log);
				return map;
			}
		};
		future.setRequest(request);
		mQueue.add(request);
		try {
			future.get(REPORT_TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (Exception e) {
			// timed out or refused: the crash goes on either way
		}
	}
}
