/*
 * Fetches one column's details and its section list for ZhuanlanInformationActivity. postHttp
 * shows a progress dialog, encodes the token, column_id and empty paging values into a query
 * string, and queues a Volley request. On success each sectionList entry becomes a
 * ColumnDetailModel. The list is passed to success along with the response's class_id, column_name
 * and pic_path. A returncode of "-1" shows the server message, and network or parse errors show
 * toasts.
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
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
import com.zenvafen.model.ColumnDetailModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColumnDetailasyn {

	/**
	 * Sections are appended and never cleared, so repeated postHttp calls on one instance pass
	 * earlier sections along again.
	 */
	private List<ColumnDetailModel> model = new ArrayList<ColumnDetailModel>();
	private Context context;
	private ProgressDialog progressDialog;

	public ColumnDetailasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String column_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// limit and page are sent as empty values (limit=&page=) rather than being left out.
		map.put("limit", "");
		map.put("page", "");
		map.put("column_id", column_id);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// The raw value must be the string "0"; any code other than "0" or "-1" only
					// closes the dialog and shows nothing.
					if ("0".equals(jo.get("returncode"))) {
						JSONArray array = (JSONArray) jo.get("sectionList");
						for (int i = 0; i < array.length(); i++) {
							ColumnDetailModel columnDetailModel = new ColumnDetailModel();
							columnDetailModel.setSection_id(array.getJSONObject(i).optString(
									"section_id", ""));
							columnDetailModel.setSection_name(array.getJSONObject(i).optString(
									"section_name", ""));
							model.add(columnDetailModel);
						}
						// class_id, column_name and pic_path are read with getString, so a
						// response missing any of them throws before success runs and shows the
						// parse-failure toast.
						if (context instanceof ZhuanlanInformationActivity
								&& !((Activity) context).isFinishing()) {
							((ZhuanlanInformationActivity) context).success(jo.getString("class_id")
									.toString(), jo.getString("column_name").toString(), jo
									.getString("pic_path").toString(), model);
						}
					} else if ("-1".equals(jo.get("returncode"))) {
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT)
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
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};

		// getParams returns an empty map, so the request data travels only in the params string.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://backend.example/genii/geniiCustom/columnDetail.php", params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};

		// The timeout is 15 s with one retry and no growth, so a retry also waits 15 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Builds the query exactly as for the class list: the url only seeds the builder, and the
	 * encoded query alone is returned.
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
