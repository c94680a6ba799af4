/*
 * Fetches one page of comments for a class and hands them to SayMeActivity. postHttp shows a
 * progress dialog and sends token, class_id, limit and page as an encoded query string. On a "0"
 * returncode it turns each commentList entry into a GetMyEvaluationModel and then calls delScuess.
 * Other codes toast returnmsg, and a network error calls errorzhihui and toasts a fixed message.
 * Both callbacks reach the activity only when the context is a SayMeActivity that is not
 * finishing.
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
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getCommentToMeAsyn {
	private ProgressDialog progressDialog;

	private Context context;

	public getCommentToMeAsyn(Context context) {
		this.context = context;
	}

	/**
	 * Belongs to the instance, not to a call: calling postHttp twice on one object appends the
	 * second page to the first, and the same list object goes to delScuess each time.
	 */
	List<GetMyEvaluationModel> list_bean = new ArrayList<GetMyEvaluationModel>();
	List<String> list_string = new ArrayList<String>();

	public void postHttp(RequestQueue mQueue, String class_id, String limit,
			String page) {

		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		progressDialog.setContentView(DensityUtil.getView(context, "正在上传数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));

		map.put("class_id", class_id);
		map.put("limit", limit);
		map.put("page", page);

		// Holds only the encoded query, e.g. class_id=5, limit=10 and page=1 plus the token,
		// joined by & in whatever order the HashMap iterates.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if ("0".equals(jos.get("returncode"))) {

						JSONArray jo_two = (JSONArray) jos.get("commentList");

						for (int i = 0; i < jo_two.length(); i++) {
							GetMyEvaluationModel bean_two = new GetMyEvaluationModel();
							// optString with "" means a missing field yields an empty string
							// rather than an exception.
							bean_two.setComment(jo_two.getJSONObject(i)
									.optString("comment", ""));
							bean_two.setCreatetime(jo_two.getJSONObject(i)
									.optString("createtime", ""));
							bean_two.setMemno(jo_two.getJSONObject(i)
									.optString("memno", ""));
							bean_two.setMemimg(jo_two.getJSONObject(i)
									.optString("memimg", ""));
							bean_two.setIsAnonymous(jo_two.getJSONObject(i)
									.optString("isanonymous", ""));

							list_bean.add(bean_two);

						}

						// If the context is not a running SayMeActivity, the parsed list is built
						// but never delivered.
						if (context instanceof SayMeActivity
								&& !((Activity) context).isFinishing()) {
							((SayMeActivity) context).delScuess(list_bean);
						}

					} else {

						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();

					}

				} catch (JSONException e) {
					// A JSONException, such as one from a missing commentList, is only printed; no
					// callback runs, and the dialog was already dismissed at the top.
					e.printStackTrace();
				}

			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

				DensityUtil.dismissDialog(progressDialog);
				// The activity hears of the failure under the same type and finishing check as on
				// the success path.
				if (context instanceof SayMeActivity
						&& !((Activity) context).isFinishing()) {
					((SayMeActivity) context).errorzhihui();
				}

				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app.example/genii/memevaluation/getCommentToMe.php",
				params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};
		// Same policy as the other requests here: two attempts, the second allowed up to 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1, 1.0f));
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
