/*
 * Fetches one document's details through Volley and hands them to the screen that asked for them.
 * postHttp shows a progress dialog, builds an encoded query from the saved token and the document
 * id, and queues a JSON request. On success the listener copies the reply fields into the shared
 * bean and calls back into CaisiZiliaoDetailActivity. Other replies show the server's message, and
 * a network failure shows a fixed toast.
 */
package com.ralnenor.ziliao;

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

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getDocumentDetailAsyn {
	private Context context;
	String document_ids;
	private ProgressDialog progressDialog;
	JSONArray commentModels = new JSONArray();
	/**
	 * There is one bean per instance, and each successful reply overwrites its fields.
	 */
	getDocumentDetailBean bean = new getDocumentDetailBean();
	public getDocumentDetailAsyn(Context context) {
		this.context = context;
	}
	public void postHttp(final RequestQueue mQueue, final String document_id) {
		document_ids = document_id;
		// 加上进度条
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		// 设置进度条是否可以按退回键取消
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		// 启动进度条
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context,  "正在提交"));
		// This address is only parsed to build the encoded query string; the request itself goes
		// to the address passed to MyJsonObjectRequest below.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("document_id", document_id);///获取资料id
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);// 这行是关闭进度条
				JSONObject jo = response;
				try {
					// This matches only when returncode is the JSON string "0", since a numeric 0
					// parses to an Integer, which never equals a String. A missing returncode
					// throws JSONException, which is caught below after the dialog has already
					// been closed.
					if ("0".equals(jo.get("returncode"))) {
						bean.setDocument_content(jo.optString("document_content", ""));//// 当前资料内容
						bean.setMemname(jo.optString("memno", ""));
						bean.setThumbnail_path(jo.optString("thumbnail_path", ""));
						bean.setFile_path(jo.optString("file_path", ""));
						bean.setSingle_file_type(jo.optString("single_file_type",""));
						// The callback runs only when the context is that activity and it is not
						// finishing, so a reply that arrives after the screen has closed is
						// dropped.
						if(context instanceof CaisiZiliaoDetailActivity){
							if(!((Activity)context).isFinishing())
								((CaisiZiliaoDetailActivity)context).sp_member_id(bean);
						}
					} else if ("-2".equals(jo.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						if(context instanceof CaisiZiliaoDetailActivity){
							if(!((Activity)context).isFinishing())
								((CaisiZiliaoDetailActivity)context).error(jo.getString("returnmsg"));
						}
					}else{
						DensityUtil.dismissDialog(progressDialog);
						// Any other code shows the server's returnmsg; if that key is absent,
						// getString throws and no toast appears.
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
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
		// 创建请求
        MyJsonObjectRequest stringRequest = new 
        	MyJsonObjectRequest("http://server.example/genii/WealthDocument/getDocumentDetail.php", params,listener, errorListener,context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// There are no body parameters; token and document_id travel in params.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		// The timeout is 15 s with one retry; a multiplier of 1.0 makes Volley add the current
		// timeout to itself, so the retry waits 30 s.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, 1, 1.0f));

		mQueue.add(stringRequest);
	}
	
	/**
	 * 编码参数
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, String> entry = it.next();
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// appendQueryParameter percent-encodes each value, and the pairs come out in HashMap
		// order, for example token=abc&document_id=42 or the reverse.
		return builder.build().getEncodedQuery();
	}
	}
