/*
 * Loads areas, each with its groups, and delivers them to RankingFirstActivity.yijian as two
 * index-aligned lists. postHttp shows a progress dialog, puts the stored token into a query string
 * via appendParameter, and queues a JSON request on the given Volley queue. For each areaList
 * entry, the listener adds one area RankingBean to list and one inner list of group RankingBeans
 * to listtwo. Return codes other than "0" and network errors close the dialog and show a toast.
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
import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.performancemanage.RankingFirstActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.RankingBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewGetGroupListByAreaasyn {

	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Entry i here and entry i of listtwo describe the same area. Both lists only grow, so
	 * repeated calls on one instance append further areas after earlier ones.
	 */
	private List<RankingBean> list=new ArrayList<RankingBean>();
	private List<List<RankingBean>> listtwo=new ArrayList<List<RankingBean>>();

	public NewGetGroupListByAreaasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Sends only the stored token. Results come back asynchronously through the listeners below.
	 */
	public void postHttp(RequestQueue mQueue) {

		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);// 设置风火轮是否是不明确的
		progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
		progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外是否取消Dialog进度条
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
		String url="http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		
		String params = appendParameter(url, map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// Closing the dialog first keeps it from hanging if any of the parsing below
				// throws.
				DensityUtil.dismissDialog(progressDialog);
				
				JSONObject jos=response;
				
				try {
					// Success requires the string "0". A numeric 0 fails equals and shows
					// returnmsg instead. A missing returncode throws JSONException and ends in the
					// catch.
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONArray  ja=(JSONArray) jos.get("areaList");
						
						for (int i = 0; i < ja.length(); i++) {
							RankingBean listModel=new RankingBean();
							listModel.setAreaname(ja.getJSONObject(i).optString("areaname", ""));
							listModel.setAreano(ja.getJSONObject(i).optString("areano", ""));
							// Every area bean and group bean built here gets type "0". Nothing in
							// this class sets another value.
							listModel.setType("0");
							
							// optJSONArray returns null when groupList is missing or is not an
							// array. The loop condition tests for null, so such an area still gets
							// an empty inner list.
							JSONArray  jatwo=ja.getJSONObject(i).optJSONArray("groupList");
							
							List<RankingBean> listthree=new ArrayList<RankingBean>();
							
							for (int j = 0; jatwo != null && j < jatwo.length(); j++) {
								RankingBean listModeltwo=new RankingBean();
								
								listModeltwo.setGroup_id(jatwo.getJSONObject(j).optString("group_id",""));
								listModeltwo.setGroup_name(jatwo.getJSONObject(j).optString("group_name",""));
								listModeltwo.setType("0");
								
								listthree.add(listModeltwo);
							}
							// Both lists get one entry on every pass, which keeps them equal in
							// length. For example, 3 areas holding 2, 0 and 5 groups give list
							// size 3 and inner sizes [2, 0, 5].
							list.add(listModel);
							
							listtwo.add(listthree);
						}
						
						// Returns without delivering when the activity is already finishing.
						if (context instanceof RankingFirstActivity) {
							if (((Activity) context).isFinishing())
								return;
							RankingFirstActivity activity = (RankingFirstActivity) context;
							activity.yijian(list, listtwo);
						}
						
					}else{
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};

		ErrorListener errorListener=new ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
						.show();
			}
		};
		// getParams returns an empty map, so the token is carried only by the params string passed
		// to this constructor.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/newGroupManagement/getGroupListByArea.php",params, listener,
				errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};

		// A 15 s first attempt and one retry. Volley adds timeout × 1.0, so the retry gets 30 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));

		// 请求队列
		mQueue.add(stringRequest);

	}
	
	/**
	 * Returns just the encoded query of the rebuilt URI, for example {token=a+b} becomes
	 * "token=a%2Bb"; the host in url is discarded.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}

}
