/*
 * Submits one member evaluation. postHttp shows a progress dialog and serializes the score map to
 * JSON. It then builds an encoded query string of token, class id, target member, comment,
 * anonymity flag and that JSON, and queues it on the given Volley queue. Either reply dismisses
 * the dialog. A returncode of "0" calls submit on a GiveStudentScoreItemActivity that is not
 * finishing, any other code toasts returnmsg, and a network error toasts a fixed message.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class addMemEvaluationAsyn {
	private ProgressDialog progressDialog;

	private Context context;

	public addMemEvaluationAsyn(Context context) {
		this.context = context;
	}

	String class_ids, to_memidss, comments, isAnonymouss;

	public void postHttp(RequestQueue mQueue, String class_id, String to_memids,
			String comment, String isAnonymous, Map maptwo) {
		this.class_ids = class_id;
		this.to_memidss = to_memids;
		this.comments = comment;
		this.isAnonymouss = isAnonymous;

		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		// Back can cancel the dialog, but a tap outside it cannot.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		progressDialog.setContentView(DensityUtil.getView(context, "正在上传数据"));

		// fastjson turns the map into a JSONObject; for example a map {k=3} becomes {"k":3}, which
		// the query builder encodes as evaluation=%7B%22k%22%3A3%7D.
		array = (JSONObject) JSON.toJSON(maptwo);

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));

		map.put("class_id", class_id);
		map.put("to_memid", to_memids);
		map.put("comment", comment);
		map.put("isAnonymous", isAnonymous);
		map.put("evaluation", array.toJSONString());

		// Only the query part is returned, so the base URL is used just for parsing and never
		// appears in params.
		String params = appendParameter(url, map);

		Response.Listener<org.json.JSONObject> listener = new Response.Listener<org.json.JSONObject>() {

			@Override
			public void onResponse(org.json.JSONObject response) {

				DensityUtil.dismissDialog(progressDialog);
				org.json.JSONObject jos = response;
				try {
					// The code must be the string "0"; a numeric 0 from the server is an Integer,
					// fails equals and ends up in the returnmsg toast.
					if ("0".equals(jos.get("returncode"))) {

						if (context instanceof GiveStudentScoreItemActivity
								&& !((Activity) context).isFinishing()) {
							((GiveStudentScoreItemActivity) context).submit();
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
			public void onErrorResponse(VolleyError error) {

				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app.example/genii/memevaluation/addMemEvaluation.php",
				params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};
		// 15000 ms timeout, one retry, multiplier 1.0: Volley grows the timeout by itself times
		// the multiplier, so the retry may take up to 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1, 1.0f));
		mQueue.add(stringRequest);

	}

	JSONObject array;

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
