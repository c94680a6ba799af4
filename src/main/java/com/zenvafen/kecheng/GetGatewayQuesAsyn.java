/*
 * Loads the question list for a gateway, given by project, route and gateway ids, and passes it to
 * CeYiCeActivity's infer2 method with the times and ques_num values from the response. postHttp
 * shows a progress dialog, encodes the token and the three ids through appendParameter, and queues
 * a Volley request to the gateway-question endpoint. The success listener maps each quesList entry
 * to a GetQuesBean collected in the list field. Returncodes "-1", "-2" and "-3" show the server's
 * message, and network errors show a fixed one.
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

public class GetGatewayQuesAsyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Appended to by each successful response and not cleared in this class, so one instance
	 * reused for several requests passes all earlier questions to infer2 as well.
	 */
	List<GetQuesBean> list = new ArrayList<GetQuesBean>();
	
	public GetGatewayQuesAsyn(Context context) {
		this.context = context;
		
	}

	public void postHttp(RequestQueue mQueue, final String project_id, final String route_id, final String gateway_id) {

		// Created per call and dismissed by both listeners. Back cancels it, outside touches do
		// not, and cancelling leaves the request queued.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Applied after show() so ProgressDialog's own layout, set on first show, does not replace
		// it.
		progressDialog.setContentView(DensityUtil.getView(context,"正在获取数据"));
		// Only a base for Uri.Builder; the path is discarded and just the encoded query is kept.
		String url = "http://route.showapi.com/213-3";
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("project_id", project_id);
		map.put("route_id", route_id);
		map.put("gateway_id", gateway_id);
		
		// For example project_id 3, route_id 4 and gateway_id 9 give
		// token=...&project_id=3&route_id=4&gateway_id=9, with pairs in HashMap iteration order.
		String params = appendParameter(url, map);

		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Closed before parsing, so every reply removes the dialog.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Matches only the JSON string "0"; a numeric code falls through to the error
					// branches and matches none of them.
					if ("0".equals(jo.get("returncode"))) {
						// A missing quesList or a non-object entry throws JSONException, which
						// ends in the failure toast.
						JSONArray ja = (JSONArray) jo.get("quesList");
						for (int i = 0; i < ja.length(); i++) {
							GetQuesBean model = new GetQuesBean();
							// Missing question fields default to empty strings.
							model.setQstid(ja.getJSONObject(i).optString("qstid", ""));
							model.setQstdesc(ja.getJSONObject(i).optString("qstdesc", ""));
							model.setAnswer(ja.getJSONObject(i).optString("answer", ""));
							model.setQsttype(ja.getJSONObject(i).optString("qsttype", ""));
							model.setAnalysis(ja.getJSONObject(i).optString("analysis", ""));
							model.setQstlabel(ja.getJSONObject(i).optString("qstlabel", ""));
							model.setOption1(ja.getJSONObject(i).optString("option1", ""));
							model.setOption2(ja.getJSONObject(i).optString("option2", ""));
							model.setOption3(ja.getJSONObject(i).optString("option3", ""));
							model.setOption4(ja.getJSONObject(i).optString("option4", ""));
							model.setQstlevel(ja.getJSONObject(i).optString("qstlevel", ""));
							model.setCreatetime(ja.getJSONObject(i).optString("createtime", ""));
							list.add(model);
						}
						// Delivered only to a CeYiCeActivity that is not finishing. times and
						// ques_num default to empty strings, and an empty quesList still calls
						// infer2.
						if ((context instanceof CeYiCeActivity)) {
							if(!((Activity)context).isFinishing()){
								((CeYiCeActivity)context).infer2(jo.optString("times", ""),jo.optString("ques_num", ""),list);
							}
						}
					}else if("-1".equals(jo.get("returncode"))) {
						// "-1", "-2" and "-3" each show returnmsg; any other nonzero code closes
						// the dialog silently.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}else if("-2".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}else if("-3".equals(jo.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure shows a fixed failure toast instead of a server message.
					e.printStackTrace();
					Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
				}

			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Runs once Volley gives up; shows the fixed no-network string.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://courses.example/genii/profession/getGatewayQues.php", params, listener, errorListener,context) {

			// The empty map adds no form fields beyond the params string passed to the
			// constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		
		// 15 s first timeout and one retry: with multiplier 1.0 the retry waits 15000 + 15000 =
		// 30000 ms, about 45 s in total.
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
		// getEncodedQuery keeps percent-escapes, so an id such as a&b is sent as a%26b and stays
		// one parameter.
		return builder.build().getEncodedQuery();
	}

}
