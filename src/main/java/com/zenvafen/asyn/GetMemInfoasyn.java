/*
 * Loads the logged-in member's profile and hands it to whichever of five screens started the
 * request. postHttp shows a progress dialog, builds a token query string with appendParameter, and
 * sends it on a request whose getParams also carries the token. On returncode "0" the listener
 * copies nineteen fields from the "mem" object into a GetMemInfoModel and calls getInfo on the
 * context's activity type. The error listener shows a network toast and, for MainActivity, calls
 * errorAsynMy.
 */
package com.zenvafen.asyn;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.MainActivity;
import com.zenvafen.homeutil.GainKimmyActiyity;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.homeutil.UserInfoMessageActivity;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMemInfoasyn {
	private ProgressDialog progressDialog;
	private Context context;

	public GetMemInfoasyn(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 显示进度框并把请求加入队列
	 * 
	 * @param mQueue
	 */
	public void postHttp(RequestQueue mQueue) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show(), because ProgressDialog creates its own layout on first show and would
		// overwrite a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取信息"));
		String NetWorkUrl = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		final String morder = appendParameter(NetWorkUrl, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				try {
					JSONObject jos = response;
					// Only the string value "0" passes; a numeric 0 goes to the else branch, and a
					// missing returncode throws JSONException into the catch.
					if ("0".equals(jos.get("returncode"))) {
						// Every read below uses getString, so one missing key in "mem" throws,
						// drops the whole model and shows the failure toast instead.
						JSONObject jb = jos.getJSONObject("mem");
						GetMemInfoModel memInfoModel = new GetMemInfoModel();
						memInfoModel.setFilepath(jb.getString("filepath"));
						memInfoModel.setGetgold(jb.getString("getgold"));
						memInfoModel.setMembal(jb.getString("membal"));
						memInfoModel.setMemid(jb.getString("memid"));
						memInfoModel.setMemname(jb.getString("memname"));
						memInfoModel.setMemno(jb.getString("memno"));
						memInfoModel.setRealname(jb.getString("realname"));
						memInfoModel.setV_grade(jb.getString("v_grade"));
						memInfoModel.setInvitationcode(jb.getString("invitationcode"));
						memInfoModel.setBirthday(jb.getString("birthday"));
						memInfoModel.setEmail(jb.getString("email"));
						memInfoModel.setJob(jb.getString("job"));
						memInfoModel.setLocation(jb.getString("location"));
						memInfoModel.setOrganization(jb.getString("organization"));
						memInfoModel.setStartworktime(jb.getString("startworktime"));
						memInfoModel.setQq(jb.getString("qq"));
						memInfoModel.setSex(jb.getString("sex"));
						memInfoModel.setMemtype(jb.getString("memtype"));
						memInfoModel.setIs_authorised(jb.getString("is_authorised"));
						// The five instanceof checks are independent, and each delivers only while
						// its activity is not finishing. A context of any other type receives no
						// profile.
						if (context instanceof MainActivity) {
							if (!((MainActivity) context).isFinishing()) {
								((MainActivity) context).getInfo(memInfoModel);	
							}

						}
						if (context instanceof UserInfoActivity) {
							if (!((UserInfoActivity) context).isFinishing()) {
								((UserInfoActivity) context).getInfo(memInfoModel);	
							}

						}
						if (context instanceof GainKimmyActiyity) {
							if (!((GainKimmyActiyity) context).isFinishing()) {
								((GainKimmyActiyity) context).getInfo(memInfoModel);	
							}

						}
						if (context instanceof UserInfoMessageActivity) {
							if (!((UserInfoMessageActivity) context).isFinishing()) {
								((UserInfoMessageActivity) context).getInfo(memInfoModel);	
							}

						}
						if (context instanceof GoldenricestrategyActivity) {
							if (!((GoldenricestrategyActivity) context).isFinishing()) {
								((GoldenricestrategyActivity) context).getInfo(memInfoModel);	
							}
						}
					} else {
						// The dialog is already closed at the top of onResponse, so this branch
						// only shows the server's returnmsg.
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "获取信息失败", Toast.LENGTH_SHORT).show();
				}

			}

		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
				// Only MainActivity is told of a network error, and only while it is not
				// finishing; the other screens get just the toast.
				if(context instanceof MainActivity){
					if (!((MainActivity) context).isFinishing()) {
						((MainActivity) context).errorAsynMy();	
					}
				}
				
			}
		};
		// The token travels twice: in morder, built from the same preference, and in the map
		// getParams returns.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/app/getMemInfo.php", morder, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("token", SPFUtile.getSharePreferensFinals("token", context));
				return map;
			};
		};
		// Each attempt waits 15000 ms; with multiplier 1.0 Volley doubles the timeout on retry, so
		// the first retry allows 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		// 请求加入队列

		mQueue.add(stringRequest);
	}

	/**
	 * Keeps only the encoded query part, e.g. "token=abc", dropping scheme, host and path of the
	 * parsed url.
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
