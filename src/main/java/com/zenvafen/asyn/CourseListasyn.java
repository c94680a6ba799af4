/*
 * Loads one page of the user's favourite courses and hands them to MyCoolActivity. postHttp sends
 * the token, limit and page. On returncode "0" each element of the result array becomes a
 * CourseListModel, and the list goes to getkecheng. A non-zero code, a malformed reply or a
 * network error calls errorkecheng instead, so the screen gets exactly one of the two callbacks
 * when it is a live MyCoolActivity.
 */
package com.zenvafen.asyn;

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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.MyCoolActivity;
import com.zenvafen.model.CourseListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏的课程列表（分页）
 */
public class CourseListasyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Never cleared: each successful reply on this instance appends to it, and getkecheng receives
	 * the same list object each time, so two replies of 10 rows give a list of 20.
	 */
	private List<CourseListModel> list = new ArrayList<CourseListModel>();

	public CourseListasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String limit, String page) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("limit", limit);
		map.put("page", page);
		// limit and page go through unchanged as strings; only the encoded query string is kept.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if ("0".equals(jos.get("returncode"))) {
						// Throws if result is missing or is not an array, which sends control to
						// the catch and errorkecheng. An empty array still reaches getkecheng,
						// with the list as it was.
						JSONArray ja = jos.getJSONArray("result");
						for (int i = 0; i < ja.length(); i++) {
							JSONObject jo = ja.getJSONObject(i);
							CourseListModel model = new CourseListModel();
							// optString with a "" default turns a missing field into an empty
							// string instead of an exception, so one incomplete row does not fail
							// the page.
							model.setCourse_id(jo.optString("course_id", ""));
							model.setCourse_type(jo.optString("course_type", ""));
							model.setTitle(jo.optString("title", ""));
							model.setClicknum(jo.optString("clicknum", ""));
							model.setPic_path(jo.optString("pic_path", ""));
							list.add(model);
						}
						if (context instanceof MyCoolActivity
								&& !((Activity) context).isFinishing()) {
							((MyCoolActivity) context).getkecheng(list);
						}
					} else {
						// returnmsg is read with getString, so a missing message throws, skips
						// errorkecheng here, and reaches it through the catch.
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						if (context instanceof MyCoolActivity
								&& !((Activity) context).isFinishing()) {
							((MyCoolActivity) context).errorkecheng();
						}
					}
				} catch (JSONException e) {
					// Rows parsed before the exception stay in the list even though errorkecheng
					// is called.
					e.printStackTrace();
					if (context instanceof MyCoolActivity
							&& !((Activity) context).isFinishing()) {
						((MyCoolActivity) context).errorkecheng();
					}
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				if (context instanceof MyCoolActivity
						&& !((Activity) context).isFinishing()) {
					((MyCoolActivity) context).errorkecheng();
				}
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.courseList, params,
				listener, errorListener, context) {
			// An empty map means no form fields; the paging values ride only in params.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// One retry after a 15000 ms timeout, and that retry waits 15000 + 15000 × 1.0 = 30000 ms.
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
