/*
 * Fetches one class's learning summary over Volley and hands the parsed result to the calling
 * screen. postHttp shows a progress dialog, turns class_id and the stored token into a query
 * string with appendParameter, and queues the request. The response listener builds a summary
 * model plus one row model per byxxList entry and passes both to
 * TeamStudyScheduleActivity.getinfor. Both listeners dismiss the dialog.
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
import com.zenvafen.homeutil.TeamStudyScheduleActivity;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetClassLearnInfo {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Gets one model per byxxList entry and goes to the activity with the summary model; this
	 * class only adds to it and never removes entries.
	 */
	private List<GetClassLearnInfoModel> list = new ArrayList<GetClassLearnInfoModel>();

	public GetClassLearnInfo(Context context) {
		this.context = context;
	}

	/**
	 * 
	 * 显示进度框并把请求加入队列
	 * 
	 * @param mQueue
	 */
	public void postHttp(RequestQueue mQueue,String class_id) {
		// The custom view is set after show() because a ProgressDialog builds its own layout when
		// first shown, which would replace a view set earlier.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		String NetWorkUrl = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("class_id", class_id);
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		// Only the encoded query is kept, so class_id=12 and token=abc give
		// "class_id=12&token=abc" or the reverse, since HashMap order is not fixed.
		final String morder = appendParameter(NetWorkUrl, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				try {

					JSONObject jos = response;
					// get returns the raw value, so only the string "0" matches; a numeric 0 takes
					// the else branch, and a missing key throws into the catch.
					if ("0".equals(jos.get("returncode"))) {
						GetClassLearnInfoModel model=new GetClassLearnInfoModel();
						model.setQbxw(jos.getString("qbxw"));
						model.setKbsj(jos.getString("kbsj"));
						model.setWkzs(jos.getString("wkzs"));
						model.setXyzs(jos.getString("xyzs"));
						// Every getString here throws when its key is absent, so nothing reaches
						// the activity unless all eight summary fields exist; list rows use
						// optString and default to "".
						JSONObject jo=(JSONObject) jos.get("bzwkList");
						model.setWxx(jo.getString("wxx"));
						model.setYxw(jo.getString("yxw"));
						model.setXxz(jo.getString("xxz"));
						model.setIfshow(jo.getString("viewflag"));
						JSONArray ja = (JSONArray) jos.get("byxxList");
						for (int i = 0; i < ja.length(); i++) {
							GetClassLearnInfoModel cimodel = new GetClassLearnInfoModel();
							cimodel.setSl(ja.getJSONObject(i).optString("sl", ""));
							cimodel.setBfb(ja.getJSONObject(i).optString("bfb", ""));
							cimodel.setBfbms(ja.getJSONObject(i).optString("bfbms", ""));
							list.add(cimodel);
						}
						// Results are delivered only when the context is a
						// TeamStudyScheduleActivity that is not finishing; with any other context
						// the parsed data is dropped.
						if(context instanceof TeamStudyScheduleActivity){
							if(!((TeamStudyScheduleActivity) context).isFinishing()){
								((TeamStudyScheduleActivity) context).getinfor(model,list);
							}
						}
						
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/classLearn/getClassLearnInfo.php", morder, listener,
				errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws com.android.volley.AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// Each attempt gets 15000 ms with the default retry count; a 1.0 multiplier makes Volley
		// double the timeout, so the first retry allows 30000 ms.
		stringRequest
				.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * The url is parsed only to get a builder. Each entry is appended URL-encoded, and only the
	 * query part is returned, without scheme, host or path.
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
