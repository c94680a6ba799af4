/*
 * Fetches the ranking rows for one or more groups and delivers them to a RankingActivity. postHttp
 * shows a progress dialog, builds a query string from the stored token and the group ids, and
 * queues a Volley request. The success listener turns each rankList entry into a
 * NewOneKeyRankModel and appends it to the list field. Any other return code, a parse error or a
 * network error closes the dialog and shows a toast. The list is never cleared, so calling
 * postHttp twice on one instance passes rows from both responses to home.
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
import com.ralnenor.performancemanage.RankingActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.NewOneKeyRankModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOneKeyRankasyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Filled only by the success listener and handed to RankingActivity.home as the same object,
	 * not a copy.
	 */
	private List<NewOneKeyRankModel> list = new ArrayList<NewOneKeyRankModel>();
	public NewOneKeyRankasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String group_ids) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog
				.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));  // 令牌
		map.put("group_ids", group_ids); // 当前所在小组[用英文逗号隔开]
		// The result is only the encoded query, e.g. group_ids "1,2" is written as
		// group_ids=1%2C2. The base address has no query of its own, so it adds nothing, and
		// HashMap iteration decides the parameter order.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// returncode must be the string "0". A numeric 0 fails equals and goes to the
					// else branch, and a missing key throws JSONException into the catch.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray) jos.get("rankList");
							for (int i = 0; i < ja.length(); i++) {
								NewOneKeyRankModel listModel = new NewOneKeyRankModel();	
								// optString falls back to "" for a missing key, so one incomplete
								// entry does not stop the loop.
								listModel.setGroup_id(ja.getJSONObject(i).optString( "group_id", ""));// 小组ID
								listModel.setGroup_name(ja.getJSONObject(i).optString( "group_name", ""));// 小组名称
								listModel.setYear_rank(ja.getJSONObject(i).optString( "year_rank", "")); // 年积分排名
								// optLong gives 0 when year_score is missing or not numeric, so
								// the stored text is "0"; 1500 is stored as "1500".
								listModel.setYear_score(new StringBuilder(String.valueOf(ja.getJSONObject(i).optLong( "year_score"))).toString());// 年积分
								listModel.setYesterday_rank(ja.getJSONObject(i).optString( "yesterday_rank", ""));// 昨日积分排名
								listModel.setYesterday_score(new StringBuilder(String.valueOf(ja.getJSONObject(i).optLong( "yesterday_score"))).toString());// 昨日积分
								list.add(listModel);
							}
						// Rows are delivered only when the context is a RankingActivity that is
						// not finishing; otherwise the parsed list stays unused.
						if (context instanceof RankingActivity
								&& !((Activity) context).isFinishing()) {
							((RankingActivity) context).home(list);
						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败",
							Toast.LENGTH_SHORT).show();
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
				"http://api.example/genii/newGroupManagement/oneKeyRank.php", params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Volley gives the first attempt 15 s and allows one retry. The 1.0 multiplier adds 15 s
		// to the timeout, so the retry waits 30 s.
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
