/*
 * Signs a user in and turns the server reply into a LoginModel for the login screens. postHttp
 * shows a progress dialog, then posts the member number, password, device id, encrypt value and
 * registration_id on the application's shared Volley queue. The listener copies the member fields,
 * plus the class theme fields when present, into the model. LoginActivity receives success or
 * error callbacks, while DialogActivity receives only success, together with the number and
 * password that were entered.
 */
package com.zenvafen.asyn;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.login.DialogActivity;
import com.ralnenor.login.LoginActivity;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.application.MyApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Loginasyn {
	private Context context;
	private ProgressDialog progressDialog;

	public Loginasyn(Context context) {
		this.context = context;
	}

	public void postHttp(String memno, final String password, String deviceid,
                         String devicename, String registration_id, String encrypt) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context,
				"正在登录"));
		// These copies are captured by the listener so DialogActivity can be handed the
		// credentials that were sent.
		final String finalMemno=memno;
		final String finalPassword=password;
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("memno", memno);
		map.put("password", password);
		map.put("deviceid", deviceid);
		map.put("devicename", "Android");
		map.put("encrypt", encrypt);
		map.put("registration_id", registration_id);
		final String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before parsing so the dialog closes even when a missing field throws
				// below.
				DensityUtil.dismissDialog(progressDialog);
				try {
					JSONObject jo = response;
					if ("0".equals(jo.get("returncode"))) {
						// Both mem and class_info must be present: get throws JSONException for a
						// missing key, the catch only prints it, and no screen is called back.
						JSONObject jb = (JSONObject) jo.get("mem");
						JSONObject info = (JSONObject) jo.get("class_info");
						LoginModel loginModel = new LoginModel();
						// Each getString here also throws on a missing member field, so the reply
						// must carry all ten of them.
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
						if (!TextUtils.isEmpty(info.toString())) {
							// An empty class_info object, {}, marks the user as not custom by
							// setting is_custom to "0".
							if (info.length()<=0) {
								loginModel.setIs_custom("0");
							}else {
								// Theme fields are copied only when is_custom is present and not
								// "0"; with "0", setIs_custom is not called at all. back_color_dz
								// feeds setBack_color and back_color feeds setBack_color_rgb.
								if (!"0".equals(info.getString("is_custom"))) {
									loginModel.setBack_color(info.getString("back_color_dz"));
									loginModel.setTheme_url(info.getString("theme_url"));
									loginModel.setIs_custom(info.getString("is_custom"));
									loginModel.setFont_color(info.getString("font_color"));
									loginModel.setSpace_color(info.getString("space_color"));
									loginModel.setBack_color_rgb(info.getString("back_color"));
									loginModel.setClass_logo( info.getString("class_logo"));
								}
							}
						}
						
						// The instanceof checks pick the caller; DialogActivity also gets the
						// memno and password it submitted.
						if (context instanceof LoginActivity) {
							if (!((LoginActivity) context).isFinishing()) {
								((LoginActivity) context).success(loginModel);
							}
						}
						if (context instanceof DialogActivity) {
							if (!((DialogActivity) context).isFinishing()) {
								((DialogActivity) context).success(loginModel,finalMemno,finalPassword);
							}
						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						// Only LoginActivity is told of the failure; a DialogActivity caller sees
						// just the toast.
						if (context instanceof LoginActivity) {
							if (!((LoginActivity) context).isFinishing()) {
								((LoginActivity) context).error();
							}
						}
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
				if (context instanceof LoginActivity) {
					if (!((LoginActivity) context).isFinishing()) {
						((LoginActivity) context).error();
					}
				}
			}
		};
		// The queue comes from the application object, so context.getApplicationContext() must be
		// a MyApplication or this cast fails.
		RequestQueue mQueue = ((MyApplication) context.getApplicationContext()).getRequestQueue();
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app-server.example/genii/app/login.php", params, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};

		// Allows one retry; the attempts wait 15000 ms, then 30000 ms after Volley's 1.0 backoff.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				1, 1.0f));// 设置超时时间

		mQueue.add(stringRequest);
	}

	/**
	 * Returns just the query part, with pairs in HashMap order; this string becomes the form body.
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
