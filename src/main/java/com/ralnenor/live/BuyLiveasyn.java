/*
 * Buys access to a live session at a given price, then tells the screen that started it. postHttp
 * shows a progress dialog, builds a query string from the token, buy type, live id, anchor id and
 * cost, and queues it on the caller's Volley queue. On returncode "0" it calls the matching
 * activity with the position and type it was given. Other codes show the server message, and a
 * network error shows a no-network toast.
 */
package com.ralnenor.live;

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
import com.zenvafen.MainActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买直播（扣爱豆）
 */
public class BuyLiveasyn {
	private ProgressDialog progressDialog;
	private Context context;

	public BuyLiveasyn(Context context) {
		this.context = context;
	}

	/**
	 * @param buy_type  购买类型
	 * @param live_id   直播
	 * @param anchor_id 主播memid
	 * @param live_cost 价格（爱豆）
	 * @param number    列表中的位置，成功后原样交回
	 * @param type      成功后原样交回
	 */
	public void postHttp(RequestQueue mQueue, String buy_type, String live_id,
			String anchor_id, String live_cost, final int number, final String type) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The view is set after show() so that the dialog's own layout, built on first show, does
		// not replace it.
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("buy_type", buy_type);
		map.put("live_id", live_id);
		map.put("anchor_id", anchor_id);
		map.put("live_cost", live_cost);
		// Only the decoded query string is kept, e.g.
		// token=T&buy_type=1&live_id=9&anchor_id=4&live_cost=20.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					if ("0".equals(jo.get("returncode"))) {
						// Each of the three checks runs on its own, and each also requires that
						// the activity is not finishing. MainActivity receives only number, not
						// type, and a context that matches none of them makes the success silent.
						if (context instanceof CaisiNowLiveActivity
								&& !((Activity) context).isFinishing()) {
							((CaisiNowLiveActivity) context).buyLive(number, type);
						}
						if (context instanceof SearchActivity
								&& !((Activity) context).isFinishing()) {
							((SearchActivity) context).buyLive(number, type);
						}
						// 发现页热度直播
						if (context instanceof MainActivity
								&& !((Activity) context).isFinishing()) {
							((MainActivity) context).find_live_buy(number);
						}
					} else {
						// 爱豆不足等，提示服务端信息
						Toast.makeText(context, jo.getString("returnmsg"),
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
		// The empty getParams map leaves the params string as the only request data.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.buyLive, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// One retry after a 15 s timeout; the second attempt gets 30000 ms, because the timeout
		// grows by 15000 × 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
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
