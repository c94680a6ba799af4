/*
 * Fetches per-product totals for a group, one page at a time, and delivers them with the group
 * score to JixiaoCollectMoreActivity. postHttp shows a progress dialog, builds a query string from
 * the stored token plus the group, page, limit and name, and queues a Volley request. When
 * returncode is the string "0", the listener converts each totalProPerformList entry into a
 * NewGetTotalProPerformListModel whose numbers are stored as text. It then passes the list and
 * group_score to the activity's home; a bad code, parse error or network error ends in a toast.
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
import com.ralnenor.performancemanage.JixiaoCollectMoreActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.NewGetTotalProPerformListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新总产品表现
 */
public class NewGetTotalProPerformListasyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Receives one model per totalProPerformList entry, in server order.
	 */
	private List<NewGetTotalProPerformListModel> list = new ArrayList<>();

	public NewGetTotalProPerformListasyn(Context context) {
		this.context = context;
	}
	
	/**
	 * page and limit are passed through as strings; this class does no paging arithmetic.
	 */
	public void postHttp(final RequestQueue mQueue, String group_id,String page,String limit, String group_name) {
		progressDialog = new ProgressDialog(context);
		//这个属性则表示不能确定程序的进度，只显示一个动画进度显示
		progressDialog.setIndeterminate(true);
		//可以按返回键取消对话框
		progressDialog.setCancelable(true);
		//设置点击进度对话框外的区域对话框不消失
		progressDialog.setCanceledOnTouchOutside(false);
		//显示一个进度条
		progressDialog.show();
		// Set after show(), because showing the dialog builds its default layout, which would
		// otherwise replace this view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
		// Only the query string derived here is sent; the endpoint is the one given to
		// MyJsonObjectRequest below.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_id", group_id);
		map.put("page", page);
		map.put("limit", limit);
		map.put("group_name", group_name);
		final String params = appendParameter(url, map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Requires returncode to be the JSON string "0"; a numeric 0 falls to the else
					// branch and a missing key throws into the catch.
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray) jos.get("totalProPerformList");
						// An empty array still leads to home, with an empty list, provided
						// group_score is present.
						for(int i=0;i<ja.length();i++){
							NewGetTotalProPerformListModel listModel = new NewGetTotalProPerformListModel();
							// The finish, plan and score fields go through optDouble, so a missing
							// or non-numeric value becomes "NaN", and an integer such as 5 becomes
							// "5.0".
							listModel.setMonth_finish(ja.getJSONObject(i).optDouble("month_finish")+"");
							listModel.setPro_id(ja.getJSONObject(i).optString("pro_id", ""));
							listModel.setPro_name(ja.getJSONObject(i).optString("pro_name", ""));
							listModel.setPro_plan_total(ja.getJSONObject(i).optDouble("pro_plan_total")+"");
							listModel.setQuarter_finish(ja.getJSONObject(i).optDouble("quarter_finish")+"");
							// Text fields default to an empty string when absent.
							listModel.setShort_term(ja.getJSONObject(i).optString("short_term", ""));
							listModel.setToday_finish(ja.getJSONObject(i).optDouble("today_finish")+"");
							listModel.setTotal_finish(ja.getJSONObject(i).optDouble("total_finish")+"");
							listModel.setTotal_score(ja.getJSONObject(i).optDouble("total_score")+"");
							listModel.setUnit(ja.getJSONObject(i).optString("unit", ""));
							listModel.setWeek_finish(ja.getJSONObject(i).optDouble("week_finish")+"");
							listModel.setYear_finish(ja.getJSONObject(i).optDouble("year_finish")+"");
							list.add(listModel);
						}
						
						// getLong throws if group_score is missing, which sends control to the
						// catch; a fractional score is truncated, so 95.7 is passed as "95".
						if (context instanceof JixiaoCollectMoreActivity && !((Activity) context).isFinishing()) {
							((JixiaoCollectMoreActivity) context).home(list,jos.getLong("group_score")+"");
						}
						
					}else{
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// The message means "data parsing failed"; the dialog was already dismissed at
					// the top of onResponse.
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				// Reached once Volley gives up after the retry below, or on any HTTP or connection
				// error.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		
		// The query string is the constructor's params; getParams is overridden to return an empty
		// map.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://server.example/genii/newGroupProduct/getTotalProPerformList.php", params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 seconds for the first attempt, then one retry whose timeout doubles to 30 seconds
		// because of the 1.0 backoff multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
		
		
	}
	
	/**
	 * 组装参数的方法
	 * @param url
	 * @param params
	 * @return
	 */
	private String appendParameter(String url,Map<String,String> params){
		// Builds on the parsed URL only to reuse Uri.Builder's encoding; getQuery returns the
		// pairs alone, in HashMap order.
		Uri uri=Uri.parse(url);
		Uri.Builder builder=uri.buildUpon();
		for(Map.Entry<String, String> entry:params.entrySet()){
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
	
}
