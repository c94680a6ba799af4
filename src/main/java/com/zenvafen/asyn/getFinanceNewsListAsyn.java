/*
 * Fetches a page of finance news entries and returns them to FinancebulletinActivity through
 * firstpagetwo, with a progress dialog covering the request. postHttp turns the token, page and
 * limit into a query string via appendParameter. It then queues a Volley request whose success
 * listener parses "courselist" into hotListBean objects and whose error listener shows a
 * no-network toast. The hotbean and list fields are shared by every response handled by the
 * instance.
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
import com.zenvafen.homeutil.FinancebulletinActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getFinanceNewsListAsyn {
	private Context context;  
	private ProgressDialog progressDialog;
	/**
	 * Reassigned to a fresh bean for each array element, while the list keeps the references.
	 */
	hotListBean hotbean;
	/**
	 * Appended to on each success and never cleared, so repeated postHttp calls on one instance
	 * hand the activity earlier pages too.
	 */
	List<hotListBean> list= new ArrayList<hotListBean>();

	
	public getFinanceNewsListAsyn(Context context) {
        this.context = context;  
    }  
	/**
	    * http请求
	    */
	   @SuppressWarnings("deprecation")
	public void postHttp(RequestQueue mQueue,String limit,String page) {

		progressDialog=new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Applied after show() so it replaces the dialog's own layout.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
		
		String newsUrl = "http://route.showapi.com/213-3";
		// 所有可变参数放入到请求参数中去
		Map<String, String> params = new HashMap<>();
		params.put("token", SPFUtile.getSharePreferensFinals("token",context));
		params.put("page", page);
		params.put("limit", limit);

		// With page "1" and limit "10" this yields something like "token=t1&page=1&limit=10", in
		// the order the HashMap sets.
		String mUrl = appendParameter(newsUrl, params);
		//回调
		Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				 JSONObject jo = response;
              try {
				// Only a string "0" matches; numeric codes fall through to the "-1" test, which
				// also compares strings.
				if ("0".equals(jo.get("returncode"))) {
					JSONArray ja_mop=(JSONArray) jo.get("courselist");
					for (int i = 0; i < ja_mop.length(); i++) {
						hotbean = new hotListBean();  
						hotbean.setCourse_id(ja_mop.getJSONObject(i).optString("course_id","")); 
						hotbean.setTitle(ja_mop.getJSONObject(i).optString("title",""));  
						hotbean.setPic_path(ja_mop.getJSONObject(i).optString("pic_path",""));  
						hotbean.setCourse_brief(ja_mop.getJSONObject(i).optString("course_brief",""));  
						hotbean.setCodname(ja_mop.getJSONObject(i).optString("codname",""));  
						hotbean.setCourse_type(ja_mop.getJSONObject(i).optString("course_type",""));  
						hotbean.setClicknum(ja_mop.getJSONObject(i).optString("clicknum",""));  
						hotbean.setTeacher_name(ja_mop.getJSONObject(i).optString("teacher_name",""));  
						hotbean.setCreate_time(ja_mop.getJSONObject(i).optString("create_time",""));  
						// The gold_cost value is stored via setGold_status and defaults to "".
						hotbean.setGold_status(ja_mop.getJSONObject(i).optString("gold_cost",""));
						list.add(hotbean);
					}  
					// Only a FinancebulletinActivity that is not finishing gets the list; other
					// contexts receive nothing.
					if (context instanceof FinancebulletinActivity && !((Activity) context).isFinishing()) {
						 ((FinancebulletinActivity)context).firstpagetwo(list);
					}
					
				}else if ("-1".equals(jo.get("returncode"))) {
					// Codes other than "0" and "-1" produce no message, and the dialog is already
					// gone.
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
				// Any Volley error, whatever its cause, ends with this single toast.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();			
			}
		};
		
		//请求
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/geniifront/getFinanceNewsList.php",mUrl,listener,error,context){
			
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
			
				Map<String, String> map = new HashMap<>();
				
				return map;
			}
		};
		// The first try waits 15000 ms, then one retry waits 30000 ms, because the multiplier adds
		// 1.0 times the current timeout.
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
	       // Drops the base URI and returns only the key=value pairs.
	       return builder.build().getQuery();
	   }
}
