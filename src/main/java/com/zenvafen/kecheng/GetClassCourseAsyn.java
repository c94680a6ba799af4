/*
 * Requests a filtered course list for a class and hands it to CaiSiCourseActivity. postHttp shows
 * a blocking progress dialog, puts the stored token and the six filter arguments into a query
 * string through appendParameter, and queues a Volley request to the course-list endpoint. The
 * success listener turns each courseList entry into a LiveListModel, appends it to the list field
 * and passes the whole list to the activity's jjxz method. Failures end in a toast. The dialog,
 * list and bean live on the instance, so later successful responses append to the same list.
 */
package com.zenvafen.kecheng;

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
import com.zenvafen.model.LiveListModel;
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

public class GetClassCourseAsyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Filled only by the success listener and not cleared in this class, so a second successful
	 * request on the same instance hands jjxz the courses from both responses.
	 */
	List<LiveListModel> list = new ArrayList<LiveListModel>();
	LiveListModel bean;
	public GetClassCourseAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String class_id, final String course_status, final String time_order, final String label_ids, final String label_theme_id ,final String sub_label_property_id) {
		// A new dialog is created per call and stored in the field that both listeners dismiss.
		// Back cancels it but outside touches do not, and cancelling it leaves the queued request
		// running.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show() because ProgressDialog installs its own layout when first shown, which
		// would replace a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context,"正在获取数据"));
		// Serves only as a base for Uri.Builder; appendParameter keeps just the query part, so
		// this address is not the one requested.
		String url = "http://route.showapi.com/213-3";
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("class_id", class_id);
		map.put("course_status", course_status);
		map.put("time_order", time_order);
		map.put("label_ids", label_ids);
		map.put("label_theme_id", label_theme_id);
		map.put("sub_label_property_id", sub_label_property_id);
		
		// For example class_id 5 and time_order 1 give a string such as
		// token=...&class_id=5&time_order=1, with pairs in HashMap iteration order rather than
		// insertion order.
		String params = appendParameter(url, map);

		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before any parsing so the dialog closes on every server reply,
				// including error codes and malformed JSON.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// returncode must be the JSON string "0". A numeric 0 arrives as an Integer
					// and falls to the else branch, and a missing key throws into the catch.
					if ("0".equals(jo.get("returncode"))) {
						// A missing courseList throws JSONException. Fields absent from an entry
						// become empty strings through optString.
						JSONArray array = (JSONArray) jo.get("courseList");
						for (int i = 0; i < array.length(); i++) {
							bean = new LiveListModel();
							bean.setKc_clicknum(array.getJSONObject(i).optString("clicknum", ""));
							bean.setKc_course_id(array.getJSONObject(i).optString("course_id", ""));
							bean.setKc_course_type(array.getJSONObject(i).optString("course_type", ""));
							bean.setKc_title(array.getJSONObject(i).optString("title", ""));
							bean.setKc_gold_cost(array.getJSONObject(i).optString("gold_cost", ""));
							bean.setKc_course_brief(array.getJSONObject(i).optString("course_brief", ""));
							bean.setKc_pic_path(array.getJSONObject(i).optString("pic_path", ""));
							bean.setKc_course_status(array.getJSONObject(i).optString("course_status", ""));
							bean.setKc_ques_done_status(array.getJSONObject(i).optString("ques_done_status", ""));
							bean.setKc_release_date(array.getJSONObject(i).optString("release_date", ""));
							bean.setKc_teacher_name(array.getJSONObject(i).optString("teacher_name", ""));
							bean.setKc_ques_status(array.getJSONObject(i).optString("ques_status", ""));
							list.add(bean);
						}
						// The list reaches the screen only when the context is a
						// CaiSiCourseActivity that is not finishing; otherwise the parsed courses
						// are dropped. An empty courseList still calls jjxz.
						if (context instanceof CaiSiCourseActivity) {
							if(!((Activity)context).isFinishing()){
								((CaiSiCourseActivity)context).jjxz(list);
							}
						}
					} else{
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Parse failures are only logged; the dialog is already gone and the user sees
					// no message.
					e.printStackTrace();
				}

			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Runs once Volley gives up after the retry policy. No server returnmsg exists
				// here, so a fixed no-network string is shown.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://courses.example/genii/wealth/getCourseList.php", params, listener, errorListener,context) {

			// Returns an empty map, so Volley's form-parameter hook adds nothing; the request data
			// is the params string given to the constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		
		// 15 s first timeout, one retry, backoff multiplier 1.0. Volley adds timeout times
		// multiplier on a retry, so the second attempt waits 15000 + 15000 = 30000 ms, about 45 s
		// in the worst case.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);

	}

	
	// Encodes the parameters onto the given url and returns only the resulting query string.
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		// getQuery returns the decoded query, so reserved characters in values come back
		// unescaped: a label_ids value of a&b yields label_ids=a&b rather than label_ids=a%26b.
		return builder.build().getQuery();
	}


}
