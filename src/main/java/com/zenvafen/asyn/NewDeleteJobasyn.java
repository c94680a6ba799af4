/*
 * Deletes one job of a group through the NewDeleteJob endpoint. On success, it calls
 * CompilePostActivity.delectpost with the same job_id that was sent. postHttp shows a dialog,
 * encodes the token, group_id and job_id, and queues the request. Both listeners close the dialog;
 * a non-zero returncode toasts returnmsg, and a request failure toasts the no-network string.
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
import com.ralnenor.performancemanage.CompilePostActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除岗位
 */
public class NewDeleteJobasyn {
	private ProgressDialog progressDialog;
	private Context context;

	public NewDeleteJobasyn(Context context) {
		this.context = context;
	}

	/**
	 * job_id is final so that the anonymous listener can capture it and report the deleted id
	 * after postHttp has returned.
	 */
	public void postHttp(RequestQueue mQueue, String group_id, final String job_id, final int position) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_id", group_id);
		map.put("job_id", job_id);
		// With group_id=2 and job_id=8, params holds job_id=8, group_id=2 and the token, in
		// HashMap order.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// A missing returncode throws JSONException, which is printed and otherwise
					// ignored. Only the string "0" is success.
					if ("0".equals(jos.get("returncode"))) {
						// The removal reaches the screen only when the context is a
						// CompilePostActivity that is not finishing.
						if (context instanceof CompilePostActivity
								&& !((Activity) context).isFinishing()) {
							((CompilePostActivity) context).delectpost(job_id);
						}
					} else {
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
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog(progressDialog);
				// Any VolleyError, including a timeout or an HTTP error status, leads here.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.NewDeleteJob, params,
				listener, errorListener, context) {
			// Returns an empty map, so this hook adds no form fields; the values are carried in
			// params.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Allows one retry: 15000 ms for the first attempt, then 30000 ms after backoff 1.0 before
		// the error toast.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Only the query part is returned, decoded by getQuery.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
