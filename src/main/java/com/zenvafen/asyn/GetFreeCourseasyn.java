/*
 * Requests one page of free courses and delivers them to MianFeiActivity. postHttp shows a
 * progress dialog, encodes the token, limit and page into a query string with appendParameter, and
 * queues a JSON request with a retry policy. On returncode "0" the listener maps each courseList
 * entry to a LiveListModel. Both listeners close the dialog first.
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
import com.ralnenor.mianfei.MianFeiActivity;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFreeCourseasyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Each successful response adds its courses here, and the whole list is passed to the
	 * activity; this class never clears it.
	 */
	private List<LiveListModel> models=new ArrayList<LiveListModel>();
	public GetFreeCourseasyn(Context context) {
		this.context = context;		
	}
	/**
	 * 
	 * 显示进度框并把请求加入队列
	 * 
	 * @param mQueue
	 */
	public void postHttp(RequestQueue mQueue,String limit,String page) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// This must follow show(), because ProgressDialog sets up its own layout on first show and
		// would replace an earlier view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String NetWorkUrl = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("limit", limit);
		map.put("page", page);
		// limit and page go in as given, with no check, so the caller decides the page size and
		// number.
		final String morder = appendParameter(NetWorkUrl, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				try {
					JSONObject jos = response;
					// Only the string "0" counts as success; a missing returncode or courseList
					// throws into the catch.
					if ("0".equals(jos.get("returncode"))) {
						JSONArray ja=(JSONArray) jos.get("courseList");
						for(int i=0;i<ja.length();i++){
							LiveListModel liveListModel=new LiveListModel();
							liveListModel.setKc_course_id(ja.getJSONObject(i).optString("course_id",""));
							liveListModel.setKc_course_type(ja.getJSONObject(i).optString("course_type",""));
							liveListModel.setKc_release_date(ja.getJSONObject(i).optString("create_time",""));
							// optInt turns a number or numeric string into an int and uses 0 when
							// the key is absent, so "12" becomes "12" and a missing cost becomes
							// "0".
							liveListModel.setKc_gold_cost(ja.getJSONObject(i).optInt("gold_cost",0)+"");
							liveListModel.setKc_clicknum(ja.getJSONObject(i).optString("clicknum",""));
							liveListModel.setKc_pic_path(ja.getJSONObject(i).optString("pic_path",""));
							liveListModel.setKc_title(ja.getJSONObject(i).optString("title",""));
							liveListModel.setKc_course_brief(ja.getJSONObject(i).optString("course_brief",""));
							models.add(liveListModel);
						}
						if (context instanceof MianFeiActivity) {
							if (!((MianFeiActivity) context).isFinishing()) {
								((MianFeiActivity) context).getinfor(models);	
							}

						}
					} else if("-1".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Parse failures are only logged, so the screen gets neither data nor a toast.
					e.printStackTrace();
				}

			}

		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
						.show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/geniiCommon/getFreeCourse.php", morder,
				listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// 15000 ms per attempt; with multiplier 1.0 Volley doubles the timeout per retry, e.g.
		// 30000 ms for the first retry.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		// 请求加入队列

		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the encoded query string, e.g. "token=abc&limit=10&page=1" in HashMap order;
	 * the base url is parsed only to get a builder.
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
