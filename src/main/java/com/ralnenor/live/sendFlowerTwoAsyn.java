/*
 * Sends a live-room gift and reports the outcome to the streaming screen. postHttp packs token,
 * live_id, gift_amount, gift_type and class_id into an encoded query string for
 * ConstGloble.sendFlowerTwo. A returncode of "0" calls LiveStreamingActivity.flower_success with
 * the amount sent. Any other code toasts returnmsg and calls flower_error, and a network failure
 * toasts the no-network text and also calls flower_error. Each screen callback is skipped unless
 * the context is that activity and it is not finishing.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间赠送礼物（扣爱豆）
 */
public class sendFlowerTwoAsyn {
	private Context context;

	public sendFlowerTwoAsyn(Context context) {
		this.context = context;
	}

	/**
	 * @param gift_amount 礼物个数
	 * @param gift_type   礼物类型 1-5
	 */
	public void postHttp(RequestQueue mQueue, String live_id,
			final String gift_amount, String gift_type, String class_id) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("live_id", live_id);
		// gift_amount is final because the success listener passes this same string back to
		// flower_success.
		map.put("gift_amount", gift_amount);
		map.put("gift_type", gift_type);
		map.put("class_id", class_id);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jo = response;
				try {
					// A missing returncode throws JSONException, which is only printed, so neither
					// flower_success nor flower_error runs in that case.
					if ("0".equals(jo.get("returncode"))) {
						if (context instanceof LiveStreamingActivity
								&& !((Activity) context).isFinishing()) {
							((LiveStreamingActivity) context).flower_success(gift_amount);
						}
					} else {
						// 爱豆不足等，提示服务端信息
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						if (context instanceof LiveStreamingActivity
								&& !((Activity) context).isFinishing()) {
							((LiveStreamingActivity) context).flower_error();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				if (context instanceof LiveStreamingActivity
						&& !((Activity) context).isFinishing()) {
					((LiveStreamingActivity) context).flower_error();
				}
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.sendFlowerTwo, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Zero retries, so the gift request goes out only once. A 15 s timeout ends in
		// onErrorResponse and flower_error instead of a second send.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the encoded query, such as gift_amount=1 among the five pairs, in HashMap
	 * order. The url's host and path are dropped.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
