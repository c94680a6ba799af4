/*
 * Fetches one page of documents for a theme and passes them to KeChengWenZhangMoreActivity.
 * postHttp shows a progress dialog and encodes page, limit, theme and the stored token into a
 * query string. It then queues a MyJsonObjectRequest on the given Volley queue with a 15 s timeout
 * and one retry. The listener turns docList into hotListBean objects and calls firstpage only when
 * the context is that activity and is not finishing. A non-"0" return code toasts returnmsg, a
 * network error toasts the no-network string, and a JSONException is only logged.
 */
package com.ralnenor.kechengku;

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
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getDocByThemeAsyn {

	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Belongs to this instance and is never cleared, so reusing one object appends each new page
	 * to the earlier ones.
	 */
	List<hotListBean> list = new ArrayList<hotListBean>();
	/**
	 * Reassigned for every array element; only the list keeps a reference to each bean.
	 */
	hotListBean hotbean;
	String limits;

	public getDocByThemeAsyn(Context context) {
		this.context = context;
	}

	/**
	 * The argument order is limit before page, the reverse of getCourseTwoListAsyn.postHttp, so
	 * callers must not swap them.
	 */
	public void postHttp(RequestQueue mQueue, String limit, String page,
			String theme) {

		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// 设置setContentView 请在 show方法后面
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		// Only the query part of this URL survives appendParameter; the host is discarded.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("page", page);
		map.put("limit", limit);
		map.put("theme", theme);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// The dialog is closed before parsing, so it disappears even when the JSON turns
				// out malformed.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// True only for the string "0"; an Integer 0 in the JSON goes to the else
					// branch.
					if ("0".equals(jo.get("returncode"))) {
						// A missing docList throws a JSONException that the catch only logs, so
						// firstpage is not called.
						JSONArray ja_mop = (JSONArray) jo.get("docList");
						for (int k = 0; k < ja_mop.length(); k++) {
							hotbean = new hotListBean();

							hotbean.setCourse_id(ja_mop.getJSONObject(k)
									.optString("course_id", ""));
							hotbean.setTitle(ja_mop.getJSONObject(k).optString(
									"title", ""));
							hotbean.setPic_path(ja_mop.getJSONObject(k)
									.optString("pic_path", ""));
							hotbean.setCourse_brief(ja_mop.getJSONObject(k)
									.optString("course_brief", ""));
							hotbean.setCodname(ja_mop.getJSONObject(k)
									.optString("codname", ""));
							hotbean.setCourse_type(ja_mop.getJSONObject(k)
									.optString("course_type", ""));
							hotbean.setClicknum(ja_mop.getJSONObject(k)
									.optString("clicknum", ""));
							hotbean.setTeacher_name(ja_mop.getJSONObject(k)
									.optString("teacher_name", ""));
							hotbean.setCreate_time(ja_mop.getJSONObject(k)
									.optString("create_time", ""));
							// The gold_cost value is stored through the gold status setter.
							hotbean.setGold_status(ja_mop.getJSONObject(k)
									.optString("gold_cost", ""));
							list.add(hotbean);
						}

						 // The instanceof check guards the cast. Any other context gets no
						 // callback, and the beans stay in this instance's list.
						 if (context instanceof KeChengWenZhangMoreActivity) {
							// A finishing activity is not updated.
							if (!((Activity) context).isFinishing()) {
								((KeChengWenZhangMoreActivity) context)
								.firstpage(list);
								
							}

							
						} 

					} else {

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
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://api.example/genii/geniifront/getDocByTheme.php",
				params, listener, errorListener, context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// One retry after a 15 s timeout. With multiplier 1.0, Volley raises the timeout to 15 +
		// 15 = 30 s for the retry.
		stringRequest
				.setRetryPolicy(new DefaultRetryPolicy(
						15000,
						1,
						1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * get方式拼接参数
	 */
	private String appendParameter(String url, Map<String, String> params) {
		// Returns only the encoded query, for example page=1&limit=10&theme=3&token=… in HashMap
		// order, and never the base address.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
