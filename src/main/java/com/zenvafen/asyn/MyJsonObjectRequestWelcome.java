/*
 * A Volley JSON request used by the welcome screen: it POSTs a ready-made form-encoded body to the
 * given URL, sends fixed platform and version headers, and parses the reply into a JSONObject. The
 * caller builds the body string and supplies the listeners, and Volley calls getHeaders,
 * getBodyContentType and parseNetworkResponse while running the request.
 */
package com.zenvafen.asyn;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页用的请求：与MyJsonObjectRequest相同的表单POST，但不读页面栈，不带埋点头
 */
public class MyJsonObjectRequestWelcome extends JsonRequest<JSONObject> {
	/**
	 * Stored but not read anywhere in this class.
	 */
	Context context;
	String url;

	public MyJsonObjectRequestWelcome(String url, String requestBody,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener,
			Context context) {
		super(Method.POST, url, requestBody, listener, errorListener);
		this.context = context;
		this.url = url;
		// Prints each request URL to standard output when the request is built.
		System.out.println("url:::" + url);
	}

	/**
	 * Every request carries the same three headers with constant values, whatever the installed
	 * build.
	 */
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("platform", "Android");
		headers.put("appVersion", "1.0.0");
		headers.put("versionCode", "1");
		return headers;
	}

	@Override
	public String getBodyContentType() {
		// Declares the body as a form even though JsonRequest sends the raw requestBody. Volley's
		// default params encoding is UTF-8.
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response response1 = null;
		try {
			// Decodes with the charset from the Content-Type header; Volley falls back to
			// ISO-8859-1 when none is given.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			response1 = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both encoding and JSON failures become a ParseError, so the caller's error listener
			// runs instead of the success listener.
			response1 = Response.error(new ParseError(e));
		} catch (JSONException je) {
			response1 = Response.error(new ParseError(je));
		}
		return response1;
	}
}
