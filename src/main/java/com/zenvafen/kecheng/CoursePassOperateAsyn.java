/*
 * Sends a pass operation for a course to the server and tells the calling screen when the reply
 * comes back, with no progress dialog. postHttp turns the token, course id and operate type into a
 * query string with appendParameter and queues a MyJsonObjectRequest. The listener then calls
 * succ() on whichever known screen the context is. A failure code is shown as a toast, and two of
 * the three screens still receive succ() after it.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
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
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程购买: 金币值的扣取()
 * 
 *  */
public class CoursePassOperateAsyn {

	private Context context;

	public CoursePassOperateAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String course_id,
			String operate_type) {

		String url = "http://route.showapi.com/213-3";
		// 在此完善URL 上传所需数据 并拼好
		Map<String, String> map = new HashMap<String, String>();

		// 键值來自 △PHP 上的 、
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_id);
		map.put("operate_type", operate_type);
		// For course_id 3 and operate_type 1 this gives course_id=3&operate_type=1 plus the token
		// pair, in HashMap order.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jo = response;

				try {

					// Success needs the string "0"; anything else, including a numeric 0, takes
					// the else branch.
					if ("0".equals(jo.get("returncode"))) {

						// 职业发展
						if (context instanceof OccupationRoadActivity) {
							if (!((Activity) context).isFinishing()) {
								((OccupationRoadActivity) context).succ();
							}
						}

						// 图片详情页-----caisi_zhanshirewen
						if (context instanceof ImageDetailActivity) {
							// This screen gets succ() only on success; in the else branch it gets
							// the toast alone.
							if (!((Activity) context).isFinishing()) {
								((ImageDetailActivity) context).succ();
							}
						}

						// 播放页caisi_zhanshirewen
						if (context instanceof CaiSiInformationActivity) {
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context).succ();
							}
						}

					} else {

						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();

						// 职业发展
						if (context instanceof OccupationRoadActivity) {
							// After the toast, this screen and CaiSiInformationActivity receive
							// the same succ() call as on success.
							if (!((Activity) context).isFinishing()) {
								((OccupationRoadActivity) context).succ();
							}
						}

						// 播放页caisi_zhanshirewen
						if (context instanceof CaiSiInformationActivity) {
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context).succ();
							}
						}

					}
				} catch (JSONException e) {
					// A parse error, such as a missing returncode or returnmsg, is only printed;
					// no toast is shown and no screen is called.
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		// The empty getParams leaves the query string as the only data; the retry policy allows 15
		// s, then 15 + 15 × 1.0 = 30 s for one retry.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				// 路径 、参数 、 请求成功返回的信息 、与请求失败返回的信息
				"http://appserver.example/genii/profession/coursePassOperate.php",
				params, listener, errorListener, context)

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
	 * Appends each entry, percent-encoded, to the base URI and returns only its decoded query.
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
