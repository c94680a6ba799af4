/*
 * Asks the server to create a live session and reports the outcome to SponsorLiveActivity.
 * postHttp encodes the stored token with the title, intro, cover, prices, class and booking time
 * into a query string, with device_type fixed to "1". It sends the request through the
 * application-wide Volley queue. When returncode is "0", succe receives the share title, share
 * intro, rtmp URL, group id and live id from the response, plus the cover that was passed in.
 * Otherwise error is called and the server message is shown.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *创建直播成功异步
 */
public class wealthVodapplyLiveAsyn {
	private Context context;

	public wealthVodapplyLiveAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(String title, String notice, String cover, String live_cost, String record_cost, String class_id, String booktime, String play_type) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("title", title);
		// The notice argument is sent under the key "intro".
		map.put("intro", notice);
		map.put("device_type", "1");
		map.put("cover", cover);
		map.put("play_type", play_type);
		map.put("live_cost", live_cost);
		map.put("record_cost", record_cost);
		map.put("class_id", class_id);
		map.put("booktime", booktime);
		String Parameter = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// The activity is updated only while it is a SponsorLiveActivity that is
						// not finishing.
						if (context instanceof SponsorLiveActivity && !((Activity) context).isFinishing()) {
							((SponsorLiveActivity) context).succe(response.getString("sharetitle"), response.getString("shareintro"), response.getString("rtmpurl"), response.getString("groupid"), response.getString("live_id"), cover);
						}
					} else {
						if (context instanceof SponsorLiveActivity && !((Activity) context).isFinishing()) {
							((SponsorLiveActivity) context).error();
						}
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					// A JSON error, such as a missing field in a success reply, is only logged, so
					// the activity gets neither succe nor error.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				// Network failures only show a toast; SponsorLiveActivity is not told.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

			}
		};
		// The application object must be MyApplication; its shared queue is used instead of one
		// passed in.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/wealthVod/applyLive.php", Parameter, listener, errorListener, context) {

			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};

		// 15-second timeout, one retry, no backoff growth.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
