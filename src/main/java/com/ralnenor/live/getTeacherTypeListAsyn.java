/*
 * Fetches the lecturer identity types and passes them to the lecturer-approval form. postHttp
 * sends the saved token as an encoded query string to ConstGloble.getTeacherTypeList. On
 * returncode "0", each entry of teacherTypeList becomes a getTeacherTypeListBean appended to the
 * shared list field. The whole list then goes to FillInLectureRapproveActivity.getInfor if that
 * screen is still open. Other codes toast returnmsg, and network errors toast the no-network text.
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
import com.zenvafen.common.ConstGloble;
import com.zenvafen.model.getTeacherTypeListBean;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讲师身份列表
 */
public class getTeacherTypeListAsyn {
	private Context context;
	/**
	 * Filled by every successful response and never cleared, so a second postHttp on the same
	 * instance appends the types again. The activity receives this same list object, not a copy
	 * made here.
	 */
	private List<getTeacherTypeListBean> list = new ArrayList<getTeacherTypeListBean>();

	public getTeacherTypeListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue) {
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				JSONObject jo = response;
				try {
					// Success needs the string "0". A missing returncode or teacherTypeList throws
					// JSONException, which is printed and leaves the screen without data.
					if ("0".equals(jo.get("returncode"))) {
						JSONArray ja = (JSONArray) jo.get("teacherTypeList");
						for (int i = 0; i < ja.length(); i++) {
							getTeacherTypeListBean bean = new getTeacherTypeListBean();
							// Missing teacher_type or codname fields become "" instead of failing
							// the whole list.
							bean.setTeacher_type(ja.getJSONObject(i).optString("teacher_type", ""));
							bean.setCodname(ja.getJSONObject(i).optString("codname", ""));
							list.add(bean);
						}
						if (context instanceof FillInLectureRapproveActivity
								&& !((Activity) context).isFinishing()) {
							((FillInLectureRapproveActivity) context).getInfor(list);
						}
					} else {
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
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.getTeacherTypeList, params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s timeout and one retry, whose timeout grows to 30000 ms with multiplier 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns just the encoded query, e.g. "token=abc"; the url's host and path are discarded.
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
