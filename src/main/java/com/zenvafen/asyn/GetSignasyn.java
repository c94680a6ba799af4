/*
 * Fetches a signature string from the server and hands it to whichever of five screens started the
 * request. postHttp builds a form body holding the saved token and posts it through
 * MyJsonObjectRequest on the caller's Volley queue. The listener routes the "sign" value to the
 * matching activity's getSign when that activity is not finishing. A non-zero return code shows
 * the server's message, and a network or parse failure shows the no-network string.
 */
package com.zenvafen.asyn;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.live.SponsorLiveActivity;
import com.ralnenor.zuoye.UploadingDataActivity;
import com.ralnenor.zuoye.UploadingDataTwoActivity;
import com.zenvafen.homeutil.UserInfoActivity;
import com.zenvafen.util.SPFUtile;
import com.fenvilor.activity.MyQuizActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetSignasyn {
	private Context context;
	public GetSignasyn(Context context) {
		this.context = context;
	}
	public void postHttp(RequestQueue mQueue) {
		String url = "http://route.showapi.com/213-3";

		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		// Only the query part built from the map is kept, so the base address is just something to
		// parse and append to; with a token of abc the body is token=abc.
		final String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jos = response;
				try {
					// Matches only when returncode is the JSON string "0", so a numeric 0 falls to
					// the else branch. A missing sign or returnmsg throws JSONException, which is
					// only printed, so no screen is called back.
					if ("0".equals(jos.get("returncode"))) {
						// The isFinishing guard keeps the callback from reaching a screen that is
						// already closing.
						if (context instanceof MyQuizActivity) {
							if (!((MyQuizActivity) context).isFinishing()) {
								((MyQuizActivity) context).getSign(jos.get("sign")
										.toString());
							}
						}
						if(context instanceof UserInfoActivity){
							if (!((UserInfoActivity) context).isFinishing()) {
								((UserInfoActivity) context).getSign(jos.get("sign").toString());
							}
						}
						if (context instanceof UploadingDataTwoActivity) {
							if (!((UploadingDataTwoActivity) context).isFinishing()) {
								((UploadingDataTwoActivity) context).getSign(jos.get("sign").toString());
							}
						}
						if (context instanceof UploadingDataActivity) {
							if (!((UploadingDataActivity) context).isFinishing()) {
								((UploadingDataActivity) context).getSign(jos.get("sign").toString());
							}
						}
						if (context instanceof SponsorLiveActivity) {
							if (!((SponsorLiveActivity) context).isFinishing()) {
								((SponsorLiveActivity) context).getSign(jos.get("sign").toString());
							}
						}
					} else {
						Toast.makeText(context,jos.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://app-server.example/genii/cos/getCosSign.php",
				params, listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};

		// Allows one retry: the first attempt waits 15000 ms, then Volley adds 15000 × 1.0 ms, so
		// the retry waits 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1,
				1.0f));// 设置超时时间

		mQueue.add(stringRequest);
	}
	/**
	 * Returns only the query component, with pairs in HashMap iteration order rather than
	 * insertion order; getQuery gives the decoded form.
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
