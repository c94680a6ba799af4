/*
 * Sends a flower gift to a course's teacher: the token, course_id, teacher_id and gold_amt go as a
 * query string to ConstGloble.courseSendFlower on the caller's queue. A spinner covers the wait,
 * and both listeners dismiss it. The reply's returnmsg is shown whatever its returncode, and no
 * screen is called back, so the caller learns nothing of the outcome.
 */
package com.zenvafen.kecheng;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程打赏：给课程老师送鲜花（扣爱豆）
 */
public class CourseSendFlowerasyn {
	private Context context;
	/**
	 * Replaced per call; the listeners read it only when they fire.
	 */
	private ProgressDialog progressDialog;

	public CourseSendFlowerasyn(Context context) {
		this.context = context;
	}

	/**
	 * @param gold_amt 爱豆数
	 */
	public void postHttp(RequestQueue mQueue, String course_id, String teacher_id,
			String gold_amt) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		// Back hides the spinner but the gift request still goes out.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// After show(), because show() installs ProgressDialog's default content first.
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_id);
		map.put("teacher_id", teacher_id);
		// Sent as given; nothing here checks that it is numeric or positive.
		map.put("gold_amt", gold_amt);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				// returncode is not read. A reply without returnmsg throws into the catch, and the
				// user sees nothing.
				try {
					// 成功与失败（如爱豆不足）都提示服务端返回的信息
					Toast.makeText(context, jo.getString("returnmsg"),
							Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				// Same message for every transport failure.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.courseSendFlower, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Empty, so the gift fields go only through params.
				return map;
			}
		};
		// No retry: one 15000 ms attempt, so a slow server yields the error toast rather than a
		// second gift request.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery decodes, so the values appear in params as plain text.
		return builder.build().getQuery();
	}
}
