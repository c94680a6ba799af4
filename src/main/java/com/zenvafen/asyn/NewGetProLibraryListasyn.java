/*
 * Fetches the product library for a group and bank code and gives it to AddProductActivity as a
 * list of NewGetProLibraryListModel. postHttp shows a progress dialog, builds a query string from
 * the stored token and its two arguments, and queues a Volley request. When returncode is the
 * string "0", the listener parses proLibraryList and calls the activity's home; any other code
 * shows the server's returnmsg in a toast, and a network failure shows the no-network string.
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
import com.ralnenor.performancemanage.AddProductActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.NewGetProLibraryListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择产品
 */
public class NewGetProLibraryListasyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Filled once per successful response and handed whole to the activity.
	 */
	private List<NewGetProLibraryListModel> list = new ArrayList<>();
	
	public NewGetProLibraryListasyn(Context context) {
		this.context = context;
	}

	/**
	 * group_id and bankcode are sent unchanged as query parameters; results arrive asynchronously
	 * through the listeners.
	 */
	public void postHttp(final RequestQueue mQueue, String group_id, String bankcode) {
		progressDialog = new ProgressDialog(context);
		//这个属性则表示不能确定程序的进度，只显示一个动画进度显示
		progressDialog.setIndeterminate(true);
		//可以按返回键取消对话框
		progressDialog.setCancelable(true);
		//设置点击进度对话框外的区域对话框不消失
		progressDialog.setCanceledOnTouchOutside(false);
		//显示一个进度条
		progressDialog.show();
		// Set after show(), because showing the dialog installs its default layout, which would
		// overwrite an earlier view.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// Only the query part of this URL is used; the request itself goes to the address passed
		// to MyJsonObjectRequest.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("group_id", group_id);
		map.put("bankcode", bankcode);
		final String params = appendParameter(url, map);
		
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Succeeds only for the string "0"; a numeric code goes to the else branch,
					// and a missing key throws into the catch.
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray) jos.get("proLibraryList");
						// An empty proLibraryList still reaches home, with an empty list.
						for (int i = 0; i < ja.length(); i++) {
							NewGetProLibraryListModel listModel = new NewGetProLibraryListModel();
							listModel.setId(ja.getJSONObject(i).optString("id", ""));
							listModel.setPro_name(ja.getJSONObject(i).optString("pro_name", ""));
							listModel.setUnit(ja.getJSONObject(i).optString("unit", ""));
							listModel.setUnit_score(ja.getJSONObject(i).optString("unit_score", ""));
							// The plan total starts empty for every library item; the server reply
							// carries no value for it.
							listModel.setPro_plan_total("");
							list.add(listModel);
						}
						
						// Skips delivery when the context is another type or the activity is
						// finishing, so the parsed list is discarded.
						if (context instanceof AddProductActivity && !((Activity) context).isFinishing()) {
							((AddProductActivity) context).home(list);
						}
						
					}else{
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure only prints the stack trace; the dialog was already closed
					// at the top, and nothing reaches the activity.
					e.printStackTrace();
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
		
		// The query string is passed as the constructor's params; the getParams override below
		// contributes an empty map.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://server.example/genii/newGroupProduct/getProLibraryList.php", params, listener, errorListener, context){
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String,String> map=new HashMap<String, String>();
				return map;
			}
			
		};
		// One retry, with its timeout growing from 15 to 30 seconds under the 1.0 multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
		
	}
	
	/**
	 * 组装参数的方法
	 * @param url
	 * @param params
	 * @return
	 */
	private String appendParameter(String url,Map<String,String> params){
		// Returns only the encoded key=value pairs, in HashMap iteration order; the URL's host and
		// path are discarded.
		Uri uri=Uri.parse(url);
		Uri.Builder builder=uri.buildUpon();
		for(Map.Entry<String, String> entry:params.entrySet()){
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
