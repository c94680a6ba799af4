/*
 * Asks the server whether a course has been passed and hands the answer to the calling screen.
 * postHttp shows a progress dialog, builds a query string from the stored token, course_id and
 * times, and queues one Volley request. The success and error listeners both dismiss the dialog
 * through the shared progressDialog field. A returncode of "0" forwards isPass, correctNum and
 * courseQuesNum to CeYiCeActivity.infer_info, but only when the context is that activity and it is
 * not finishing. Any other code shows returnmsg as a toast.
 */
package com.zenvafen.kecheng;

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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程是否通过查询
 */
public class GetCoursePassInfoAsyn {
	private Context context;
	private ProgressDialog progressDialog;

	public GetCoursePassInfoAsyn(Context context) {
		this.context = context;
	}

	/**
	 * 课程题只按 course_id 计，project_id、route_id、gateway_id 不上传（同 GetCourseQuesAsyn）。
	 */
	public void postHttp(RequestQueue mQueue, String project_id, String route_id,
			String gateway_id, String times, String course_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show(), because showing builds the ProgressDialog's own layout, which would
		// replace a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";

		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_id);
		map.put("times", times);
		// Only the query string of the built Uri is kept, e.g. token=...&course_id=12&times=1. Its
		// parameter order follows HashMap iteration, not insertion order.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// get throws JSONException when returncode is missing; that is caught below,
					// after the dialog is already closed. equals is true only for the string "0",
					// so a numeric 0 falls to the else branch.
					if ("0".equals(jo.get("returncode"))) {
						if (context instanceof CeYiCeActivity) {
							if (!((Activity) context).isFinishing()) {
								((CeYiCeActivity) context).infer_info(
										jo.optString("isPass", ""),
										jo.optString("correctNum", ""),
										jo.optString("courseQuesNum", ""));
							}
						}
					} else {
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
				ConstGloble.getCoursePassInfo, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// The first attempt times out after 15000 ms, with one retry and a backoff multiplier of
		// 1.0f, so the retry waits up to 15000 + 15000 × 1.0 = 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		// getEncodedQuery returns the percent-escaped form, so values with spaces, & or non-ASCII
		// characters stay escaped in the result.
		return builder.build().getEncodedQuery();
	}
}
