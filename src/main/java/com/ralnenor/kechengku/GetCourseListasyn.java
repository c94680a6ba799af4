/*
 * Fetches the course catalogue with Volley and splits it into seven category lists of
 * GetCourseModel. postHttp shows a progress dialog, builds a token query string with
 * appendParameter and queues a JSON request. The success listener turns each JSON array into
 * models with setGetCourseModel and hands all seven lists to KeChengFragmentActivity.sp_classlist.
 * Both listeners close the dialog, and failures show up only as toasts. The lists live on the
 * instance and are never cleared, so each further postHttp on the same object appends to the
 * earlier results.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCourseListasyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Result lists, one per JSON key of the same name, filled in the server's array order and
	 * passed to sp_classlist in this field order.
	 */
	private List<GetCourseModel> zyznList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> lahyList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> gazxList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> smczList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> xfjtList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> yxfmList = new ArrayList<GetCourseModel>();
	private List<GetCourseModel> rjgxList = new ArrayList<GetCourseModel>();
	public GetCourseListasyn(Context context) {
		this.context = context;
	};

	/**
	 * The dialog needs an Activity context to show, and the request runs asynchronously, so this
	 * method returns at once and the results arrive in the listeners.
	 */
	public void postHttp(RequestQueue mQueue) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));

		// Only the query part is kept, so a stored token abc gives token=abc and the route url
		// itself is dropped.
		String newUrl = appendParameter(url, map);// 将Map拼接成查询参数，token=xxx&....

		Response.Listener<JSONObject> rListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// get returns an Object, so only a JSON string "0" passes this check. A
					// missing returncode or returnmsg throws JSONException and ends in the catch.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						// Each category key must be present as an array. A missing key throws,
						// which abandons the remaining categories and leaves the lists partly
						// filled.
						JSONArray gl = (JSONArray) jos.get("zyznList");
						for (int i = 0; i < gl.length(); i++) {
							zyznList.add(setGetCourseModel(i, gl));
						}
						JSONArray yx = (JSONArray) jos.get("lahyList");
						for (int i = 0; i < yx.length(); i++) {
							lahyList.add(setGetCourseModel(i, yx));
						}
						JSONArray sy = (JSONArray) jos.get("gazxList");
						for (int i = 0; i < sy.length(); i++) {
							gazxList.add(setGetCourseModel(i, sy));
						}
						JSONArray ly = (JSONArray) jos.get("smczList");
						for (int i = 0; i < ly.length(); i++) {
							smczList.add(setGetCourseModel(i, ly));
						}
						JSONArray nk = (JSONArray) jos.get("xfjtList");
						for (int i = 0; i < nk.length(); i++) {
							xfjtList.add(setGetCourseModel(i, nk));
						}
						JSONArray zy = (JSONArray) jos.get("yxfmList");
						for (int i = 0; i < zy.length(); i++) {
							yxfmList.add(setGetCourseModel(i, zy));
						}
						JSONArray rjgx = (JSONArray) jos.get("rjgxList");
						for (int i = 0; i < rjgx.length(); i++) {
							rjgxList.add(setGetCourseModel(i, rjgx));
						}
						// The lists are delivered only to a KeChengFragmentActivity that is not
						// finishing; any other context keeps the parsed data in the fields with no
						// callback.
						if (context instanceof KeChengFragmentActivity && !((Activity) context).isFinishing()) {
							((KeChengFragmentActivity) context).sp_classlist(zyznList, lahyList, gazxList, smczList, xfjtList, yxfmList, rjgxList);
						} 
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		String requestUrl = "http://courses.example/genii/geniifront/getCourseList.php";
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(requestUrl, newUrl, rListener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// Each attempt times out after 15 seconds, using Volley's default retry count and backoff
		// multiplier.
		stringRequest.setRetryPolicy(
				new DefaultRetryPolicy(15 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(stringRequest);

	}

	/**
	 * Reads thirteen keys with optString, so absent keys become "", e.g. {"title":"A"} yields
	 * title "A" and "" everywhere else. If the element is not a JSON object, the first
	 * getJSONObject throws before any setter runs, and a model with all fields null is returned
	 * instead of an exception.
	 */
	public GetCourseModel setGetCourseModel(int i, JSONArray zy) {
		GetCourseModel zyModel = new GetCourseModel();
		try {
			zyModel.setCodname(zy.getJSONObject(i).optString("codname", ""));
			zyModel.setCourse_brief(zy.getJSONObject(i).optString("course_brief", ""));
			zyModel.setCourse_id(zy.getJSONObject(i).optString("course_id", ""));
			zyModel.setCourse_type(zy.getJSONObject(i).optString("course_type", ""));
			zyModel.setCreate_time(zy.getJSONObject(i).optString("create_time", ""));
			zyModel.setGold_cost(zy.getJSONObject(i).optString("gold_cost", ""));
			zyModel.setPic_path(zy.getJSONObject(i).optString("pic_path", ""));
			zyModel.setTeacher_name(zy.getJSONObject(i).optString("teacher_name", ""));
			zyModel.setTitle(zy.getJSONObject(i).optString("title", ""));
			zyModel.setClicknum(zy.getJSONObject(i).optString("clicknum", ""));
			zyModel.setTheme_cover(zy.getJSONObject(i).optString("theme_cover", ""));
			zyModel.setCustom(zy.getJSONObject(i).optString("custom", ""));
			zyModel.setIs_payed(zy.getJSONObject(i).optString("is_payed", ""));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return zyModel;
	}

	// 将一个Map中的数据拼接到url后面，返回其中的查询串xxx&xxx&xxx....
	private String appendParameter(String url, Map<String, String> params) {
		// The base url only carries the parameters. getQuery returns the decoded query without
		// scheme or path, and returns null when the map is empty.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
