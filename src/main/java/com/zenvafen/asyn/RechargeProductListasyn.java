/*
 * Loads the list of recharge products and delivers it, together with a note text, to
 * GoldenricestrategyActivity. postHttp shows a progress dialog, sends only the stored token as a
 * query string, and queues a Volley request. On returncode "0" each result entry becomes a
 * RechargeProductModel in the list field, and notes.android is passed along with the list. Other
 * codes and network errors close the dialog and show a toast, while a JSON error only prints its
 * stack trace. The list is never cleared, so repeated calls on one instance accumulate products.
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
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.model.RechargeProductModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RechargeProductListasyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Holds the products across the listener's lifetime and is passed to values as the same
	 * object.
	 */
	private List<RechargeProductModel> list = new ArrayList<RechargeProductModel>();
	
	public RechargeProductListasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog
				.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// Only the encoded query "token=..." is kept; the base address has no query and adds
		// nothing.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Requires returncode to be the string "0"; a missing key throws into the
					// catch, where nothing is shown.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
							JSONArray ja = (JSONArray) jos.get("result");
								for (int i = 0; i < ja.length(); i++) {
									RechargeProductModel listModel = new RechargeProductModel();	
									// optString falls back to "" for each missing field, so an
									// incomplete product still yields a model.
									listModel.setActive_flag(ja.getJSONObject(i).optString( "active_flag", ""));//是否且推荐
									listModel.setMembal(ja.getJSONObject(i).optString( "membal", ""));//金额
									listModel.setP_money(ja.getJSONObject(i).optString( "p_money", ""));//赠积分/1
									listModel.setProduct_id(ja.getJSONObject(i).optString( "product_id", ""));//产品ID
									list.add(listModel);
								}
						// notes is read after the list is filled. If notes or its android key is
						// missing, the JSONException skips values, and the catch only prints the
						// stack trace.
						JSONObject jsonObject = (JSONObject) jos.get("notes");
						if (context instanceof GoldenricestrategyActivity
								&& !((Activity) context).isFinishing()) {
							((GoldenricestrategyActivity) context).values(list, jsonObject.getString("android"));
						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://api.example/genii/pay/rechargeProduct.php", params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s for the first attempt and one retry; the 1.0 multiplier gives the retry 30 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Encodes each entry with Uri.Builder and returns only the query, e.g. "token=x" for a
	 * one-entry map; an empty map returns no query at all.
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
