/*
 * Loads a page of live streams for a CaisiNowLiveActivity from an endpoint given by the caller.
 * postHttp shows a progress dialog and encodes token, page, limit, type, keywords and class_id
 * into a query string. It queues a MyJsonObjectRequest on the application's shared RequestQueue.
 * On success it reads the stream array from either "liveList" or "livelist", maps each element
 * into a LiveListModel and passes the list with the able_to_live flag to firstpage; errors dismiss
 * the dialog and show a toast.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.app.ProgressDialog;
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
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.application.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取直播列表
 */
public class getLiveList_livelistAsyn {
	/**
	 * Also used to reach MyApplication for the request queue, so its application context must be
	 * that class or the cast fails.
	 */
	private Context context;

	private ProgressDialog progressDialog;
	LiveListModel bean;
	/**
	 * Kept on the instance and not cleared, so every response on the same object adds its streams
	 * after the earlier ones.
	 */
	List<LiveListModel> list = new ArrayList<LiveListModel>();
	/**
	 * Set on each successful response: taken from the server with "liveList", or fixed to "1" with
	 * the "livelist" form.
	 */
	String able_to_live;

	public getLiveList_livelistAsyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * 
	 * @param limit
	 *            条数
	 * @param page
	 *            页码
	 * @param type
	 * @param keywords搜索关键字
	 * @param class_id搜索类型
	 */
	public void postHttp(String url_path, String limit, String page,
			String type, String keywords, String class_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);// 设置此进度对话框是否显示进度
		progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
		progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外无法取消Dialog
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("page", page);
		map.put("limit", limit);
		map.put("type", type);
		map.put("keywords", keywords);
		map.put("class_id", class_id);

		// Example result: "token=...&page=2&limit=20&type=...&keywords=...&class_id=...", in
		// HashMap order.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {

				// Dismissed before parsing so a JSONException below cannot leave the dialog
				// showing.
				DensityUtil.dismissDialog(progressDialog);

				try {
					JSONObject jo = response;
					if ("0".equals(jo.get("returncode"))) {
						JSONArray ja;
						// Two response shapes are accepted. A non-null "liveList" must come with
						// "able_to_live", or getString throws. Otherwise "livelist" is used with
						// access granted as "1", and if neither key exists get throws into the
						// catch.
						if (!jo.isNull("liveList")) {
							ja = (JSONArray) jo.get("liveList");
							able_to_live = jo.getString("able_to_live")
									.toString();
						} else {
							ja = (JSONArray) jo.get("livelist");
							able_to_live = "1";
						}

						for (int i = 0; i < ja.length(); i++) {
							bean = new LiveListModel();
							bean.setTitle(ja.getJSONObject(i).optString(
									"title", ""));
							bean.setPlayurl(ja.getJSONObject(i).optString(
									"playurl", ""));
							bean.setIntro(ja.getJSONObject(i).optString("intro",
									""));
							bean.setMemno(ja.getJSONObject(i).optString("memno",
									""));
							bean.setLive_status(ja.getJSONObject(i).optString(
									"live_status", ""));
							bean.setMemid(ja.getJSONObject(i).optString("memid",
									""));
							bean.setDirectcode(ja.getJSONObject(i).optString(
									"directcode", ""));
							bean.setDevice_type(ja.getJSONObject(i).optString(
									"device_type", ""));
							bean.setCover(ja.getJSONObject(i).optString(
									"cover", ""));
							// dif_second is read as an int with 0 as fallback; optInt also accepts
							// numeric strings such as "30".
							bean.setDif_second(ja.getJSONObject(i).optInt(
									"dif_second", 0));
							bean.setPopularity(ja.getJSONObject(i).optString(
									"popularity", ""));
							bean.setBooktime(ja.getJSONObject(i).optString(
									"booktime", ""));
							bean.setDate(ja.getJSONObject(i).optString("date",
									""));
							bean.setLive_id(ja.getJSONObject(i).optString(
									"live_id", ""));
							bean.setVideo_flag(ja.getJSONObject(i).optString(
									"video_flag", ""));
							bean.setGroupid(ja.getJSONObject(i).optString(
									"groupid", ""));
							// live_cost and buy_flag are read as ints and stored as text, e.g. 5
							// becomes "5" and a missing key becomes "0".
							bean.setLive_cost(ja.getJSONObject(i).optInt(
									"live_cost", 0) + "");
							bean.setBuy_flag(ja.getJSONObject(i).optInt(
									"buy_flag", 0) + "");

							list.add(bean);
						}

						// Results go only to a CaisiNowLiveActivity that is not finishing; any
						// other context gets nothing back.
						if (context instanceof CaisiNowLiveActivity) {
							if (!((Activity) context).isFinishing()) {
								((CaisiNowLiveActivity) context).firstpage(list,
										able_to_live);
							}
						}
					} else {
						// On a non-zero code the stream list is not delivered; only the server's
						// returnmsg is shown.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		// Uses the application-wide queue instead of one passed in, so requests share its cache
		// and threads with the rest of the app.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url_path,
				params, listener, errorListener, context) {
			// 重写getParams()方法。POST版本号传递参数的时候就用getParams()，GET版本号的话传递参数用getUrl()
			@SuppressWarnings("unused")
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 seconds for the first try and one retry, which Volley runs with a 30-second timeout
		// because the multiplier is 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Keeps only the encoded query of the built URI; the base address contributes nothing else to
	 * the request.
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
