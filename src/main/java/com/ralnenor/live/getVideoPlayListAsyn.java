/*
 * Fetches the replay details of one live session and hands them to LiveBackStreamingActivity.
 * postHttp shows a progress dialog, encodes the stored token with page, limit and live_id into a
 * query string, and queues a Volley request on the caller's RequestQueue. When returncode is "0",
 * the top-level fields fill a LiveListModel, and each videoPlayList entry becomes a
 * getVideoPlayListBean appended to the shared list. firstpage then receives both. A server-side
 * refusal or a JSON error calls errotwo, and a network error calls errorvideo. setTime is a
 * separate helper for the gap between two timestamps.
 */
package com.ralnenor.live;

import android.annotation.SuppressLint;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 视频直播回放异步
 */
@SuppressLint("SimpleDateFormat")
public class getVideoPlayListAsyn {
	String limits;
	private Context context;
	/**
	 * postHttp never clears this list, so on one instance each successful response appends its
	 * segments after those of earlier calls.
	 */
	List<getVideoPlayListBean> list=new ArrayList<>();
	/**
	 * Reassigned for each playlist entry while the response is parsed.
	 */
	getVideoPlayListBean bean;
	private ProgressDialog progressDialog;

	public getVideoPlayListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String limit, String page, String live_id) {
		// A new dialog is made on every call and closed in both listeners, so each request owns
		// its dialog.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// Serves only as a base for Uri.Builder; appendParameter keeps just the encoded query,
		// which is handed to the request as Parameter.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("page", page);
		map.put("limit", limit);
		map.put("live_id", live_id);

		String Parameter = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				try {
					// The check is a string comparison, so returncode must arrive as the text "0"
					// to count as success.
					if ("0".equals(response.get("returncode"))) {
						LiveListModel beantwo = new LiveListModel();
						// getString throws when a key is missing, which ends parsing and leads to
						// errotwo. Playlist entries use optString, so their missing fields become
						// empty strings instead.
						beantwo.setGroupid(response.getString("groupid"));
						beantwo.setDirectcode(response.getString("directcode"));
						beantwo.setDevice_type(response.getString("device_type"));
						beantwo.setPlay_type(response.getString("play_type"));
						beantwo.setTitle(response.getString("title"));
						beantwo.setPlayurl(response.getString("playurl"));
						// 分享简介
						beantwo.setShareIntro(response.getString("shareintro"));
						// 分享标题
						beantwo.setShareTitle(response.getString("sharetitle"));
						beantwo.setCover(response.getString("cover"));
						beantwo.setLive_id(response.getString("live_id"));
						beantwo.setBuy_flag(response.getString("buy_flag"));
						// 累计人气数
						beantwo.setPopularity(response.getString("popularity"));
						beantwo.setIntro(response.getString("intro"));
						beantwo.setMemno(response.getString("memno"));
						// 视频调用标识
						beantwo.setVideo_flag(response.getString("video_flag"));
						beantwo.setLive_cost(response.getString("live_cost"));
						beantwo.setBooktime(response.getString("booktime"));

						beantwo.setMemid(response.getString("memid"));

						beantwo.setLive_status(response.getString("live_status"));
						beantwo.setLearnzt(response.getString("learnzt"));
						JSONArray ja = (JSONArray) response.get("videoPlayList");
						for (int i = 0; i < ja.length(); i++) {
							bean = new getVideoPlayListBean();
							bean.setTitle(ja.getJSONObject(i).optString("title",""));
							bean.setVideo_id(ja.getJSONObject(i).optString("video_id",""));
							bean.setFile_size(ja.getJSONObject(i).optString("file_size",""));
							bean.setVideo_url(ja.getJSONObject(i).optString("video_url", ""));
							bean.setStart_time(ja.getJSONObject(i).optString("start_time", ""));
							bean.setEnd_time(ja.getJSONObject(i).optString("end_time", ""));
							bean.setDif_second(ja.getJSONObject(i).optString("dif_second", ""));
							bean.setAudio_url(ja.getJSONObject(i).optString("audio_url", ""));
							getVideoPlayListAsyn.this.list.add(bean);
						}
						// Delivered only if the context is that activity and it is not finishing,
						// so a screen that is closing ignores a late reply.
						if (context instanceof LiveBackStreamingActivity && !((Activity) context).isFinishing()) {
							((LiveBackStreamingActivity) context).firstpage(list,beantwo);
						}

					} else {
						DensityUtil.dismissDialog(progressDialog);
						if (context instanceof LiveBackStreamingActivity && !((Activity) context).isFinishing()) {
							((LiveBackStreamingActivity) context).errotwo();
						}
						// Shows the server's own returnmsg text.
						Toast.makeText(context, response.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					if (context instanceof LiveBackStreamingActivity && !((Activity) context).isFinishing()) {
						((LiveBackStreamingActivity) context).errotwo();
					}
				}
			}
		};
		// Covers network failures, timeouts and error statuses: the dialog closes, errorvideo runs
		// and a generic no-network message appears.
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				if (context instanceof LiveBackStreamingActivity && !((Activity) context).isFinishing()) {
					((LiveBackStreamingActivity) context).errorvideo();
				}
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/vod/getVideoPlayList.php",
				Parameter, listener, errorListener, context) {
			// An empty map is returned because the parameters are already given to the constructor
			// as the Parameter string.
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// 15-second timeout and one retry; a backoff multiplier of 1.0 gives the retry 15 seconds
		// as well.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));

		mQueue.add(stringRequest);
	}

	/**
	 * Adds each entry as an encoded query parameter and returns only the query part. For example,
	 * page=1 and limit=10 give "page=1&limit=10", in HashMap iteration order.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

	public long setTime(String time, String starttime) {

		SimpleDateFormat format = new SimpleDateFormat(" yyyy-MM-dd HH:mm:ss ");
		Date date = null;
		Date datetwo = null;
		try {
			date = format.parse(time);
			datetwo = format.parse(starttime);
		} catch (ParseException e) {
			e.printStackTrace();
		}

		// Returns time minus starttime in milliseconds, which is positive when time is the later
		// one.
		long timecha = date.getTime() - datetwo.getTime();

		return timecha;

	}

}
