/*
 * Fetches the teacher list for a class from the homework service and hands it to the screen that
 * asked for it. postHttp shows a progress dialog, turns the saved login token and the class id
 * into a query string with appendParameter, and queues a Volley request whose listener parses the
 * reply into TeacherListBean objects. The parsed list goes to CaiSiZuoyeActivity.getTeacher or
 * CaisiTiJiaoObjectActivity.getTeacher_two, depending on which of them the constructor's context
 * is; any other context gets no callback. The dialog is dismissed on every reply and on a network
 * error.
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
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWorkTeacherAsyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Shared across calls and never cleared here, so calling postHttp twice on one instance
	 * appends the second reply's teachers after the first.
	 */
	List<TeacherListBean> list = new ArrayList<TeacherListBean>();

	public GetWorkTeacherAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String class_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// Used only as a base to parse, because appendParameter keeps just the query part; this
		// host is never contacted.
		String url = "http://route.showapi.com/213-3";

		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		
		// For token abc and class id 12 this yields a string like token=abc&class_id=12; HashMap
		// gives no fixed order, so the two pairs may come out swapped.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// String.equals matches only a returncode sent as the JSON string "0", and a
					// numeric code reaches neither branch. A missing returncode or teacherlist key
					// throws JSONException, which is only printed.
					if ("0".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray) jo.get("teacherlist");
						for (int i = 0; i < ja.length(); i++) {
							TeacherListBean bean = new TeacherListBean();
							bean.setMemid(ja.getJSONObject(i).optInt("memid", 0));
							bean.setTeacher_name(ja.getJSONObject(i).optString("teacher_name", ""));
							bean.setType("0");
							list.add(bean);
						}
						
						if(context instanceof CaiSiZuoyeActivity){
							// The callback is skipped when the activity is already closing, so a
							// late reply does not update a finished screen.
							if(!((Activity) context).isFinishing()){
								((CaiSiZuoyeActivity)context).getTeacher(list);
							}
						}
						
						if(context instanceof CaisiTiJiaoObjectActivity){
							if(!((Activity) context).isFinishing()){
								((CaisiTiJiaoObjectActivity)context).getTeacher_two(list);
							}
						}
						
					} else if ("-3".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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
				"http://api.example/genii/work/getWorkTeacher.php", params,
				listener, errorListener, context) {

			// Returns no form fields, so the token and class id are carried only by the params
			// string given to the constructor.
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// 15 second timeout and one retry; with a backoff multiplier of 1.0, Volley doubles the
		// timeout to 30 seconds for that retry.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				1,
				1.0F));
		mQueue.add(stringRequest);
	}

	/**
	 * Uri.Builder percent-encodes each key and value, and getQuery returns only the encoded query,
	 * without the leading "?" or the base url.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
