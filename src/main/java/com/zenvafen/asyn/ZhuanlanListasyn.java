/*
 * Loads the column list for one class_id and passes it to ZhuanlanListActivity, showing a progress
 * dialog until a response or an error arrives. postHttp encodes the token, the class_id and empty
 * page and limit values into a query string, registers listeners, and queues a Volley request with
 * a 15-second first timeout and one retry. Parsed ColumnListModel entries go into the
 * columnListModels field, which persists across calls on the same instance.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.homeutil.ZhuanlanListActivity;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类说明:专栏列表
*/
public class ZhuanlanListasyn {
	private Context context;  
	private ProgressDialog progressDialog;
	/**
	 * Nothing clears this list, so it grows with each successful response on the instance, and the
	 * activity receives the whole accumulated list.
	 */
	List<ColumnListModel> columnListModels=new ArrayList<ColumnListModel>();
	
	public ZhuanlanListasyn(Context context) {
        this.context = context;  
    }  
	/**
	    * http请求
	    */
	   @SuppressWarnings("deprecation")
	public void postHttp(RequestQueue mQueue,String class_id) {

		progressDialog=new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
		
		String newsUrl = "http://route.showapi.com/213-3";
		// 所有可变参数放入到请求参数中去
		Map<String, String> params = new HashMap<>();
		params.put("token", SPFUtile.getSharePreferensFinals("token",context));
		// Page and limit are sent as empty values, so the query carries "page=" and "limit="
		// rather than leaving them out.
		params.put("page", "");
		params.put("limit", "");
		params.put("class_id", class_id);
		// For example, token "t1" and class_id "7" yield "token=t1&page=&limit=&class_id=7", with
		// the pairs in HashMap order.
		String mUrl = appendParameter(newsUrl, params);
		//回调
		Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				 JSONObject jo = response;
              try {
				// A match requires the string "0"; a numeric returncode falls into the else branch
				// below.
				if ("0".equals(jo.get("returncode"))) {
					// The cast requires columnList to be a JSON array.
					JSONArray columnList=(JSONArray) jo.get("columnList");
					if(!TextUtils.isEmpty(columnList.toString())){
					for (int i = 0; i < columnList.length(); i++) {
						ColumnListModel columnListModel=new ColumnListModel();
						// Each field falls back to "" when it is missing or null.
						columnListModel.setColumn_id(columnList.getJSONObject(i).optString("column_id","")); 
						columnListModel.setColumn_name(columnList.getJSONObject(i).optString("column_name","")); 
						columnListModel.setPic_path(columnList.getJSONObject(i).optString("pic_path","")); 
						columnListModel.setSubhead(columnList.getJSONObject(i).optString("subhead","")); 
						columnListModels.add(columnListModel);
					}}
					// An empty columnList still triggers the callback, passing whatever the list
					// already holds.
					if (context instanceof ZhuanlanListActivity && !((Activity) context).isFinishing()) {
						 ((ZhuanlanListActivity)context).successValues(columnListModels);
					}
					
				}else {
					// Every code other than "0" lands here; a missing returnmsg throws into the
					// catch, so no toast appears.
					DensityUtil.dismissDialog(progressDialog);
					Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();	
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			}

			
		};
		//异常情况
		Response.ErrorListener  error=new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				// The same text is shown for all Volley errors alike.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();			
			}
		};
		
		//请求
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/geniiCustom/getColumnList.php",mUrl,listener,error,context){
			
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
			
				// This empty map means no extra form fields are supplied through getParams.
				Map<String, String> map = new HashMap<>();
				
				return map;
			}
		};
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));
		//添加网络请求
		mQueue.add(stringRequest);
		}
	   /**
	    * 拼接查询参数字符串
	    */
	   private String appendParameter(String uri, Map<String, String> params) {
	       Uri oriUri = Uri.parse(uri);
	       Uri.Builder builder = oriUri.buildUpon();
	       Set<Map.Entry<String, String>> entrys = params.entrySet();
	       for (Map.Entry<String, String> entry : entrys) {
	           builder.appendQueryParameter(entry.getKey(), entry.getValue());
	       }
	       // Returns just the query string, without scheme, host or path.
	       return builder.build().getQuery();
	   }
}
