/*
 * Submits a comment, or a reply when to_comment_id is set, through the Volley queue while a
 * progress dialog is shown. The fields are encoded into a query string that is handed to
 * MyJsonObjectRequest. On a returncode of "0" it builds a getDiscussDetailModel from
 * "commentDetail" and passes it to whichever known activity type the context is, provided that
 * activity is not finishing. Any other returncode shows the server's returnmsg, and a network
 * failure shows the no-network message.
 */
package com.fenvilor.activity;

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
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.CaisiZuoyeDafenActivity;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.OccupationRoadActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class addCommentasyn {
	private Context context;
	private ProgressDialog progressDialog;
	JSONArray commentModels = new JSONArray();

	public addCommentasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue,  String module_id,  String comment,
			final String to_comment_id,  String module,  String comment_score,  String isAnonymou,
			String class_id) {
		// The dialog is shown before the request is queued and is dismissed first thing in both
		// the success and error listeners.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交"));
		String url = "http://route.showapi.com/213-3";
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("module_id", module_id);
		map.put("comment", Uri.encode(comment));
		map.put("to_comment_id", to_comment_id);
		map.put("module", module);
		map.put("comment_score", comment_score);
		map.put("isAnonymous", isAnonymou);
		map.put("class_id", class_id);
		// Only the encoded query part is sent as the request body
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// The code compares the string "0" through equals, so a returncode sent as the
					// JSON number 0 would be an Integer and fall through to the toast branch.
					if ("0".equals(jo.get("returncode"))) {
						// A missing "commentDetail" throws a JSONException, which is caught and
						// logged below, so no activity callback runs.
						JSONObject jos = (JSONObject) jo.get("commentDetail");
						getDiscussDetailModel model = new getDiscussDetailModel();
						model.setClickgoodcount(jos.optInt("clickgoodcount"));
						model.setComment(jos.optString("comment", ""));
						model.setComment_id(jos.optString("comment_id", ""));
						model.setComment_score(jos
								.optString("comment_score", ""));
						model.setCreatetime(jos.optString("createtime", ""));
						
						model.setIsanonymous(jos.optString("isanonymous", ""));
						model.setIsbest(jos.optString("isbest", ""));
						model.setIsclickgood(jos.optInt("isclickgood", 0));
						model.setMemid(jos.optInt("memid", 0));
						model.setTo_memno(jos.optString("to_memno", ""));
						model.setMemno(jos.optString("memno", ""));
						model.setModifytime(jos.optString("modifytime", ""));
						model.setModule(jos.optString("module", ""));
						model.setModule_id(jos.optInt("module_id"));
						model.setTo_comment_id(jos
								.optString("to_comment_id", ""));
						model.setMemimg(jos.optString("memimg", ""));
						// Each check is independent, and any matching context that is not
						// finishing gets its callback; CaisiZuoyeDafenActivity receives sucess_two
						// without the model.
						if (context instanceof CaiSiWenDaDetailActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiWenDaDetailActivity) context).sucess(model,
									to_comment_id,jos);
						}
						if (context instanceof CaiSiInformationActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiInformationActivity) context).sucess(model,
									to_comment_id,jos);
						}
						if (context instanceof KeChengdetailsActivity
								&& !((Activity) context).isFinishing()) {
							((KeChengdetailsActivity) context).sucess(model,
									to_comment_id,jos);
						} 
						if (context instanceof PingLunCommentActivity
								&& !((Activity) context).isFinishing()) {
							((PingLunCommentActivity) context).sucess(model,
									to_comment_id,jos);
						} 
						if (context instanceof CaisiZuoyeDafenActivity
								&& !((Activity) context).isFinishing()) {
							((CaisiZuoyeDafenActivity) context).sucess_two();
						} 
						if (context instanceof OccupationRoadActivity
								&& !((Activity) context).isFinishing()) {
							((OccupationRoadActivity) context).sucess_two(model,
									to_comment_id,jos);
						} 

					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,
								jo.getString("returnmsg"),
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
				// A failed request surfaces only as a toast, and no callback reaches the calling
				// activity.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://server.example/genii/wealth/addComment.php", params, listener, errorListener, context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
			
				return map;
			}
		};
		// 15000 ms timeout, zero retries and a backoff multiplier of 1.0, so a request that times
		// out goes straight to the error listener after one attempt.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000,
				0,
				1.0F));
		mQueue.add(stringRequest);
	}

	/**
	 * Each entry is added with appendQueryParameter, which percent-encodes keys and values, and
	 * only the query part of the built Uri is returned.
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
