/*
 * Loads the details of one live stream and its gift list, then passes them to a
 * LiveStreamingActivity. postHttp encodes the token and live_id into a query string and queues a
 * MyJsonObjectRequest with a 15-second retry policy. On a "0" return code it fills the shared
 * getLiveInfoBean field from the top-level JSON keys and builds GiftListModel entries from
 * giftList; then it calls infer. Other return codes toast the server message and call errorinfer,
 * while network failures only show a toast.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 获取直播详情
 */
public class getLiveInfoAsyn {
	private Context context;

	/**
	 * A single bean per instance; each successful response overwrites its fields, so a reused
	 * asyncer hands out the same object again.
	 */
	private getLiveInfoBean model = new getLiveInfoBean();
	/**
	 * Like the bean, this list is not cleared, so repeated calls on one instance append gifts to
	 * those already held.
	 */
	private List<GiftListModel> giftListModel1=new ArrayList<GiftListModel>();
	public getLiveInfoAsyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * No progress dialog is shown for this request, unlike the comment and list loaders.
	 */
	public void postHttp(RequestQueue mQueue, String live_id) {

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("live_id", live_id);

		// The query string carries only token and live_id, e.g. "token=...&live_id=42", built from
		// the base address above.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jo = response;
				try {
					// Matches only a string "0"; a missing returncode throws and is caught below
					// with nothing sent to the activity.
					if ("0".equals(jo.get("returncode"))) {
						// Several fields use non-empty fallback texts instead of "", so the screen
						// shows that text when the key is absent.
						model.setTotal_online(jo.optString("total_online", "今天"));
						model.setTitle(jo.optString("title", ""));
						model.setShareIntro(jo.optString("shareintro", ""));
						model.setShareTitle(jo.optString("sharetitle", ""));
						model.setPlayurl(jo.optString("playurl", ""));
						model.setNotice(jo.optString("intro", "暂无数据"));
						model.setLive_status(jo.optString("live_status", ""));
						model.setMemno(jo.optString("memno", ""));
						model.setIs_clickgood(jo.optString("is_clickgood", "暂无数据"));
						model.setPlay_type(jo.optString("play_type", ""));
						model.setDirectcode(jo.optString("directcode", ""));
						model.setDevice_type(jo.optString("device_type", ""));
						model.setFilepath(jo.optString("filepath", ""));
						model.setCovers(jo.optString("covers", ""));
						model.setBooktime(jo.optString("booktime", ""));
						model.setIs_collected(jo.optString("is_collected", ""));
						model.setTimes(jo.optString("times", ""));
						model.setGroupid(jo.optString("groupid", ""));
						model.setHlsurl(jo.optString("hlsurl", ""));
						// membal is read as a long and becomes 0 when missing or not numeric.
						model.setMembal(jo.optLong("membal", 0L));
						
						JSONArray array=jo.optJSONArray("giftList");
						// optJSONArray yields null when giftList is absent or not an array, and
						// the null check then skips the loop, leaving the list as it was.
						for (int i = 0; array != null && i < array.length(); i++) {
							GiftListModel gm=new GiftListModel();
							// optInt gives 0 and optString gives "" when an element lacks the key.
							gm.setGold_amt(array.getJSONObject(i).optInt("gold_amt"));
							gm.setGold_type_name(array.getJSONObject(i).optString("gold_type_name"));
							giftListModel1.add(gm);
						}
						

						if (context instanceof LiveStreamingActivity) {
							if (!((Activity) context).isFinishing()) {
								((LiveStreamingActivity) context).infer(model,giftListModel1);
							}
						}
					} else {
						// The server message is shown before errorinfer is called, provided the
						// activity is still alive.
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						if (context instanceof LiveStreamingActivity) {
							if (!((Activity) context).isFinishing()) {
								((LiveStreamingActivity) context).errorinfer();
							}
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
				// This path only shows the toast and does not call back into the activity.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		String url_path = "http://api.example/genii/vod/getLiveInfo.php";
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url_path,
				params, listener, errorListener,context) {
			// 重写getParams()方法。POST版本号传递参数的时候就用getParams()，GET版本号的话传递参数用getUrl()
			@SuppressWarnings("unused")
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 seconds for the first try and one retry, whose timeout Volley doubles to 30 seconds
		// with multiplier 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the encoded query of the built URI, with entries in the map's iteration order.
	 */
	@SuppressWarnings("unused")
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
