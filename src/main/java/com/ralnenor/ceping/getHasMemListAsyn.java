/*
 * Fetches a class's member list for scoring and hands it to GiveStudentScoreActivity. postHttp
 * shows a modal progress dialog, builds an encoded query from the stored token and the class id,
 * and queues a Volley request. The success listener parses memList into getMemListBean objects
 * collected in the shared list_bean field and calls delScuess. The error listener only dismisses
 * the dialog and shows a no-network toast. Both listeners run after postHttp returns, so they rely
 * on the progressDialog and context fields rather than locals.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.net.Uri.Builder;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class getHasMemListAsyn {

	String class_ids;
	String limits;
	String pages;
	/**
	 * Created once per instance and never cleared here, so a second successful postHttp on the
	 * same object appends to the members from the first.
	 */
	List<getMemListBean> list_bean = new ArrayList<getMemListBean>();
	private ProgressDialog progressDialog;
	private Context context;
	
	public getHasMemListAsyn(Context context){
		this.context=context;
	}
	
	public void postHttp(RequestQueue mQueue,String class_id) {
		
		class_ids=class_id;
	
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show(); 

        // Set after show() because ProgressDialog installs its own layout when it is first shown,
        // and that layout would replace a view set earlier.
        progressDialog.setContentView(DensityUtil.getView(context,"正在上传数据"));
	  	String url_two="http://route.showapi.com/213-3";
	  	Map<String, String> map_two = new HashMap<String, String>();
		map_two.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map_two.put("class_id", class_id);
		// Only the query part is used; the base address just seeds the Uri builder, so params_two
		// looks like token=...&class_id=... with URL-encoded values.
		String params_two = appendParameter(url_two, map_two);
		
		Response.Listener<JSONObject> listener_two = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject arg0) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos =arg0;
				try {
					// jos.get throws JSONException when returncode or memList is absent; the catch
					// below only prints it, with the dialog already dismissed and no callback
					// made.
					if("0".equals(jos.get("returncode"))){
					JSONArray member=(JSONArray)jos.get("memList");
					for(int i = 0;i<member.length();i++){
						getMemListBean bean_two=new getMemListBean();
						bean_two.setTo_memid(member.getJSONObject(i).optString("to_memid", ""));
						bean_two.setMemno(member.getJSONObject(i).optString("memno", ""));
						bean_two.setMemimg(member.getJSONObject(i).optString("memimg", ""));
						bean_two.setTeacher_memid(member.getJSONObject(i).optString("teacher_memid", ""));
						bean_two.setMemid(member.getJSONObject(i).optString("memid", ""));
						bean_two.setIs_evaluate(member.getJSONObject(i).optString("is_evaluate", ""));
						list_bean.add(bean_two);
					}
					// Only a live GiveStudentScoreActivity receives the list; any other context,
					// or one that is finishing, gets no callback.
					if(context instanceof GiveStudentScoreActivity){
						if(!((Activity) context).isFinishing()){
							((GiveStudentScoreActivity) context).delScuess(list_bean);
						}
					}
					}else{
						
						Toast.makeText(context,jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		
		};
	
		
		Response.ErrorListener errorListener_two = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError e) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context,R.string.app_nonetwork,Toast.LENGTH_SHORT).show();
			}
		};
		

		MyJsonObjectRequest stringRequest_two = new MyJsonObjectRequest(
				 "http://api.example/genii/memevaluation/getHasMemList.php",
				params_two,listener_two, errorListener_two,context) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError  {
				Map<String, String> map=new HashMap<String, String>();
				return map;
			}
		};
		// A 15000 ms first timeout, one retry and a multiplier of 1.0: Volley grows the timeout by
		// timeout × multiplier, so the retry waits 15000 + 15000 = 30000 ms.
		stringRequest_two.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest_two);
	}
	
	
	// Returns only the encoded query part built from the parameters
	private String appendParameter(String url, Map<String, String> params) {  
        Uri uri = Uri.parse(url);  
        Builder builder = uri.buildUpon();  
        Iterator<Entry<String, String>> it = params.entrySet().iterator();  
        while (it.hasNext()) {  
            Entry<String, String> entry = it.next();  
            builder.appendQueryParameter(entry.getKey(), entry.getValue());  
        }  
        return builder.build().getQuery();  
    }
}
