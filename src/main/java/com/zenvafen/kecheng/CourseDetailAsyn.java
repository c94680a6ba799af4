/*
 * Fetches one course's details from the server and hands them to the screen that asked, as a
 * CourseDetailBean. postHttp shows a progress dialog, builds a query string of token, course id,
 * type, status and class id with appendParameter, and queues a MyJsonObjectRequest. On success the
 * listener copies each known JSON key into the shared bean field and passes that bean to
 * CaiSiInformationActivity only. Any other calling screen gets nothing beyond the dismissDialog
 * call.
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程详情
 * 
 *  */
public class CourseDetailAsyn {

	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * One bean serves every call on this instance, so a later success overwrites the object an
	 * earlier screen already received.
	 */
	CourseDetailBean bean = new CourseDetailBean();

	public CourseDetailAsyn( Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String course_id,
			String course_type,String course_status ,
			String class_id) {
		
		
		progressDialog = new ProgressDialog(context);

		progressDialog.setIndeterminate(true);// 设置progressDialog 的进度条是否不明确 false 就是不设置为不明确
		progressDialog.setCancelable(true);// 设置progressdialog 是否可以按退回按键取消
		// 增加 点击屏幕外其他地方不消失
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show(), so the dialog's own layout, built on first show, does not replace this
		// view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		// 在此完善URL 上传所需数据 并拼好
		Map<String, String> map = new HashMap<String, String>();

		// 键值來自 △PHP 上的 、
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_id);
		map.put("course_type", course_type);
		map.put("course_status", course_status);
		map.put("class_id", class_id);
		// For example, course_id 7, course_type 1, course_status 0 and class_id 2 give
		// course_id=7&course_type=1&course_status=0&class_id=2 plus the token pair, in HashMap
		// order, which is not fixed.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// 滚动进度条消失
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;

				try {

					// Only the string "0" counts as success; a numeric 0 or any other code falls
					// to the else branch, and a missing returncode makes get throw into the catch.
					if ("0".equals(jo.get("returncode"))) {

					
						// 文件路径  String
						 
						bean.setFilepath(jo
								.optString("filepath", ""));
						
						// 有无收藏  String
						bean.setClick_good(jo
										.optString("click_good", ""));
						// 发起题目金钱  int
						bean.setGold_cost(jo.optInt("gold_cost", 0));
						// 分数  int
						bean.setScore(jo.optInt("score", 0));
						// Like every read in this block, the opt readers never throw: an absent
						// string key becomes "", an absent or non-numeric int key becomes 0, and a
						// numeric string such as "15" is read as 15.
						bean.setTeacher_img(jo
								.optString("teacher_img", ""));
						bean.setPic_path(jo.optString("pic_path", ""));
						// 讲师简介  String
						bean.setTeacher_bries(jo.optString("teacher_bries", ""));
						
						bean.setTheme_name(jo.optString("theme_name", ""));
						// 点赞次数  int
						bean.setClickgoodcount(jo.optInt("clickgoodcount", 0));
						// 点击次数  int
						bean.setClicknum(jo.optInt("clicknum", 0));
						// 课程介绍  String
						bean.setCourse_brief(jo.optString("course_brief", ""));
						bean.setDifficult_level(jo.optString("difficult_level", ""));
						// 标题  String
						bean.setTitle(jo.optString("title", ""));
						bean.setFilesize(jo.optInt("filesize", 0));
						// 职业代码  String
						bean.setJob_code(jo.optString("job_code", ""));
						bean.setJob_name(jo.optString("job_name", ""));
						// 讲师名字  String
						bean.setTeacher_name(jo.optString("teacher_name", ""));
						bean.setTheme_code(jo.optString("theme_code", ""));
						// 课程id  int 
						bean.setCourse_id(jo.optInt("course_id", 0));
						// 讲师id  int
						bean.setTeacher_id(jo.optInt("teacher_id", 0));
						// collect_status换取音频Wifi  String
						bean.setCollect_status(jo.optString("collect_status", ""));
						// 播放  String
						bean.setCourse_type(jo.optString("course_type", ""));
						// The response key is all lower case, hasscored, unlike the setter name.
						bean.setHasScored(jo.optString("hasscored", ""));
						
						// 时间
						bean.setDate(jo.optString("date", ""));
						

						// 图片详情页-----caisi_zhanshirewen
						if (context instanceof CaiSiInformationActivity) {
							// Skipped while the screen is finishing, so in that case the filled
							// bean is handed to no one.
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context)
										.sp_member_id(bean);
							}
						}
					} else {

						// The dialog was already passed to dismissDialog at the start of the
						// callback; returnmsg is required here, and if it is absent, getString
						// throws into the catch.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// 滚动进度条消失
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		// getParams returns an empty map, leaving the query string as the only data; the retry
		// policy below allows 15 s, then 15 + 15 × 1.0 = 30 s for its single retry.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				// 路径 、参数 、 请求成功返回的信息 、与请求失败返回的信息
				"http://appserver.example/genii/wealth/courseDetail.php", params,
				listener, errorListener, context)

		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 如果要在超时自动重新请求，需要设置 重试策略 、
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		// 需要请求获得数据，需要把请求的方法，添加到请求Volley
		// 队列 。
		mQueue.add(stringRequest);
	}

	/**
	 * Same encoder as in the other request classes: it appends each entry with
	 * appendQueryParameter and returns only the decoded query.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();

		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry<String, String>) it
					.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}

		return builder.build().getQuery();
	}

}
