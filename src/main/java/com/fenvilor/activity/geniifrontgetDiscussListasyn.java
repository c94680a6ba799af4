/*
 * Fetches one page of discussion list entries from the server and hands them to a WenDaActivity.
 * postHttp reads the saved token, packs it with the paging arguments into a query string, and
 * queues a Volley request. The response listener turns each discussList element into a
 * DiscussListModel, adds it to the list field and passes that list to getInfor. The error listener
 * calls errorwd instead. Results arrive only through these listeners, after postHttp has returned.
 */
package com.fenvilor.activity;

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
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//获取讨论列表
public class geniifrontgetDiscussListasyn {

	/**
	 * Created only when postHttp is called with visi 0, so it can still be null when the listeners
	 * dismiss it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Filled by the response listener; this same list object is what getInfor receives.
	 */
	private List<DiscussListModel> list=new ArrayList<DiscussListModel>();
	private Context context=null;
	
	
	public geniifrontgetDiscussListasyn(Context context) {
		this.context = context;
	}
	
	/**
	 * A visi of 0 shows a blocking progress dialog, and any other value fetches silently. The
	 * method only queues the request and returns at once.
	 */
	public void postHttp(RequestQueue mQueue, final String type,final String class_id,final String page,final String limit,int visi)
	{
		if(visi==0){
				progressDialog = new ProgressDialog(context);
		        progressDialog.setIndeterminate(true);
		        progressDialog.setCancelable(true);
		        progressDialog.setCanceledOnTouchOutside(false);
		        progressDialog.show();
		        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
	        }
	    // Only the query part of this base survives, because appendParameter returns just the
	    // query, not a full URL.
	    String urlString="http://route.showapi.com/213-3";
	    final Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("type", type);
        map.put("class_id", class_id);
        map.put("page",page);
        map.put("limit", limit);
        final String url = appendParameter(urlString, map);
	    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
	    	@Override
	    	public void onResponse(JSONObject response) 
	    	{
	    		DensityUtil.dismissDialog(progressDialog);
	    		JSONObject jo=response;
	    		try {
					// The returncode must arrive as the string "0", because a numeric 0 fails
					// equals and falls to the else branch. A missing key throws JSONException,
					// which is caught below and only printed.
					if("0".equals(jo.get("returncode")))
					{
						JSONArray ja=(JSONArray)jo.get("discussList");
						for(int i=0;i<ja.length();i++)
						{
							DiscussListModel model=new DiscussListModel();
							model.setClass_id(ja.getJSONObject(i).optString("class_id",""));
							model.setCommentcount(ja.getJSONObject(i).optString("commentcount",""));
							JSONArray jsonArray;
							try {
								// content carries JSON array text inside a string. If it is
								// missing, optString gives "", the parse throws, and the model
								// gets an empty array instead of failing the whole page.
								jsonArray=new JSONArray(ja.getJSONObject(i).optString("content",""));
							} catch (JSONException ce) {
								jsonArray=new JSONArray();
							}
							model.setContent(jsonArray);
							model.setCreatetime(ja.getJSONObject(i).optString("createtime",""));
							model.setDiscuss_id(ja.getJSONObject(i).optString("discuss_id",""));
							model.setGold_amt(ja.getJSONObject(i).optString("gold_amt",""));
							model.setGold_status(ja.getJSONObject(i).optString("gold_status",""));
							model.setGoodcount(ja.getJSONObject(i).optString("goodcount",""));
							model.setIspublic(ja.getJSONObject(i).optString("ispublic",""));
							model.setMemid(ja.getJSONObject(i).optString("memid",""));
							model.setMemimg(ja.getJSONObject(i).optString("memimg",""));
							model.setMemno(ja.getJSONObject(i).optString("memno",""));
							model.setPic_path(ja.getJSONObject(i).optString("pic_path",""));
							model.setTag(ja.getJSONObject(i).optString("tag",""));
							model.setTagname(ja.getJSONObject(i).optString("tagname",""));
							model.setTitle(ja.getJSONObject(i).optString("title",""));
							list.add(model);
						}
						// Parsed entries are delivered only when the context is a WenDaActivity
						// that is not finishing. With any other context, the list fills and
						// nothing else happens.
						if(context instanceof WenDaActivity)
				    	{
				    		 if(!((Activity)context).isFinishing())
				    			 ((WenDaActivity)context).getInfor(list);
							 
				    	}
					}else {
						if(visi==0){
							DensityUtil.dismissDialog(progressDialog);
						}
						// getString throws if returnmsg is absent, and that ends in the
						// printStackTrace below without a toast.
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					
					e.printStackTrace();
				}
	    	}
	      };
	      // On network or HTTP failure, the dialog is closed, WenDaActivity gets errorwd so it can
	      // reset its state, and a no-network toast is shown.
	      Response.ErrorListener errorListener =new Response.ErrorListener() {
	    	@Override
	    	public void onErrorResponse(VolleyError error) {
	    		DensityUtil.dismissDialog(progressDialog);
	    		if(context instanceof WenDaActivity)
	    			((WenDaActivity)context).errorwd();
	    		Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
	    	}
	      };
	      // The endpoint and the query string built above go in as separate arguments.
	      MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/geniifront/getDiscussList.php",
	    			url, listener, errorListener,context) {
	    		@Override
	    		protected Map<String, String> getParams() throws AuthFailureError 
	    		{
	    			// This override supplies no parameters of its own, so the request's parameters
	    			// come only from the query string.
	    			Map<String, String> map = new HashMap<String, String>();
	    			return map;
	    		}
	    	};

	    	// The timeout is 15000 ms per attempt, and the retry count and backoff are Volley's
	    	// defaults.
	    	stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
	    			DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
	    			DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	    	mQueue.add(stringRequest);
	}
	/*
	 * params 存放请求参数的 map对象
	 */
	private String appendParameter(String url, Map<String, String> params) 
	{
		// Each key and value is encoded by Uri.Builder, and getQuery returns the decoded query.
		// Entry order follows HashMap iteration, so parameter order is not fixed.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Set<Entry<String, String>> entrySet = params.entrySet();
		for (Entry<String, String> entry : entrySet)
		{
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
	
	 
	
	
	
	
}
