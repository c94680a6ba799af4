/*
 * Submits one answer to a gateway question and reports the verdict to
 * CeYiCeActivity.infer2_commit. Unlike the course variant, project_id, route_id and gateway_id are
 * sent along with qstid, answer and times. postHttp shows a spinner and queues a
 * MyJsonObjectRequest to ConstGloble.commitGatewayQues with the query string from appendParameter.
 * Both listeners dismiss the spinner first. A failure code toasts returnmsg and a network error
 * toasts the no-network string.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交关卡试题（每题一次）
 */
public class CommitGateWayQuesAsyn {
	private Context context;
	/**
	 * Replaced on each postHttp; the listeners dismiss whichever dialog it holds when they run.
	 */
	private ProgressDialog progressDialog;

	public CommitGateWayQuesAsyn(Context context) {
		this.context = context;
	}

	/**
	 * @param answer 选项编号，多选以逗号分隔，如 "1,3"
	 * @param times  第几次测试，取题时服务端给出
	 */
	public void postHttp(RequestQueue mQueue, String project_id, String route_id,
			String gateway_id, String qstid, String answer, String times) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		// Outside touches cannot dismiss the spinner; back can, without cancelling the request.
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Called after show() so that ProgressDialog's onCreate does not replace this view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));
		String url = "http://route.showapi.com/213-3";

		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("project_id", project_id);
		map.put("route_id", route_id);
		// These three ids scope the question on the server; the course variant leaves them out.
		map.put("gateway_id", gateway_id);
		map.put("qstid", qstid);
		map.put("answer", answer);
		map.put("times", times);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// A numeric 0 or a missing returncode counts as failure; the missing case
					// throws and shows nothing.
					if ("0".equals(jo.get("returncode"))) {
						// correct: 0答错 1答对；answer: 正确答案
						if (context instanceof CeYiCeActivity) {
							// Skipped once the screen is finishing. The empty-string defaults let
							// a reply without correct or answer still arrive.
							if (!((Activity) context).isFinishing()) {
								((CeYiCeActivity) context).infer2_commit(
										jo.optString("correct", ""),
										jo.optString("answer", ""));
							}
						}
					} else {
						// No callback on failure; the screen only sees the toast.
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
				// Every Volley error, timeouts included, shows this one message.
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.commitGatewayQues, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				// Empty; the answer fields are carried by params only.
				return map;
			}
		};
		// Zero retries: one 15000 ms attempt, so the retry policy sends the answer at most once.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		// Decoded, so an answer like "1,3" keeps its comma rather than %2C.
		return builder.build().getQuery();
	}
}
