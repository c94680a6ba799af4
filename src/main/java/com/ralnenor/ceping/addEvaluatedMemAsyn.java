/*
 * Sends the chosen team members and the current user to the add-evaluated-member endpoint and
 * reports back to AddStudentActivity. postHttp shows a progress dialog, builds a query string that
 * includes the stored token, queues a Volley request on the application's shared queue and hands
 * the outcome to deal or dealtwo. A network error closes the dialog and shows a no-network toast.
 */
package com.ralnenor.ceping;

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
import com.zenvafen.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 队员评价-添加已评价队员
 */
public class addEvaluatedMemAsyn {
	private ProgressDialog progressDialog;
	private Context context;

	public addEvaluatedMemAsyn(Context context) {
		this.context = context;
	}

	/**
	 * @param to_memids 选中的队员，逗号分隔
	 * @param memid     当前用户
	 */
	public void postHttp(String class_id, String to_memids, String memid) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The custom view is set after show() because the dialog builds its own layout when first
		// shown, and that would replace a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在上传数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		map.put("to_memid", to_memids);
		map.put("memid", memid);
		// The base address only lets Uri build the string; appendParameter keeps just the decoded
		// query part, e.g. token=T&class_id=7&to_memid=3,5&memid=2.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Only the string "0" counts as success. A missing returncode throws
					// JSONException, which is only printed, so the user sees nothing beyond the
					// closed dialog.
					if ("0".equals(jos.get("returncode"))) {
						// The result reaches the activity only if the context is an
						// AddStudentActivity that is not finishing; otherwise it is dropped.
						if (context instanceof AddStudentActivity
								&& !((Activity) context).isFinishing()) {
							((AddStudentActivity) context).deal();
						}
					} else {
						// dealtwo 自己提示 returnmsg
						if (context instanceof AddStudentActivity
								&& !((Activity) context).isFinishing()) {
							((AddStudentActivity) context).dealtwo(jos
									.getString("returnmsg"));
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
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		// The application context must be a MyApplication, or this cast throws ClassCastException.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.addEvaluatedMem, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// A 15 s timeout and zero retries mean a single attempt, then the error listener.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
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
