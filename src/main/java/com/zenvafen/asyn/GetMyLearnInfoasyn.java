/*
 * Fetches the user's learning progress in one class and passes it to StudyScheduleActivity.
 * postHttp shows a progress dialog, encodes class_id and the stored token into a query string with
 * appendParameter, and queues a JSON request with a fixed retry policy. On returncode "0" the
 * listener copies twenty top-level fields into a GetMyLearnInfoModel; both listeners dismiss the
 * dialog before doing anything else.
 */
package com.zenvafen.asyn;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.homeutil.StudyScheduleActivity;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMyLearnInfoasyn {
	private ProgressDialog progressDialog;
	private Context context;

	public GetMyLearnInfoasyn(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 显示进度框并把请求加入队列
	 * 
	 * @param mQueue
	 */
	public void postHttp(RequestQueue mQueue, String class_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// This must come after show(), since ProgressDialog installs its own layout on first show
		// and would replace an earlier custom view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String NetWorkUrl = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("class_id", class_id);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// The result holds only the encoded query, e.g. "class_id=5&token=abc", with pair order
		// set by HashMap iteration.
		final String morder = appendParameter(NetWorkUrl, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				try {
					JSONObject jos = response;
					// Only the string "0" matches, because get returns the raw JSON value; a
					// missing key throws into the catch.
					if ("0".equals(jos.get("returncode"))) {
						GetMyLearnInfoModel model = new GetMyLearnInfoModel();
						// All twenty reads use getString and need every key; one absent field
						// stops parsing before the activity is called.
						model.setBfb(jos.getString("bfb"));
						model.setBybtime(jos.getString("bybtime"));
						model.setBydxwks(jos.getString("bydxwks"));
						model.setByetime(jos.getString("byetime"));
						model.setBywcbfb(jos.getString("bywcbfb"));
						model.setBywkzs(jos.getString("bywkzs"));
						model.setByxxwks(jos.getString("byxxwks"));
						model.setBzbtime(jos.getString("bzbtime"));
						model.setBzdxwks(jos.getString("bzdxwks"));
						model.setBzetime(jos.getString("bzetime"));
						model.setBzwcbfb(jos.getString("bzwcbfb"));
						model.setBzwkzs(jos.getString("bzwkzs"));
						model.setBzxxwks(jos.getString("bzxxwks"));
						model.setDxwks(jos.getString("dxwks"));
						model.setJoinday(jos.getString("joinday"));
						model.setJointime(jos.getString("jointime"));
						model.setTimes(jos.getString("times"));
						model.setWkzs(jos.getString("wkzs"));
						model.setXxcgrs(jos.getString("xxcgrs"));
						model.setYxwksl(jos.getString("yxwksl"));
						// Data is delivered only when the context is a StudyScheduleActivity that
						// is not finishing; any other context discards it.
						if (context instanceof StudyScheduleActivity) {
							if (!((StudyScheduleActivity) context).isFinishing()) {
								((StudyScheduleActivity) context).getinfor(model);
							}

						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure is only logged, so the user sees the dialog close with no
					// data and no message.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/classLearn/getMyLearnInfo.php", morder, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// 15000 ms per attempt; a 1.0 backoff multiplier makes Volley double the timeout on each
		// retry, e.g. 30000 ms for the first.
		stringRequest
				.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Parses the url just to get a builder and returns only the encoded query part; scheme, host
	 * and path are discarded.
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
