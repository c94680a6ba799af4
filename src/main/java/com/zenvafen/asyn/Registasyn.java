/*
 * Registers an account and hands the resulting login data to SingInNextActivity. postHttp sends
 * phone, vcode, password, memname, invitationcode and encrypt as a query string, with no token, on
 * the queue held by MyApplication. On returncode "0" the listener copies ten fields of the mem
 * object into a LoginModel before the callback. Any other code toasts returnmsg, and transport
 * errors toast the no-network string.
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
import com.zenvafen.application.MyApplication;
import com.ralnenor.login.SingInNextActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册，成功后按登录返回账号信息
 */
public class Registasyn {
	/**
	 * Reassigned on each call. The listeners dismiss the dialog this field holds when they fire.
	 */
	private ProgressDialog progressDialog;
	private Context context;

	public Registasyn(Context context) {
		this.context = context;
	}

	public void postHttp(String phone, String vcode, String password, String memname, String invitationcode, String encrypt) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在注册"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("vcode", vcode);
		map.put("password", password);
		map.put("memname", memname);
		map.put("invitationcode", invitationcode);
		map.put("encrypt", encrypt);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if ("0".equals(jos.get("returncode"))) {
						// Each getString throws if its key is missing, so one absent field aborts
						// the whole model and the activity is never called.
						JSONObject jb = jos.getJSONObject("mem");
						LoginModel loginModel = new LoginModel();
						loginModel.setToken(jb.getString("token"));
						loginModel.setFilepath(jb.getString("filepath"));
						loginModel.setGetgold(jb.getString("getgold"));
						loginModel.setMembal(jb.getString("membal"));
						loginModel.setMemid(jb.getString("memid"));
						loginModel.setMemname(jb.getString("memname"));
						loginModel.setMemno(jb.getString("memno"));
						loginModel.setRealname(jb.getString("realname"));
						loginModel.setUserSig(jb.getString("userSig"));
						loginModel.setInvitationcode(jb.getString("invitationcode"));
						// The model reaches only a SingInNextActivity that is not finishing; for
						// any other context the registration result is dropped.
						if (context instanceof SingInNextActivity
								&& !((Activity) context).isFinishing()) {
							((SingInNextActivity) context).success(loginModel);
						}
					} else {
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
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
		// The queue is taken from the application object rather than from the caller, so the
		// Application must be a MyApplication or this cast throws ClassCastException.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.register, params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// There are zero retries: after one 15 s attempt, a timeout goes straight to the error
		// listener and the registration is not sent again.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the query of the built URI, with pairs ordered by HashMap iteration.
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
