/*
 * Fetches one page of courses for a theme and hands them to KeChengVideoMoreActivity. postHttp
 * shows a progress dialog and builds a query string from the stored token and the page, limit and
 * theme arguments. It then queues a MyJsonObjectRequest on the given Volley queue. The listener
 * parses courseList into GetCourseModel objects and calls courselist only if the context is that
 * activity and is not finishing. A non-"0" return code toasts the server's returnmsg, a network
 * error toasts the no-network string, and a JSONException is only logged.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getCourseTwoListAsyn {

	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Owned by this instance and never cleared, so a second postHttp on the same object appends to
	 * the entries already held.
	 */
	private List<GetCourseModel> list_course = new ArrayList<GetCourseModel>();

	public getCourseTwoListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String page, String limit,
			String theme) {

		// Each call creates a new dialog, and the field keeps the latest one, which both listeners
		// dismiss.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// 设置setContentView 请在 show方法后面
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		// appendParameter keeps only the query part of this URL, so its host never reaches the
		// request.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("page", page);
		map.put("limit", limit);
		map.put("theme", theme);
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Dismissed on every response before parsing, so a JSONException still leaves no
				// spinner on screen.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Matches only the string "0". A numeric 0 from the server parses as an
					// Integer and falls to the else branch.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						// A missing courseList throws a JSONException, which the catch below only
						// logs.
						JSONArray gl = (JSONArray) jos.get("courseList");
						for (int i = 0; i < gl.length(); i++) {
							// optString with a "" default stores absent fields as empty strings
							// rather than null.
							GetCourseModel glModel = new GetCourseModel();

							glModel.setCodname(gl.getJSONObject(i).optString(
									"codname", ""));
							glModel.setCourse_brief(gl.getJSONObject(i)
									.optString("course_brief", ""));
							glModel.setCourse_id(gl.getJSONObject(i)
									.optString("course_id", ""));
							glModel.setCourse_type(gl.getJSONObject(i)
									.optString("course_type", ""));
							glModel.setCreate_time(gl.getJSONObject(i)
									.optString("create_time", ""));
							glModel.setGold_cost(gl.getJSONObject(i)
									.optString("gold_cost", ""));
							glModel.setPic_path(gl.getJSONObject(i).optString(
									"pic_path", ""));
							glModel.setTeacher_name(gl.getJSONObject(i)
									.optString("teacher_name", ""));
							glModel.setTitle(gl.getJSONObject(i).optString(
									"title", ""));
							glModel.setClicknum(gl.getJSONObject(i).optString(
									"clicknum", ""));
							glModel.setTheme_cover(gl.getJSONObject(i)
									.optString("theme_cover", ""));
							glModel.setCustom(gl.getJSONObject(i).optString(
									"custom", ""));
							glModel.setIs_payed(gl.getJSONObject(i).optString(
									"is_payed", ""));

							list_course.add(glModel);

						}

							// The instanceof check also guards the cast. With any other context no
							// callback happens and the parsed list is simply kept.
							if (context instanceof KeChengVideoMoreActivity) {

							// Skips the callback while the activity is finishing, so a screen
							// being torn down is not updated.
							if (!((Activity) context).isFinishing()) {

								((KeChengVideoMoreActivity) context)
										.courselist(list_course);
							}

						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"),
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
				"http://api.example/genii/geniifront/getCourseList.php",
				params, listener, errorListener, context) {

			// Returns no form parameters of its own.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s initial timeout with one retry. Volley adds timeout × 1.0 for the retry, so the
		// second attempt waits 30 s.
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
		// Returns only the encoded query, for example page=1&limit=10 in whatever order the
		// HashMap yields, not the full address.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
