/*
 * Fetches one page of invitation records for the saved token and invitation code, shows a blocking
 * progress dialog while the request runs, and hands the parsed rows plus two totals to
 * YQLBActivity. postHttp builds a query string with appendParameter and wires a success listener
 * and an error listener, each of which dismisses the dialog first. It then queues a Volley request
 * on the caller's queue.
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
import com.zenvafen.homeutil.YQLBActivity;
import com.zenvafen.model.YQLBModel;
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
 * 类说明:邀请列表
*/
public class YQLBasyn {
	private Context context;  
	private ProgressDialog progressDialog;
	/**
	 * Nothing clears this list, so a second postHttp on the same instance delivers the earlier
	 * rows again, followed by the new ones.
	 */
	private List<YQLBModel> models=new ArrayList<YQLBModel>();
	private String limits;
	private String pages;
	
	public YQLBasyn(Context context) {
        this.context = context;  
    }  
	/**
	    * http请求
	    */
	   @SuppressWarnings("deprecation")
	public void postHttp(RequestQueue mQueue,String limit,String page) {
		 this.limits=limit;
		 this.pages=page;
		progressDialog=new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Set after show() so the custom view replaces the layout the dialog builds when it is
		// first shown.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
		String newsUrl = "http://route.showapi.com/213-3";
		// 所有可变参数放入到请求参数中去
		Map<String, String> params = new HashMap<>();
		// Token and invitation code come from shared preferences; because params is a HashMap, the
		// parameter order in the query is not fixed.
		params.put("token", SPFUtile.getSharePreferensFinals("token",context));
		params.put("limit", limits);
		params.put("page", pages);
		params.put("invitationcode", SPFUtile.getSharePreferensFinals("invitationcode",context));
		// Example: token=t1, limit=10, page=2, invitationcode=c9 gives a string such as
		// "limit=10&page=2&token=t1&invitationcode=c9".
		String mUrl = appendParameter(newsUrl, params);
		//回调
		Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				 JSONObject jos = response;
              try {
				// The returncode must be the JSON string "0", because a numeric 0 is an Integer
				// and never equals the String; a missing key throws into the catch below.
				if ("0".equals(jos.get("returncode"))) {
					JSONArray ja=(JSONArray) jos.get("list");
					for (int i = 0; i < ja.length(); i++) {
						YQLBModel model=new YQLBModel();
						
						model.setInvitationcode(ja.getJSONObject(i).optString("invitationcode",""));
						model.setInvite_memno(ja.getJSONObject(i).optString("invite_memno",""));
						model.setInvitesecondnum(ja.getJSONObject(i).optString("invitesecondnum",""));
						// optInt truncates and coerces, so 3.7 becomes "3", the string "5" becomes
						// "5", and a missing or unparsable value becomes "0".
						model.setInvitesecondprice(ja.getJSONObject(i).optInt("invitesecondprice",0)+"");
						model.setStatus(ja.getJSONObject(i).optString("status",""));
						model.setCreatetime(ja.getJSONObject(i).optString("createtime",""));
						models.add(model);
					}
					
					// Results go only to a YQLBActivity that is not finishing, and any other
					// context gets no callback; if invitenum or goldRicePrice is missing, getInt
					// throws and the activity receives nothing.
					if (context instanceof YQLBActivity && !((Activity) context).isFinishing()) {
						 ((YQLBActivity)context).getinfor(models,jos.getInt("invitenum")+"",jos.getInt("goldRicePrice")+"");
					}
					
				}else if ("-1".equals(jos.get("returncode"))) {
					// Any returncode other than "0" or "-1" leaves the dialog closed with no
					// message.
					DensityUtil.dismissDialog(progressDialog);
					Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();	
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
				// Every Volley failure, including a timeout after the retry, shows the same
				// no-network text.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();			
			}
		};
		
		//请求
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/invite/inviteList.php",mUrl,listener,error,context){
			
			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
			
				Map<String, String> map = new HashMap<>();
				
				return map;
			}
		};
		// The first attempt times out after 15000 ms, and the single retry gets 15000 + 15000 ×
		// 1.0 = 30000 ms.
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
	       // Only the query part is returned; the base URI just seeds the builder and is dropped.
	       return builder.build().getQuery();
	   }
}
