/*
 * Sends a click-tracking event as a GET to ConstGloble.md_url and ignores whatever comes back. The
 * stored memid, the platform, the event name, the page name and the current time are appended as
 * query parameters to that address, and the full URL is handed to a plain StringRequest.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.net.Uri;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点：点击事件用GET发到统计地址，不关心返回
 */
public class Getasyn {
	private Context context;

	public Getasyn(Context context) {
		this.context = context;
	}

	/**
	 * @param mQueue
	 * @param event 点击的控件/动作，如"play"、"share"
	 * @param page 所在页面的埋点名，如"find"、"Webview"
	 */
	public void postHttps(RequestQueue mQueue, String event, String page) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("memid", SPFUtile.getSharePreferensFinals("memid", context));
		map.put("platform", "Android");
		map.put("event", event);
		map.put("page", page);
		// Milliseconds since the epoch, as decimal text, e.g. "1700000000000".
		map.put("time", System.currentTimeMillis() + "");
		String url = appendParameter(ConstGloble.md_url, map);

		// Both listeners are empty, so neither success nor failure is reported to the user or the
		// caller.
		Response.Listener<String> listener = new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		};
		StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
				listener, errorListener);
		// Zero retries: one 15 s attempt, after which the event is dropped.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Unlike the POST helpers, this returns the full URL including the query, because the
		// parameters travel in the URL of a GET.
		return builder.build().toString();
	}
}
