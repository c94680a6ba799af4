/*
 * Loads one page of first-level comments for a module and parses each entry into a
 * getDiscussDetailModel. It then pushes the list to whichever of five activities made the request.
 * postHttp builds a query string from the token, module id, module, page, class id and limit, and
 * sends it through a MyJsonObjectRequest without a progress dialog. Server error codes, parse
 * failures and network failures each end in a toast.
 */
package com.zenvafen.kecheng;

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
import com.ralnenor.kechengku.QuanBuPingLunActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.SPFUtile;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getFirstCommentasyn {

	private Context context;
	/**
	 * Never cleared, so a second postHttp on the same instance appends the new page to the old
	 * entries and delivers both together.
	 */
	private List<getDiscussDetailModel> list = new ArrayList<getDiscussDetailModel>();

	public getFirstCommentasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * page and limit travel as given strings; nothing here checks their range.
	 */
	public void postHttp(RequestQueue mQueue, String module_id,
			final String module, String page, String class_id, String limit) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("module_id", module_id);
		map.put("module", module);
		map.put("page", page);
		map.put("class_id", class_id);
		map.put("limit", limit);
		final String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jo = response;
				try {
					// Success needs the string "0"; any other value, including a numeric 0, shows
					// the server's returnmsg.
					if ("0".equals(jo.get("returncode"))) {
						// A missing commentList throws into the catch; an empty array delivers an
						// empty list.
						JSONArray ja = (JSONArray) jo.get("commentList");
						for (int i = 0; i < ja.length(); i++) {
							getDiscussDetailModel ddm = new getDiscussDetailModel();
							// Every field uses an opt default, so an entry lacking keys still
							// yields a model with "" or 0.
							ddm.setClickgoodcount(ja.getJSONObject(i).optInt(
									"clickgoodcount", 0));
							ddm.setComment(ja.getJSONObject(i).optString(
									"comment", ""));
							ddm.setComment_id(ja.getJSONObject(i).optString(
									"comment_id", ""));
							ddm.setComment_score(ja.getJSONObject(i).optString(
									"comment_score", ""));
							ddm.setCreatetime(ja.getJSONObject(i).optString(
									"createtime", ""));
							ddm.setIsanonymous(ja.getJSONObject(i).optString(
									"isanonymous", ""));
							ddm.setIsbest(ja.getJSONObject(i).optString(
									"isbest", ""));
							ddm.setIsclickgood(ja.getJSONObject(i).optInt(
									"isclickgood", 0));
							ddm.setMemid(ja.getJSONObject(i).optInt("memid", 0));
							ddm.setMemno(ja.getJSONObject(i).optString("memno",
									""));
							ddm.setTo_memno(ja.getJSONObject(i).optString(
									"to_memno", ""));
							ddm.setModifytime(ja.getJSONObject(i).optString(
									"modifytime", ""));
							ddm.setModule(ja.getJSONObject(i).optString(
									"module", ""));
							ddm.setModule_id(ja.getJSONObject(i).optInt(
									"module_id", 0));
							ddm.setTo_comment_id(ja.getJSONObject(i).optString(
									"to_comment_id", ""));
							ddm.setMemimg(ja.getJSONObject(i).optString(
									"memimg", ""));
							list.add(ddm);

						}
						// These are separate ifs, not else-if, and each target receives the same
						// list object, which this instance keeps appending to.
						if (context instanceof NewWebViewtActivity
								&& !((Activity) context).isFinishing()) {
							((NewWebViewtActivity) context).getInfor(list);
						}
						if (context instanceof QuanBuPingLunActivity
								&& !((Activity) context).isFinishing()) {
							((QuanBuPingLunActivity) context).getInfor(list);
						}
						if (context instanceof CaiSiInformationActivity
								&& !((Activity) context).isFinishing()) {
							((CaiSiInformationActivity) context).getInfor(list);
						}
						if (context instanceof KeChengdetailsActivity
								&& !((Activity) context).isFinishing()) {
							((KeChengdetailsActivity) context).getInfor(list);
						}
						// This activity is notified through getInfortwo instead of getInfor.
						if (context instanceof OccupationRoadActivity
								&& !((Activity) context).isFinishing()) {
							((OccupationRoadActivity) context).getInfortwo(list);
						}
					} else {
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Unlike the course detail request, a parse failure here also shows a fixed
					// toast.
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败",
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// No dialog exists in this request, so failure handling is only the toast.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest req = new MyJsonObjectRequest(
				"http://server.example/genii/wealth/getFirstComment.php", params, listener, errorListener,
				context) {
			// getParams yields no key-value pairs; the data travels in the params string passed to
			// the constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// One retry; its timeout grows from 15 s to 30 s with multiplier 1.0.
		req.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(req);
	}

	// Builds the encoded query string from the map; only the query part is returned.
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery returns the decoded query, so encoded characters come back in their plain form.
		return builder.build().getQuery();
	}
}
