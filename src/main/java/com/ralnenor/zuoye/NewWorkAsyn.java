/*
 * Posts new homework for a class in the same way as the document posting: a progress dialog, then
 * one query string of the stored token, title, content, file paths, teacher ids and class id, then
 * a single Volley request to ConstGloble.newWork. Each listener closes the dialog first. A
 * returncode of "0" calls deal() on the hosting UploadingDataTwoActivity; another code toasts
 * returnmsg and calls error(); a network failure toasts a no-network message and calls error().
 * Each callback runs only while that activity is not finishing.
 */
package com.ralnenor.zuoye;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布作业
 */
public class NewWorkAsyn {
	/**
	 * Read by the listeners at the moment they fire, so a second postHttp call before the first
	 * answer arrives leaves both answers closing the newer dialog.
	 */
	private ProgressDialog progressDialog;
	private Context context;

	/**
	 * Should be an Activity: it hosts the dialog and is the only route to
	 * UploadingDataTwoActivity.
	 */
	public NewWorkAsyn(Context context) {
		this.context = context;
	}

	/**
	 * @param work_title      标题（已编码）
	 * @param work_content    内容
	 * @param file_path       已上传文件的路径，逗号分隔
	 * @param teacher_mem_ids 提交对象（老师）
	 */
	public void postHttp(RequestQueue mQueue, String work_title,
			String work_content, String file_path, String teacher_mem_ids,
			String class_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在上传数据"));

		final String url = "http://route.showapi.com/213-3";
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("work_title", work_title);
		// Encoded here on top of the encoding appendQueryParameter adds, and getQuery() removes
		// only one layer, so this value stays percent-encoded in params while the others are
		// plain: "a b" becomes "a%20b".
		map.put("work_content", Uri.encode(work_content));
		map.put("file_path", file_path);
		map.put("teacher_mem_ids", teacher_mem_ids);
		map.put("class_id", class_id);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Only the string "0" is success; a missing returncode, or a missing returnmsg
					// in the else branch, throws JSONException, so neither deal() nor error()
					// runs, though the dialog is already closed.
					if ("0".equals(jos.get("returncode"))) {
						if (context instanceof UploadingDataTwoActivity
								&& !((Activity) context).isFinishing()) {
							((UploadingDataTwoActivity) context).deal();
						}
					} else {
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						if (context instanceof UploadingDataTwoActivity
								&& !((Activity) context).isFinishing()) {
							((UploadingDataTwoActivity) context).error();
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
				// Any Volley error, timeouts included, shows the same no-network message.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				if (context instanceof UploadingDataTwoActivity
						&& !((Activity) context).isFinishing()) {
					((UploadingDataTwoActivity) context).error();
				}
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.newWork, params, listener, errorListener, context) {
			// Returns no fields, so any body built from getParams is empty and the data travels
			// only in params.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms timeout, no retries: one attempt, then errorListener.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Returns the decoded query, key=value pairs joined by & in HashMap order; the url only
		// seeds the builder.
		return builder.build().getQuery();
	}
}
