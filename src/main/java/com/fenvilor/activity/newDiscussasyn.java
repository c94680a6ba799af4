/*
 * Posts a new discussion. postHttp shows a progress dialog, puts the token and six discussion
 * values into a query string, and queues a MyJsonObjectRequest that is sent once without retry. On
 * a returncode of "0" a live MyQuizActivity gets success(). On a server error or network failure
 * the dialog closes, a toast appears and tv_post_name is enabled again so the user can resubmit.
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
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//发起讨论
public class newDiscussasyn {
	private ProgressDialog progressDialog;
	private Context context;

	public newDiscussasyn(Context context) {
		this.context = context;
	}

	/**
	 * @param title    标题（已编码）
	 * @param tag      标签id
	 * @param content  图文内容，[{type:text,src},{type:img,src,width,height}]
	 * @param ispublic 1公开 0不公开
	 * @param class_id 班级
	 * @param gold_amt 悬赏爱豆数
	 */
	public void postHttp(RequestQueue mQueue, String title, String tag,
			Object content, String ispublic, String class_id, String gold_amt) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("title", title);
		map.put("tag", tag);
		// content may be any object and is sent as its toString() text, so a JSONArray of text and
		// image blocks arrives in its JSON form; it must not be null.
		map.put("content", content.toString());
		map.put("ispublic", ispublic);
		map.put("class_id", class_id);
		map.put("gold_amt", gold_amt);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Success needs the JSON string "0"; a numeric 0 or any other value takes the
					// failure branch below.
					if ("0".equals(jo.get("returncode"))) {
						if (context instanceof MyQuizActivity
								&& !((Activity) context).isFinishing()) {
							((MyQuizActivity) context).success();
						}
					} else {
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						// Only the two failure paths re-enable the post button, and without the
						// isFinishing check used on success; after success the button stays as the
						// activity left it.
						if (context instanceof MyQuizActivity) {
							((MyQuizActivity) context).tv_post_name.setEnabled(true);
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
				if (context instanceof MyQuizActivity) {
					((MyQuizActivity) context).tv_post_name.setEnabled(true);
				}
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.newDiscuss, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Zero retries with a multiplier of 1.0 mean a timed-out submission is reported as an
		// error and not sent again, so each call queues exactly one attempt.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the encoded-then-decoded query, e.g. title=Hi&ispublic=1&gold_amt=10 plus the
	 * other pairs, in HashMap order.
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
