/*
 * Loads the details of one live session, optionally within a class, and delivers them to
 * LiveStreamingActivity. postHttp sends the stored token and live_id, plus class_id when it is
 * non-empty, through the application's Volley queue. When returncode is "0", the response fills
 * the instance's getLiveInfoBean using optString defaults, and each giftList entry becomes a
 * GiftListModel in the instance's list. infer then receives both. Any other returncode shows the
 * server message and calls errorinfer, while network errors only show a toast.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 *个人视频直播异步
 */
public class wealthVodgetLiveInfoAsyn {
	private Context context;
	/**
	 * Both fields belong to the instance: calling postHttp again on the same object overwrites
	 * model fields and adds gifts after the earlier ones.
	 */
	private getLiveInfoBean model = new getLiveInfoBean();
	private List<GiftListModel> giftListModels = new ArrayList<>();

	public wealthVodgetLiveInfoAsyn(Context context) {
		this.context = context;

	}

	public void postHttp(String live_id, String class_id) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("live_id", live_id);
		// A null or empty class_id is left out entirely rather than sent as an empty value.
		if (!TextUtils.isEmpty(class_id)) {
			map.put("class_id", class_id);
		}

		String Parameter = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				try {
					if ("0".equals(response.get("returncode"))) {
						// optString never throws: a missing key takes the given fallback, which is
						// placeholder text for total_online, intro and is_clickgood and an empty
						// string elsewhere.
						model.setTotal_online(response.optString("total_online", "今天"));
						model.setTitle(response.optString("title", ""));
						model.setPlayurl(response.optString("playurl", ""));
						model.setNotice(response.optString("intro", "暂无数据"));
						model.setLive_status(response.optString("live_status", ""));
						model.setShareIntro(response.optString("shareintro", ""));
						model.setShareTitle(response.optString("sharetitle", ""));
						model.setMemno(response.optString("memno", ""));

						model.setIs_clickgood(response.optString("is_clickgood", "暂无数据"));
						model.setDirectcode(response.optString("directcode", ""));
						model.setDevice_type(response.optString("device_type", ""));
						model.setFilepath(response.optString("filepath", ""));
						model.setCovers(response.optString("covers", ""));
						model.setBooktime(response.optString("booktime", ""));
						model.setIs_collected(response.optString("is_collected", ""));
						model.setPlay_type(response.optString("play_type", ""));
						model.setTimes(response.optString("times", ""));
						model.setGroupid(response.optString("groupid", ""));
						model.setHlsurl(response.optString("hlsurl", ""));
						// optLong gives 0 when membal is absent or not numeric.
						model.setMembal(response.optLong("membal"));
						JSONArray array = response.optJSONArray("giftList");
						// A missing giftList gives null, so the loop is skipped and infer gets an
						// empty list; optInt gives 0 for a missing gold_amt.
						for (int i = 0; array != null && i < array.length(); i++) {
							GiftListModel giftListModel = new GiftListModel();
							giftListModel.setGold_amt(array.getJSONObject(i).optInt("gold_amt"));
							giftListModel.setGold_type_name(array.getJSONObject(i).optString("gold_type_name"));
							giftListModels.add(giftListModel);
						}
						if (context instanceof LiveStreamingActivity && !((Activity) context).isFinishing()) {
							((LiveStreamingActivity) context).infer(model,giftListModels);
						}
					} else {
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
						if (context instanceof LiveStreamingActivity && !((Activity) context).isFinishing()) {
							((LiveStreamingActivity) context).errorinfer();
						}
					}

				} catch (JSONException e) {
					// A JSON error, for example a missing returncode, is only logged, so neither
					// infer nor errorinfer runs.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {

				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

			}
		};
		// The application object must be MyApplication, which supplies the shared queue.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/wealthVod/getLiveInfo.php", Parameter, listener, errorListener, context) {

			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};

		// 15-second timeout with one retry at the same timeout.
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
