/*
 * Fetches the records of one test paper type and delivers them to TestInforActivity as
 * CePingListModel items. postHttp shows a progress dialog and queues a MyJsonObjectRequest
 * carrying the token and paper_id. The success listener turns each element of the result array
 * into a model, appends it to the list field, and passes that list to success(). Other return
 * codes toast returnmsg, and Volley errors show a fixed message.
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
import com.ralnenor.ceping.CePingListModel;
import com.ralnenor.ceping.TestInforActivity;
import com.zenvafen.common.ConstGloble;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 性格测试记录（paper_id：1为MBTI，2为DISC）
 */
public class getCharacterTestInfoasyn {
	private ProgressDialog progressDialog;
	private Context context;
	/**
	 * The list is never cleared, so a second successful postHttp on the same instance appends to
	 * the items from the first. The activity receives this same list object each time.
	 */
	private List<CePingListModel> list = new ArrayList<CePingListModel>();

	public getCharacterTestInfoasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String paper_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("paper_id", paper_id);
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// The dialog is dismissed before parsing, so it closes even when the loop below
				// throws.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if ("0".equals(jos.get("returncode"))) {
						JSONArray ja = jos.getJSONArray("result");
						// An empty result array still reaches success() with whatever the list
						// already holds, which is empty on first use.
						for (int i = 0; i < ja.length(); i++) {
							CePingListModel model = new CePingListModel();
							// If element i is not an object, getJSONObject throws. Earlier
							// elements stay in the list, but success() is skipped.
							model.setPaper_id(ja.getJSONObject(i).optString("paper_id", ""));
							model.setCreatetime(ja.getJSONObject(i).optString("createtime", ""));
							model.setIs_first_time(ja.getJSONObject(i).optString("is_first_time", ""));
							list.add(model);
						}
						if (context instanceof TestInforActivity
								&& !((Activity) context).isFinishing()) {
							((TestInforActivity) context).success(list);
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
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				ConstGloble.getCharacterTestInfo, params,
				listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// The first timeout is 15 s with one retry at 30 s, because the 1.0 multiplier adds the
		// current timeout again.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
