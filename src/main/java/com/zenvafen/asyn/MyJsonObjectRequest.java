/*
 * A Volley POST request that sends a form-style body, parses the reply as a JSONObject, and adds
 * headers that trace screen navigation. The constructor prunes finishing activities from the
 * application's class_activity list. getHeaders uses from() to name the previous screen and now()
 * to name the current one. now() also saves a page name for three fixed endpoints, which
 * getHeaders reads on a later request when the mapped from value is Main.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.MaiDianUtil;
import com.zenvafen.util.SPFUtile;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJsonObjectRequest extends JsonRequest<JSONObject> {
	Context context;
	String from = "";
	String requestBody;
	MyApplication application;
	String url;

	public MyJsonObjectRequest(String url, String requestBody,
                               Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
                               Context context) {
		super(Method.POST, url, requestBody, listener, errorListener);
		this.context = context;
		this.url = url;
		System.out.println("url:::" + url);
		this.requestBody = requestBody;
		application = (MyApplication) context.getApplicationContext();
		// Removing an entry shifts the next activity into slot j, so j-- keeps it from being
		// skipped: with [A finishing, B], A is removed and B is then checked at index 0.
		for (int j = 0; j < application.class_activity.size(); j++) {
			if (application.class_activity.get(j).isFinishing()) {
				application.class_activity.remove(j);
				j--;
			}
		}
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("platform", "Android");
		headers.put("appVersion", "1.0.0");
		headers.put("versionCode", "1");
		
		// The from header is built before now() runs, so the asyn_name read here comes from an
		// earlier request's now().
		if ("Main".equals(MaiDianUtil.activityName(from()))) {
			if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("asyn_name", context))) {
				headers.put("from", MaiDianUtil.activityName(from()));
			}else {
				headers.put("from", SPFUtile.getSharePreferensFinals("asyn_name", context));
			}
		}else {
			headers.put("from", MaiDianUtil.activityName(from()));
		}
		
		headers.put("now", now());
		return headers;
	}

	public void sp(String name){
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("asyn_name",name);
		SPFUtile.saveSharePreferensFinals(hashMap,context);
	}
	
	public String now() {
		String s;
		if (url.equals("http://app-server.example/genii/geniiCustom/customIndex.php")) {
			sp("class");
			s = "class";
		}else if(url.equals("http://app-server.example/genii/geniiCommon/commonIndex.php")){
			sp("find");
			s = "find";
		}else if (url.equals("http://app-server.example/genii/app/getMemInfo.php")) {
			sp("personal");
			s = "personal";
		}else {
			// Other endpoints name the current screen from context's class, so context must be an
			// Activity here or the cast fails.
			s = MaiDianUtil.activityName(((Activity) context).getClass().getSimpleName());
		}
		
		return s;
	}
	
	
	public String from() {
			for (int i = 0; i < application.class_activity.size(); i++) {
				// A list of one activity or fewer counts as Main. An empty list skips the loop
				// entirely, leaving from at its prior value, which is "" at first.
				if (application.class_activity.size() <= 1) {
					from = "Main";
				} else {
					if (application.class_activity.get(i).getComponentName()
							.getClassName()
							.equals(((Activity) context).getComponentName()
									.getClassName())) {
						// A match yields the activity just before it, or the match itself at index
						// 0: with [Main, List, Detail] and context Detail, from is List. With no
						// match, from keeps its prior value; with several matches, the last one
						// wins.
						if (i == 0) {
							from = application.class_activity.get(i).getClass()
									.getSimpleName();
						} else {
							from = application.class_activity.get(i - 1)
									.getClass().getSimpleName();
						}
					}
				}
			}

		return from;
	}

	@Override
	public String getBodyContentType() {
		// The body is a key=value&... string, so it is declared as form data; Volley's default
		// params encoding is UTF-8.
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response response1 = null;
		try {
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			
			System.out.println("data:::" + jsonString.length());
			// A body that is not valid JSON becomes a ParseError, which Volley hands to the
			// caller's error listener instead of the success listener.
			response1 = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			response1 = Response.error(new ParseError(e));
		} catch (JSONException je) {
			response1 = Response.error(new ParseError(je));
		}
		return response1;
	}
}
