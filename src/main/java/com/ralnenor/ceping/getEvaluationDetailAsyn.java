/*
 * Loads the stored evaluation of one member in a class and gives it to
 * GiveStudentScoreItemActivity. postHttp shows a progress dialog and sends token, class_id and
 * to_memid as an encoded query string. On a "0" returncode it copies the memEvaluation fields into
 * a getEvaluationDetailBean and then calls getInfor. A "-1" code toasts returnmsg, and a network
 * error toasts a fixed message.
 */
package com.ralnenor.ceping;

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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getEvaluationDetailAsyn {
	private ProgressDialog progressDialog;

	private Context context;

	public getEvaluationDetailAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String class_id, String to_memid) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();

		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));

		map.put("class_id", class_id);
		map.put("to_memid", to_memid);
		
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// memEvaluation is read before returncode is checked, so a reply without that
					// object goes to the catch block, whatever its code, and shows nothing.
					JSONObject jo_mem = jo.getJSONObject("memEvaluation");

					if ("0".equals(jo.get("returncode"))) {

						getEvaluationDetailBean bean = new getEvaluationDetailBean();
						// get(...).toString() needs every key to exist: one missing key abandons
						// the whole bean through JSONException, while a JSON null arrives as the
						// text "null".
						bean.setComment(jo_mem.get("comment").toString());
						bean.setIsanonymous(jo_mem.get("isanonymous")
								.toString());
						bean.setClass_id(jo_mem.get("class_id").toString());
						bean.setCreatetime(jo_mem.get("createtime").toString());
						bean.setTeacher_memid(jo_mem.get("teacher_memid")
								.toString());
						bean.setIs_evaluate(jo_mem.get("is_evaluate")
								.toString());

						bean.setProfession(jo_mem.get("profession").toString());
						bean.setCommunicate(jo_mem.get("communicate")
								.toString());
						bean.setExpression(jo_mem.get("expression").toString());
						bean.setImpliment(jo_mem.get("impliment").toString());
						bean.setLeadership(jo_mem.get("leadership").toString());
						bean.setEffect(jo_mem.get("effect").toString());

						// The bean is passed only to a GiveStudentScoreItemActivity that is not
						// finishing; any other context gets nothing.
						if (context instanceof GiveStudentScoreItemActivity
								&& !((Activity) context).isFinishing()) {
							((GiveStudentScoreItemActivity) context)
									.getInfor(bean);
						}

					} else if ("-1".equals(jo.get("returncode"))) {
						// Codes other than "0" and "-1" match neither branch and give no message;
						// the dialog was dismissed at the top either way.
						DensityUtil.dismissDialog(progressDialog);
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

		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app.example/genii/memevaluation/getEvaluationDetail.php",
				params, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};
		// Same timing as the other requests: 15000 ms, then one retry allowed up to 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1, 1.0f));
		mQueue.add(stringRequest);

	}

	/**
	 * Uri.Builder percent-encodes each key and value, so a comment or token containing spaces or &
	 * still arrives as one field; only the query string is returned.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
