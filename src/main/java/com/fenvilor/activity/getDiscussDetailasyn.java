/*
 * Loads one discussion and its comments by id, then passes both to a CaiSiWenDaDetailActivity.
 * postHttp always shows a progress dialog, builds a query from the saved token and the id, and
 * queues a Volley request. The response listener parses commentList into getDiscussDetailModel
 * objects in the list field. It reads the header fields from the discuss object and calls getInfor
 * with them. Network failures only close the dialog and show a toast, so no callback reaches the
 * activity.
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

//获取讨论区详情
public class getDiscussDetailasyn {
	
	/**
	 * Holds the id from the latest postHttp call, and that value is what goes into the query.
	 */
	private String discuss_ids;
	private ProgressDialog progressDialog;
	/**
	 * Receives each parsed comment in commentList order and is passed whole to getInfor.
	 */
	private List<getDiscussDetailModel> list=new ArrayList<getDiscussDetailModel>();
	private Context context=null;
	
	
	public getDiscussDetailasyn(Context context) {
		this.context = context;
	}
	
	/**
	 * Unlike the list request, this one always shows the dialog. Results come back only through
	 * the listeners below.
	 */
	public void postHttp(RequestQueue mQueue,String discuss_id)
	{
		discuss_ids=discuss_id;
		progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		
	    // Only the query part of this base is used, since appendParameter returns the query alone.
	    String urlString="http://route.showapi.com/213-3";
	    final Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("discuss_id", discuss_ids);
        final String url = appendParameter(urlString, map);
	    Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
	    	@Override
	    	public void onResponse(JSONObject response) 
	    	{
	    		// The dialog is closed before parsing, so later parse failures leave no dialog
	    		// open.
	    		DensityUtil.dismissDialog(progressDialog);
	    		JSONObject jo=response;
	    		try {
					// The returncode must be the string "0", and any other value, including a
					// numeric 0, takes the else branch.
					if("0".equals(jo.get("returncode")))
					{
						// Both discuss and commentList must exist. A missing key throws
						// JSONException into the catch below, which shows a failure toast.
						JSONObject jsonObject=(JSONObject)jo.get("discuss");
						JSONArray ja=(JSONArray)jo.get("commentList");
						for(int i=0;i<ja.length();i++)
						{
							getDiscussDetailModel model=new getDiscussDetailModel();
							model.setClickgoodcount(ja.getJSONObject(i).optInt("clickgoodcount",0));
							model.setComment(ja.getJSONObject(i).optString("comment",""));
							model.setComment_id(ja.getJSONObject(i).optString("comment_id",""));
							model.setComment_score(ja.getJSONObject(i).optString("comment_score",""));
							model.setCreatetime(ja.getJSONObject(i).optString("createtime",""));
							model.setIsanonymous(ja.getJSONObject(i).optString("isanonymous",""));
							model.setIsbest(ja.getJSONObject(i).optString("isbest",""));
							model.setIsclickgood(ja.getJSONObject(i).optInt("isclickgood",0));
							// Without an explicit default, optInt still yields 0 when memid is
							// missing.
							model.setMemid(ja.getJSONObject(i).optInt("memid"));
							model.setMemno(ja.getJSONObject(i).optString("memno",""));
							model.setTo_memno(ja.getJSONObject(i).optString("to_memno",""));
							model.setModifytime(ja.getJSONObject(i).optString("modifytime",""));
							model.setModule(ja.getJSONObject(i).optString("module",""));
							model.setModule_id(ja.getJSONObject(i).optInt("module_id",0));
							model.setTo_comment_id(ja.getJSONObject(i).optString("to_comment_id",""));
							model.setMemimg(ja.getJSONObject(i).optString("memimg",""));
							list.add(model);
						}	
						// There is no fallback here, unlike the list request. A missing or invalid
						// content throws after all comments have been parsed, so getInfor is
						// skipped and the failure toast is shown.
						JSONArray jsonArray=new JSONArray(jsonObject.optString("content",""));
				    	// Delivery happens only to a CaiSiWenDaDetailActivity that is not
				    	// finishing. Header counts and flags use optInt, so missing ones arrive as
				    	// 0.
				    	if(context instanceof CaiSiWenDaDetailActivity)
				    	{
				    		 if(!((Activity)context).isFinishing())
				    			 ((CaiSiWenDaDetailActivity)context).getInfor(jsonObject.optString("title","").toString(),list,jsonObject.optString("memimg",""),jsonObject.optString("pic_path",""),jsonObject.optInt("commentcount"),jsonObject.optInt("goodcount"),jsonObject.optString("memno",""),jsonObject.optInt("isclickgood"),jsonArray,jsonObject.optString("tagname",""),jsonObject.optString("createtime",""));
				    	
				    	}
					}else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// This is reached for any JSON error in the success branch, including a
					// missing returnmsg on the else path.
					Toast.makeText(context, "获取数据失败", Toast.LENGTH_SHORT).show();
				}
	    	}
	      };
	      // Only the dialog and a no-network toast are handled here, and the activity gets no
	      // error callback.
	      Response.ErrorListener errorListener =new Response.ErrorListener() {
	    	@Override
	    	public void onErrorResponse(VolleyError error) {
	    		DensityUtil.dismissDialog(progressDialog);
	    		Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
	    	}
	      };
	      // The endpoint and the built query go in as separate arguments. The getParams override
	      // adds nothing.
	      MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://api.example/genii/discuss/getDiscussDetail.php",
	    			url, listener, errorListener,context) {
	    		@Override
	    		protected Map<String, String> getParams() throws AuthFailureError 
	    		{
	    			Map<String, String> map = new HashMap<String, String>();
	    			return map;
	    		}
	    	};

	    	// Each attempt gets 15000 ms, with Volley's default retry count and backoff.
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
		// Keys and values are encoded by Uri.Builder, and the decoded query is returned. Parameter
		// order follows HashMap iteration.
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
