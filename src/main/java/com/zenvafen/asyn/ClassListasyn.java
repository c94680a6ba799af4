/*
 * Fetches a class list of one kind from the backend and hands the parsed rows to the calling
 * screen. postHttp shows a progress dialog that Back can cancel but an outside touch cannot. It
 * encodes the stored token and the class type into a query string and queues a Volley request
 * whose listeners close the dialog. On success each classList entry becomes a model whose class
 * depends on the type. Types 1 and 3 are then delivered to GradeChangeActivity when that is the
 * live context.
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
import com.zenvafen.homeutil.GradeChangeActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.CSListModel;
import com.galrero.model.ClassListModel;
import com.galrero.model.KaoShiModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassListasyn {

	private ProgressDialog progressDialog;
	/**
	 * Rows are appended and never cleared, so a second postHttp on the same instance delivers the
	 * earlier rows again together with the new ones.
	 */
	private List<ClassListModel> list = new ArrayList<ClassListModel>();
	private List<KaoShiModel> ksList = new ArrayList<KaoShiModel>();
	private List<CSListModel> csList = new ArrayList<CSListModel>();
	private Context context;

	public ClassListasyn(Context context) {
		this.context = context;
	}

	/**
	 * type sets both the class_type value and the parsing branch ("1", "2" or "3"); any other
	 * value still sends the request, but a success response builds nothing.
	 */
	public void postHttp(RequestQueue mQueue, final String type) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// Only the query part of the URI built from this address is kept, so its host and path
		// never reach the request.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_type", type);
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// get returns the raw JSON value, so this matches only a string "0"; a numeric
					// 0 falls to the else branch, and a missing returncode throws into the catch.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						if ("1".equals(type)) {
							JSONArray ja = (JSONArray) jos.get("classList");
							for (int i = 0; i < ja.length(); i++) {
								ClassListModel listModel = new ClassListModel();
								// optString turns a missing field into an empty string, but a
								// missing classList or a non-object element still throws into the
								// catch.
								listModel.setClass_id(ja.getJSONObject(i).optString("class_id", ""));
								listModel.setClass_name(ja.getJSONObject(i).optString(
										"class_name", ""));
								listModel.setClass_type(ja.getJSONObject(i).optString(
										"class_type", ""));
								list.add(listModel);
							}
							// Delivery is skipped when the context is another kind of screen or is
							// already finishing.
							if (context instanceof GradeChangeActivity
									&& !((Activity) context).isFinishing()) {
								((GradeChangeActivity) context).sp(list);
							}
						}
						if ("2".equals(type)) {
							JSONArray ks = (JSONArray) jos.get("classList");
							for (int i = 0; i < ks.length(); i++) {
								KaoShiModel listModel = new KaoShiModel();
								listModel.setClass_id(ks.getJSONObject(i).optString("class_id", ""));
								listModel.setClass_name(ks.getJSONObject(i).optString(
										"class_name", ""));
								listModel.setClass_type(ks.getJSONObject(i).optString(
										"class_type", ""));
								ksList.add(listModel);
							}
						}
						if ("3".equals(type)) {
							JSONArray cs = (JSONArray) jos.get("classList");
							for (int i = 0; i < cs.length(); i++) {
								CSListModel listModel = new CSListModel();
								listModel.setClass_id(cs.getJSONObject(i).optString("class_id", ""));
								listModel.setClass_name(cs.getJSONObject(i).optString(
										"class_name", ""));
								listModel.setClass_type(cs.getJSONObject(i).optString(
										"class_type", ""));
								csList.add(listModel);
							}
							if (context instanceof GradeChangeActivity
									&& !((Activity) context).isFinishing()) {
								((GradeChangeActivity) context).cs(csList);
							}
						}
					} else {
						// For any code other than "0" the server's returnmsg is shown; if that key
						// is absent, getString throws and the parse-failure toast appears instead.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT)
								.show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
				}
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				// Timeouts and HTTP error statuses also arrive here, and all of them show the same
				// no-network message.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://backend.example/genii/sand/classList.php", params, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};

		// The timeout is 15 s with one retry and a backoff multiplier of 1.0, so the retry also
		// waits 15 s, giving at most two attempts before the error listener runs.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Each entry is appended as an encoded query parameter and only the query is returned, e.g.
	 * token=abc&class_type=1; the parameter order follows HashMap iteration.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		return builder.build().getQuery();
	}
}
