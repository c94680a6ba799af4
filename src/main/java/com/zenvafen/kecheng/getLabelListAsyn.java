/*
 * Fetches the theme labels and sub-property labels for a class behind a progress dialog. The two
 * arrays are turned into lists of getLabelListBean, each headed by an added "all" entry with an
 * empty id. Both lists go to CaiSiCourseActivity together with label_property_name, but only while
 * that activity is not finishing. Error codes, parse failures and network failures dismiss the
 * dialog and show a toast.
 */
package com.zenvafen.kecheng;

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
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getLabelListAsyn {

	private Context context;
	private ProgressDialog progressDialog;
	GetPracQuesBean bean = new GetPracQuesBean();
	/**
	 * Both lists are instance fields that are never cleared, so repeated postHttp calls on one
	 * instance stack the "all" entry and labels again.
	 */
	List<getLabelListBean> list_dis = new ArrayList<getLabelListBean>();
	List<getLabelListBean> list_work = new ArrayList<getLabelListBean>();

	public getLabelListAsyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Only class_id and the stored token are sent.
	 */
	public void postHttp(RequestQueue mQueue, String class_id) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context,"正在获取数据"));
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("class_id",class_id);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		final String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					if ("0".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						// Either key missing throws into the catch before any list is filled.
						JSONArray ja_dis = (JSONArray) jo.get("label_theme_list");
						JSONArray ja_work = (JSONArray) jo.get("sub_label_property_list");
						// index 0 is an extra "all" entry, the server items follow shifted by one
						for (int i = 0; i < ja_dis.length()+1; i++) {
							getLabelListBean bean = new getLabelListBean();
							// With two server themes the loop runs i = 0..2: index 0 is the "all"
							// entry, then server items 0 and 1.
							if(i==0){
								// The empty id marks the "all" entry among the real label ids.
								bean.setLabel_theme_id("");
								bean.setLabel_theme_name("全部");
							}else{
							bean.setLabel_theme_id(ja_dis.getJSONObject(i-1).optString("label_theme_id", ""));
							bean.setLabel_theme_name(ja_dis.getJSONObject(i-1).optString("label_theme_name", ""));
							}
							list_dis.add(bean);
						}
						// Same layout for sub-properties; an empty server array still leaves the
						// single "all" entry.
						for (int i = 0; i < ja_work.length()+1; i++) {
							getLabelListBean bean = new getLabelListBean();
							if(i==0){
								bean.setSub_label_property_id("");
								bean.setSub_label_property_name("全部");
							}else{
							bean.setSub_label_property_id(ja_work.getJSONObject(i-1).optString("sub_label_property_id", ""));
							bean.setSub_label_property_name(ja_work.getJSONObject(i-1).optString("sub_label_property_name", ""));
							}
							list_work.add(bean);
						}
						// label_property_name is read with getString at delivery, so its absence
						// throws after both lists are already filled but before the activity is
						// called.
						if (context instanceof CaiSiCourseActivity&& !((Activity) context).isFinishing()) {
							((CaiSiCourseActivity) context).getFourList(list_dis,list_work,jo.getString("label_property_name"));
						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Parse failures show a fixed toast; the dialog was already dismissed at the
					// top of onResponse.
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley error closes the dialog and shows the no-network string.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

			}
		};
		MyJsonObjectRequest req = new MyJsonObjectRequest(
				"http://server.example/genii/wealth/getLabelList.php", params, listener, errorListener,
				context) {
			// getParams yields no key-value pairs; the request data is the params string passed to
			// the constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s first attempt, then one retry at 30 s because the multiplier is 1.0.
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
		// Returns the decoded query, so encoded characters appear in their plain form.
		return builder.build().getQuery();
	}

}
