/*
 * Loads a group's performance home page and hands it to a ContentframeActivity as one header model
 * and four lists. postHttp shows a progress dialog, sends the token, group id and a fixed revision
 * as a query string, and queues a Volley request. On success the listener reads the header fields,
 * then builds three lists with one extra leading total-score entry each, while it also collects
 * the member list. returncode "-2" calls Nohome. Other codes, parse errors and network errors
 * close the dialog and show a toast. The lists are instance fields that are never cleared, so a
 * second postHttp on one instance appends to them.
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
import com.ralnenor.performancemanage.ContentframeActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.PerformHomaPageModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PerformHomaPageasyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * Shared by every per-project entry built in the performList loop; the sum loop declares its
	 * own local model instead.
	 */
	PerformHomaPageperformListModel model;
	PerformHomaPageProListModel proListModel;
	/**
	 * Columns in display order: the synthetic total-score column first, then one entry per proList
	 * item.
	 */
	private List<PerformHomaPageProListModel> homaPageProListModels = new ArrayList<PerformHomaPageProListModel>();
	private List<PerformHomaPageperformListModel> homaPageperformListModels = new ArrayList<PerformHomaPageperformListModel>();
	//存储 proPerformList   sum_perform字段：项目绩效
	private List<PerformHomaPageperformListModel> modelslist = new ArrayList<PerformHomaPageperformListModel>();
	//展示项目总和
	private List<PerformHomaPageperformListModel> huiz = new ArrayList<PerformHomaPageperformListModel>();
			
	public PerformHomaPageasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String group_id) {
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
		map.put("group_id", group_id); // 小组id
		map.put("revision", "1"); // 后台版本号(传1)
		// Only the encoded query (token, group_id, revision) is kept, because appendParameter
		// returns just the query part.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// The code must be the string "0"; a numeric 0 does not match here or in the
					// "-2" check, so it reaches the toast branch.
					if ("0".equals(jos.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						PerformHomaPageModel homaPageModel = new PerformHomaPageModel();
						// getString throws JSONException when any of these header keys is missing.
						// That skips all lists and the callback and shows the parse-failure toast.
						homaPageModel.setGroup_id(jos.getString("group_id")); // 小组id
						homaPageModel.setGroup_name(jos.getString("group_name")); // 小组名称
						homaPageModel.setNotice_content(jos.getString("notice_content")); // 公告内容
						homaPageModel.setNotice_date(jos.getString("notice_date")); // 公告日期
						homaPageModel.setNotice_id(jos.getString("notice_id")); // 公告id
						homaPageModel.setRole_type(jos.getString("role_type")); // 当前用户在该团队所属的角色
						homaPageModel.setJob_id(jos.getString("job_id"));// 岗位id
						homaPageModel.setBankcode(jos.getString("bankcode"));// 银行代码
						
						JSONArray	ja = (JSONArray) jos.get("proList");// 项目表
							// Runs length+1 times. Index 0 is a synthetic total-score column with
							// an empty id, and index i reads proList[i-1], so a proList of 3 items
							// gives 4 models.
							for (int i = 0; i < ja.length()+1; i++) {
								if (i == 0) {
									proListModel = new PerformHomaPageProListModel();	
									proListModel.setPro_id("");// 项目id
									proListModel.setPro_name("总积分");// 项目名称
									proListModel.setShort_term("");
									proListModel.setUnit("");
									}else{
								proListModel = new PerformHomaPageProListModel();	
								proListModel.setPro_id(ja.getJSONObject(i  - 1).optString( "pro_id", ""));// 项目id
								proListModel.setPro_name(ja.getJSONObject(i - 1).optString( "pro_name", ""));// 项目名称
								proListModel.setShort_term(ja.getJSONObject(i - 1).optString( "short_term", ""));// 项目简写
								proListModel.setUnit(ja.getJSONObject(i - 1).optString( "unit", ""));// 项目计件单位
									}
								homaPageProListModels.add(proListModel);
							}
						//totalProPerformList 项目总积分
							JSONObject	jsob = (JSONObject) jos.get("sum");	
							JSONArray json = (JSONArray)jsob.get("totalProPerformList");
							// Uses the same offset. The first entry carries sum.total_score, and
							// the rest copy total_sum_perform and pro_id, read with getString so
							// both must be present.
							for (int i = 0; i < json.length()+1 ; i++) {
								PerformHomaPageperformListModel model = new PerformHomaPageperformListModel();
								if (i == 0) {
									model.setSum_perform(jsob.getString("total_score"));
									model.setPro_id("");
								}else{
								model.setSum_perform(json.getJSONObject(i - 1).getString("total_sum_perform"));
								model.setPro_id(json.getJSONObject(i - 1).getString("pro_id"));
								}
								huiz.add(model);		
							}
						
							//项目表积分
						JSONArray	ks = (JSONArray) jos.get("performList");// 绩效表
							for (int i = 0; i < ks.length(); i++) {
								PerformHomaPageperformListModel homaPageperformListModel = new PerformHomaPageperformListModel();	
								homaPageperformListModel.setMemid(ks.getJSONObject(i).optString( "memid", ""));// 成员id
								homaPageperformListModel.setMemname(ks.getJSONObject(i).optString( "memname", ""));// 成员名称
								// optDouble gives NaN when sum_score is missing, which is stored
								// as "NaN"; a value of 12 is stored as "12.0".
								homaPageperformListModel.setSum_score(new StringBuilder(String.valueOf(ks.getJSONObject(i).optDouble( "sum_score"))).toString());// 成员总绩效
								 homaPageperformListModel.setJsonArray(ks.getJSONObject(i).optJSONArray("proPerformList"));
								 // The array was stored with optJSONArray, which allows it to be
								 // absent, but is read again here with getJSONArray, which throws
								 // if proPerformList is missing.
								 JSONArray array = ks.getJSONObject(i).getJSONArray("proPerformList");
								 // Each member appends length+1 entries to the flat modelslist,
								 // its own sum_score first. Two members with 2 projects each give
								 // 6 entries, so member boundaries can only be found by counting.
								 for (int j = 0; j <array.length()+1 ; j++) {
										if (j == 0) {
											model = new PerformHomaPageperformListModel();
											// Repeats the member's total as the first cell, lining
											// up with the synthetic first column in
											// homaPageProListModels.
											model.setSum_perform(homaPageperformListModel.getSum_score());
											model.setPro_id("");
										}else{
											model = new PerformHomaPageperformListModel();
									     model.setSum_perform(new StringBuilder(String.valueOf(array.getJSONObject(j-1).optDouble( "sum_perform"))).toString());// 项目绩效
									     model.setPro_id(array.getJSONObject(j-1).optString( "pro_id", ""));// 项目id
										}
									 modelslist.add(model);
								}
								homaPageperformListModels.add(homaPageperformListModel);
							}
						if (context instanceof ContentframeActivity
								&& !((Activity) context).isFinishing()) {
							((ContentframeActivity) context).home(homaPageModel,homaPageProListModels,homaPageperformListModels,modelslist,huiz);
						}
					} else if("-2".equals(jos.get("returncode"))){

						if (context instanceof ContentframeActivity
								&& !((Activity) context).isFinishing()) {
							((ContentframeActivity) context).Nohome();
						}
					}else{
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
				"http://api.example/genii/newGroupProduct/performHomaPage.php", params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s for the first attempt and one retry; the 1.0 multiplier raises the retry's timeout
		// to 30 s.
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
