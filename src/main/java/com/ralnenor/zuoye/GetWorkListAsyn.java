/*
 * Fetches one page of homework for the list screen. postHttp sends the token, type, class and
 * teacher filters, page, limit and keyword as a query string in a Volley JSON request. On
 * returncode "0" each workList entry becomes a WorkListModel, and the list goes to
 * CaiSiZuoyeActivity. It is delivered through sp_classlist when type is "new" and through
 * sp_classlisttwo otherwise. Returncode "-1" shows the server message, and a parse failure is only
 * logged.
 */
package com.ralnenor.zuoye;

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
import com.zenvafen.model.WorkListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 作业首页异步
 */

public class GetWorkListAsyn {
	private ProgressDialog progressDialog;
	/**
	 * The list is kept for the life of the instance and only appended to. Using one instance for
	 * page 1 and then page 2 hands the activity both pages in a single list.
	 */
	private List<WorkListModel> list = new ArrayList<WorkListModel>();
	private Context context;
	public GetWorkListAsyn(Context context){
		this.context = context;
	}
	/**
	 * type is final because the response callback reads it later to choose the activity method. It
	 * must be non-null, since the callback calls equals on it.
	 */
	public void postHttp(RequestQueue mQueue,final String type,String class_id,String teacher_mem_ids,String page,String limit,String keyword) {
		//初始化系统自带的等待框
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		final String url = "http://route.showapi.com/213-3";
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("type", type);//new：新作业，其他：历史作业
		map.put("class_id", class_id);//筛选，按照班级
		map.put("teacher_mem_ids", teacher_mem_ids);//筛选，按照老师
		map.put("page", page);//要查询的页数
		map.put("limit", limit);//每页限制记录数
		map.put("keyword", keyword);//查询关键字
		// With type "new", page "1" and limit "10", the query holds pairs such as
		// "type=new&page=1&limit=10" plus the others, in no fixed order.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				// Closing the dialog first means every reply dismisses it, including codes other
				// than "0" or "-1".
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray)jos.get("workList");
						for(int i=0;i<ja.length();i++){
							WorkListModel bean = new WorkListModel();
							// Every value is read as a string, even a numeric one: a JSON 12
							// becomes "12". A missing id, memid, class, weight or score falls back
							// to "0" rather than an empty string.
							bean.setWork_id(ja.getJSONObject(i).optString("work_id", "0"));
							bean.setWork_title(ja.getJSONObject(i).optString("work_title", ""));
							bean.setWork_content(ja.getJSONObject(i).optString("work_content", ""));
							bean.setFile_path(ja.getJSONObject(i).optString("file_path", ""));
							bean.setFile_type(ja.getJSONObject(i).optString("file_type", ""));
							bean.setCreatetime(ja.getJSONObject(i).optString("createtime", ""));
							bean.setTeacher_mem_ids(ja.getJSONObject(i).optString("teacher_mem_ids", ""));
							bean.setMemid(ja.getJSONObject(i).optString("memid", "0"));
							bean.setClass_id(ja.getJSONObject(i).optString("class_id", "0"));
							bean.setTeacher_weight(ja.getJSONObject(i).optString("teacher_weight", "0"));
							bean.setScore(ja.getJSONObject(i).optString("score", "0"));
							bean.setMemno(ja.getJSONObject(i).optString("memno", ""));
							bean.setFile_type_name(ja.getJSONObject(i).optString("file_type_name", ""));
							// Unlike the other numeric fields, a missing count becomes an empty
							// string, not "0".
							bean.setCount(ja.getJSONObject(i).optString("count", ""));
							list.add(bean);
						}
						// The match is exact and case-sensitive, so "New" or any other value
						// routes the list to sp_classlisttwo.
						if(type.equals("new")){
							if(context instanceof CaiSiZuoyeActivity && !((Activity) context).isFinishing()){
								((CaiSiZuoyeActivity) context).sp_classlist(list);
							}
						}else{
							if(context instanceof CaiSiZuoyeActivity && !((Activity) context).isFinishing()){
								((CaiSiZuoyeActivity) context).sp_classlisttwo(list);
							}
						}
					}else if("-1".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// A parse failure here is only logged. The dialog is already closed, so the
					// screen stays unchanged with no message.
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
		MyJsonObjectRequest stringRequest;
		stringRequest = new MyJsonObjectRequest("http://api.example/genii/work/getWorkList.php",params, listener,
				errorListener,context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// Each attempt times out after 15000 ms, and Volley retries once with backoff multiplier
		// 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));
		mQueue.add(stringRequest);
	}
	/**
	 * Builds on the given url but returns only the percent-encoded query. For example, keyword "a
	 * b" appears as "keyword=a%20b".
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		// 遍历param
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// 增加query参数
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
