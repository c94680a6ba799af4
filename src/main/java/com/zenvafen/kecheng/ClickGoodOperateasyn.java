/*
 * Sends a like-style operation for a course and reports the outcome to the calling screen.
 * postHttp shows a progress dialog and builds a query string from the stored token, course_id and
 * operate. It sends the request with a 15-second timeout and one retry. If returncode is "0", the
 * operate value is passed to click or dianzhan_two on whichever of three activities the context
 * is, provided it is not finishing. Otherwise the server's returnmsg is toasted, and network
 * errors toast a no-network message.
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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickGoodOperateasyn{
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Kept in fields so the response listener can hand operate back to the activity.
	 */
	private String operateS,course_idS;
	public ClickGoodOperateasyn(Context context) {
		super();
		this.context = context;
	}
	public void  postHttp(RequestQueue mQueue, String course_id,String operate) {
		this.course_idS = course_id;
		this.operateS = operate;
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> Params = new HashMap<String, String>();
		
		Params.put("token",
				SPFUtile.getSharePreferensFinals("token",
						context));
		Params.put("course_id", course_idS);
		Params.put("operate", operateS);
		// Only the encoded query string is produced; it is sent to the endpoint given to
		// MyJsonObjectRequest below.
		String urls = appendParameter(url, Params);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jo) {
				DensityUtil.dismissDialog(progressDialog);
				try {
					// The match needs returncode to be the JSON string "0"; a numeric 0 is an
					// Integer and falls to the else branch.
					if ("0".equals(jo.get("returncode"))) {
						// The activity types are checked independently. The isFinishing guard
						// keeps the callback from reaching an activity that is closing.
						if (context instanceof OccupationRoadActivity) {
				
							if (!((Activity) context).isFinishing()) {
								((OccupationRoadActivity)context).click(operateS);
							}
						}
						if (context instanceof CaiSiInformationActivity) {
				
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity)context).dianzhan_two(operateS);
							}
						}
						if (context instanceof KeChengdetailsActivity) {
				
							if (!((Activity) context).isFinishing()) {
								((KeChengdetailsActivity)context).dianzhan_two(operateS);
							}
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
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app.example/genii/profession/clickGoodOperate.php", urls, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15000 ms timeout, one retry, and a backoff multiplier of 1.0, so the retry waits just as
		// long.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1,
				1.0F));
		mQueue.add(stringRequest);
	}
	/**
	 * 添加参数
	 */
	private String appendParameter(String urlStr,
			Map<String, String> parameter) {
		Uri u = Uri.parse(urlStr);
		// 直接构造Uri.Builder
		Uri.Builder builder = u.buildUpon();
		// 遍历添加parameter
		for (Map.Entry<String, String> entry : parameter.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// Returns only the query part, for example token=…&course_id=5&operate=1. Parameter order
		// follows HashMap iteration and is unspecified.
		return builder.build().getQuery();
	}
}
