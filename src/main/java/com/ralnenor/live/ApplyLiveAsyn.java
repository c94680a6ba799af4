/*
 * Sends a request to apply for a live broadcast and reports the result back to the screen that
 * asked for it. postHttp puts the stored token, the title, intro, cover, costs and play type into
 * a map. appendParameter turns that map into an encoded query string, which becomes the body
 * argument of MyJsonObjectRequest. When returncode is "0", the share, stream and group fields go
 * to SponsorLiveActivity.succe; any other code calls error() and toasts the server message. The
 * activity is called back only when the context is a SponsorLiveActivity that is not finishing.
 */
package com.ralnenor.live;

import android.app.Activity;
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
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyLiveAsyn {
	
	private Context context;
	/**
	 * The context is used to read the token, to show toasts and as the callback target, so results
	 * reach a screen only when it is a SponsorLiveActivity.
	 */
	public ApplyLiveAsyn(Context context) {
		this.context = context;
	}
	
	public void postHttp(RequestQueue mQueue,final String title,final String notice,final String cover,final String live_cost,final String record_cost,final String play_type) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("title", title);
		map.put("intro", notice);
		map.put("device_type", "1");
		map.put("play_type", play_type);
		map.put("cover", cover);
		map.put("live_cost", live_cost);
		map.put("record_cost", record_cost);
		// HashMap gives no fixed iteration order, so the order of parameters in the query string
		// is not fixed either.
		String path = appendParameter(url, map);
		Response.Listener<JSONObject> listener= new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(final JSONObject jo) {
				try {

					if ("0".equals(jo.get("returncode"))) {
						// The instanceof test makes the cast safe to perform, and the isFinishing
						// test skips updating a screen that is already closing.
						if (!(context instanceof SponsorLiveActivity) || (((Activity) context).isFinishing())) {
						} else {

						((SponsorLiveActivity) context).succe(jo.getString("sharetitle"), jo.getString("shareintro"),jo.getString("rtmpurl"),jo.getString("groupid"),jo.getString("live_id"),cover);

						}
						
					} else {
						
					
						if (!(context instanceof SponsorLiveActivity) || (((Activity) context).isFinishing())) {
						} else {

						((SponsorLiveActivity) context).error();
						}
						
						// The server message is toasted whether or not the activity received
						// error().
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener error= new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest jsonRequest = new MyJsonObjectRequest("http://api.example/genii/vod/applyLive.php",path,listener ,error,context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};

		// A 15 second timeout with 0 retries means a slow server leads to a single onErrorResponse
		// and the no-network toast.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
		mQueue.add(jsonRequest);	
		
	}

	
	/**
	 * Percent-encodes each key and value with Uri.Builder and returns only the query part,
	 * dropping the base url; for example {title=a&b} gives "title=a%26b".
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Entry<String, String> item = iterator.next();
			builder.appendQueryParameter(item.getKey(), item.getValue());
		}
		return builder.build().getQuery();
	}
}
