/*
 * Posts a comment on a live session and, when the server accepts it, adds the returned comment to
 * the playback screen that owns the context. postHttp shows a progress dialog and uses
 * appendParameter to encode the token, live id, optional class id and comment into a query string.
 * It then queues a single request, and both the success and error paths close the dialog.
 */
package com.ralnenor.live;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class addCommentTwoAsyn {

	private Context context;

	private ProgressDialog progressDialog;

	public addCommentTwoAsyn(Context context) {
		super();
		this.context = context;

	}

	public void postHttp(RequestQueue mQueue, String comment, String live_id,String class_id) {

		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		// The back key can cancel the dialog, but a touch outside it cannot.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context,
				"正在获取数据"));

		// only the query part built from this URL is sent
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("live_id", live_id);
		// An empty or null class id leaves that key out of the query.
		if (!TextUtils.isEmpty(class_id)) {
			map.put("class_id", class_id);
		}
		// The comment is encoded once by appendQueryParameter, so a space reaches the
		// query as %20.
		map.put("comment", comment);
		String parms = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Code "0" builds a comment bean from the reply, turning missing fields into
					// empty strings, and passes it on only if the context is a playback screen
					// that is not finishing. Code "-1" shows the server's message, and any other
					// code only closes the dialog. A reply with no returncode throws and is only
					// logged.
					if ("0".equals(jo.get("returncode"))) {
						
						getLiveCommentBean liveCommentBean=new getLiveCommentBean();
						liveCommentBean.setComment_id(jo.optString("comment_id", ""));
						liveCommentBean.setComment(jo.optString("comment", ""));
						liveCommentBean.setCreateTime(jo.optString("createtime", ""));
						liveCommentBean.setMemno(jo.optString("memno", ""));
						liveCommentBean.setFilepath(jo.optString("filepath", ""));
						if(context instanceof LiveBackStreamingActivity){
							if ( !((Activity)context).isFinishing()) {
								((LiveBackStreamingActivity)context).addcomment(liveCommentBean);
							}
						}
						
					} else if ("-1".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		};

		// Any network or server error closes the dialog and shows the no-network message.
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		// parms, the encoded query, goes into the request. getParams returns an empty map, so no
		// other fields are added here.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/vod/addComment.php",parms,listener, errorListener,context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map=new HashMap<String, String>();
				return map;
			}
			};
		// The timeout is 15 s, with no retry, so the comment is sent
		// only once.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);

	}

	/**
	 * Uri.Builder encodes each key and value, and only the encoded query is returned, not the host
	 * or path. Pairs come in HashMap iteration order, which is not fixed, giving something like
	 * token=t1&live_id=9&comment=hi.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getEncodedQuery();
	}
}
