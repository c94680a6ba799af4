/*
 * Sends a like ("click good") request for a discussion, comment or course through a Volley
 * RequestQueue, with a progress dialog shown while it runs. postHttp stores its arguments in
 * fields. It builds a query string from the saved token plus operate, discuss_id, comment_id and
 * course_id, and queues a MyJsonObjectRequest with a 15-second timeout. When returncode is "0", it
 * calls dianzhan(operate, type) on the hosting activity if that is one of six known activity
 * classes and is not finishing. Any other code shows the server's returnmsg as a toast, and a
 * network error shows the no-network message.
 */
package com.fenvilor.activity;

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
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.kecheng.CaiSiInformationActivity;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.kecheng.OccupationRoadActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickGoodasyn {
	/** 数据提交中的提示框 **/
	private ProgressDialog progressDialog;
	/**
	 * Overwritten by every postHttp call, so they hold only the arguments of the latest request.
	 */
	String operates, types, course_ids, discuss_ids, comment_ids;
	/** 上下文对象 **/
	private Context context;

	public ClickGoodasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String type,
			final String operate, final String discuss_id,
			final String comment_id, final String course_id) {
		operates = operate;
		types = type;
		course_ids = course_id;
		discuss_ids = discuss_id;
		comment_ids = comment_id;
		/** 进度条初始化 **/
		progressDialog = new ProgressDialog(context);
		/** 创建进度条 **/
		progressDialog.setIndeterminate(true);
		/** 是否能够取消 **/
		progressDialog.setCancelable(true);
		/** 是否能够点击外面 **/
		progressDialog.setCanceledOnTouchOutside(false);
		/** 显示 **/
		progressDialog.show();
		/** 重新设置样式 **/
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));
		// Each response closes the dialog captured here for its own request, even if a later
		// postHttp call has replaced progressDialog.
		final ProgressDialog dialog = progressDialog;
		// Used only as a base for Uri parsing: appendParameter returns just the query part, so
		// this host never appears in the result.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		// The token is read from shared preferences at call time, so a new login is used by the
		// next request.
		map.put("token", SPFUtile
				.getSharePreferensFinals("token", context));
		map.put("operate", operates);
		map.put("discuss_id", discuss_ids);
		map.put("comment_id", comment_ids);
		map.put("course_id", course_ids);
		// For example, operate=1 and course_id=5 give "operate=1&course_id=5..." with values
		// URL-encoded. The pair order follows HashMap iteration and is not fixed.
		String param = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(dialog);
				JSONObject jos = response;
				try {
					// get returns an Object, so only the string "0" matches; a numeric 0 or any
					// other code goes to the else branch. A missing returncode throws
					// JSONException, which is caught below after the dialog has already been
					// dismissed.
					if (("0").equals(jos.get("returncode"))) {
						// Each instanceof check comes before its cast, so the cast cannot fail.
						// The isFinishing test keeps an activity that is closing from being
						// updated.
						if (context instanceof CaiSiWenDaDetailActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiWenDaDetailActivity) context)
									.dianzhan(operate, type);
						}
						if (context instanceof CaiSiInformationActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiInformationActivity) context).dianzhan(
									operate, type);
						}
						if (context instanceof KeChengdetailsActivity
								&& !((Activity) context).isFinishing()) {
							((KeChengdetailsActivity) context).dianzhan(
									operate, type);
						}
						if (context instanceof NewWebViewtActivity
								&& !((Activity) context).isFinishing()) {
							((NewWebViewtActivity) context).dianzhan(operate,
									type);
						}
						if (context instanceof OccupationRoadActivity
								&& !((Activity) context).isFinishing()) {
							((OccupationRoadActivity) context).dianzhan(
									operate, type);
						}
						if (context instanceof QuanBuPingLunActivity
								&& !((Activity) context).isFinishing()) {
							((QuanBuPingLunActivity) context).dianzhan(
									operate, type);
						}
					} else {
						DensityUtil.dismissDialog(dialog);
						// 服务端数据异常
						Toast.makeText(context,
								jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Malformed responses are only logged; the user sees no message.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				DensityUtil.dismissDialog(dialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		// The encoded parameters go to the fixed endpoint through param. The getParams override
		// returns an empty map, so Volley adds no form fields of its own.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://server.example/genii/wealth/clickGood.php",
				param, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();

				return params;
			}
		};
		// 设置超时时间
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

		// The request runs when the queue dispatches it; the listeners then run on the main
		// thread, where Volley delivers responses.
		mQueue.add(stringRequest);

	}
	/** 拼接字符串 **/
	private String appendParameter(String url, Map<String, String> params) {
		// Parses the base URL, appends each map entry as an encoded query parameter and returns
		// only the query string, without scheme, host or path.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
