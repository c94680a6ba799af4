/*
 * Posts a new document for a class: postHttp shows a progress dialog, joins the stored token,
 * class id, title, summary and file paths into one query string, and queues a single Volley
 * request to ConstGloble.newWealthDocument. Each listener closes the dialog first. A returncode of
 * "0" calls add() on the hosting UploadingDataActivity; another code toasts returnmsg and calls
 * error(); a network failure toasts a no-network message and calls error(). The activity is called
 * back only when the context is that activity and it is not finishing.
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
 * 发布文档（资料）
 */
public class NewWealthDocumentAsyn {
	/**
	 * Read by the listeners when they fire, not when they are built, so if postHttp runs again
	 * before the first answer arrives, both answers close the newer dialog.
	 */
	private ProgressDialog progressDialog;
	private Context context;

	/**
	 * Should be an Activity: it hosts the progress dialog, and results reach UploadingDataActivity
	 * only through it.
	 */
	public NewWealthDocumentAsyn(Context context) {
		this.context = context;
	}

	/**
	 * @param document_title   标题（已编码）
	 * @param document_content 简述（已编码）
	 * @param file_path        已上传文件的路径，逗号分隔
	 */
	public void postHttp(RequestQueue mQueue, String class_id,
			String document_title, String document_content, String file_path) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		// Back closes the dialog but does not cancel the queued request.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show(), since showing builds the dialog's default layout, which would replace
		// a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在上传数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		map.put("document_title", document_title);
		map.put("document_content", document_content);
		map.put("file_path", file_path);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// get() returns the raw value, so only the string "0" succeeds and a numeric 0
					// goes to the else branch; a missing returncode or returnmsg throws into the
					// catch, with no toast and no activity callback.
					if ("0".equals(jos.get("returncode"))) {
						if (context instanceof UploadingDataActivity
								&& !((Activity) context).isFinishing()) {
							((UploadingDataActivity) context).add();
						}
					} else {
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						if (context instanceof UploadingDataActivity
								&& !((Activity) context).isFinishing()) {
							((UploadingDataActivity) context).error();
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
				if (context instanceof UploadingDataActivity
						&& !((Activity) context).isFinishing()) {
					((UploadingDataActivity) context).error();
				}
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.newWealthDocument, params, listener, errorListener, context) {
			// Returns no fields, so any body Volley builds from getParams is empty and the data
			// travels only in the params string.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms timeout and zero retries, so a timeout reaches errorListener after a single
		// attempt.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery() gives the decoded query, so the result is key=value pairs joined by & with
		// values as passed in, in HashMap order, e.g. class_id=5&token=t; the url only seeds the
		// builder and is not part of the result.
		return builder.build().getQuery();
	}
}
