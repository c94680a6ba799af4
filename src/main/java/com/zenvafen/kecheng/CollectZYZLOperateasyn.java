/*
 * Asks the server to apply a collect operation to a course and hands the result to the screen that
 * started it. postHttp saves the course id and operate value in fields, shows a progress dialog,
 * turns the token, id and operate value into a query string with appendParameter, and queues a
 * MyJsonObjectRequest. On success the listener passes the saved operate value to the calling
 * screen's collect method. On a server error code or a network failure it passes the dialog to
 * dismissDialog and shows a toast.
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
 * 职业发展--收藏
 * 
 *  */
public class CollectZYZLOperateasyn {

	private ProgressDialog progressDialog;
	private Context context;
	private String course_idS;
	private String operateS;

	public CollectZYZLOperateasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String course_id, String operate) {
		// Saved in fields for the listeners, which run after postHttp returns; a second call on
		// the same instance before the first reply replaces these values and the dialog.
		this.course_idS = course_id ;
		this.operateS = operate;
		
		progressDialog = new ProgressDialog(context);

		progressDialog.setIndeterminate(true);// 设置progressDialog 的进度条是否不明确 false 就是不设置为不明确
		progressDialog.setCancelable(true);// 设置progressdialog 是否可以按退回按键取消
		// 增加 点击屏幕外其他地方不消失
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		// Set after show(), because a ProgressDialog builds its own layout when first shown and
		// would replace a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		String url = "http://route.showapi.com/213-3";
		// 在此完善URL 上传所需数据 并拼好
		Map<String, String> map = new HashMap<String, String>();
		// 键值來自 △PHP 上的 、
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_idS);
		map.put("operate", operateS);
		// With course_id 12 and operate 1 this gives course_id=12&operate=1 plus the token pair,
		// in HashMap order, which is not fixed.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// 滚动进度条消失
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;

				try {

					// The code must arrive as the string "0": a JSON number 0 is an Integer, fails
					// equals and goes to the else branch, and a missing key makes get throw into
					// the catch.
					if ("0".equals(jo.get("returncode"))) {

						// 职业发展
						if (context instanceof OccupationRoadActivity) {
							// Each screen type is checked on its own, and a screen that is
							// finishing is skipped.
							if (!((Activity) context).isFinishing()) {
								((OccupationRoadActivity) context)
										.collect(operateS);// operate 赋值之后 要创入接口中的参数
							}
						}
						 
						// 图片详情页-----caisi_zhanshirewen
						if (context instanceof CaiSiInformationActivity) {
							if (!((Activity) context).isFinishing()) {
								((CaiSiInformationActivity) context)
										.collect(operateS);
							}
						}
						
						// 课程详情页-----kecheng
						if (context instanceof KeChengdetailsActivity) {
							if (!((Activity) context).isFinishing()) {
								((KeChengdetailsActivity) context)
										.collect(operateS);
							}
						}
						// 网页界面-----h5
						if (context instanceof NewWebViewtActivity) {
							if (!((Activity) context).isFinishing()) {
								((NewWebViewtActivity) context)
										.collect(operateS);
							}
						}
					} else {

						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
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
		// getParams is overridden to return an empty map, so the query string passed here is the
		// only data given; the retry policy below allows 15 s for the first try and 15 + 15 × 1.0
		// = 30 s for its one retry.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				// 路径 、参数 、 请求成功返回的信息 、与请求失败返回的信息
				"http://appserver.example/genii/profession/collectOperate.php",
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
	 * Percent-encodes each entry onto the base URI, then returns getQuery(), the decoded query
	 * with no scheme, host or path.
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
