/*
 * Fetches every member of one group. postHttp shows a blocking progress dialog, builds a query
 * string from the stored token and the group id, and queues a Volley JSON request. On returncode
 * "0" the response listener turns each membersList entry into a TeacherListBean with type "0" and
 * hands the list to CaisiTiJiaoObjectActivity. Other codes show the server message, and network
 * errors show a no-network toast. Both callbacks close the dialog, so it stays up only while the
 * request is pending.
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
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取班级全部成员的异步
 */
public class GetAllMembersTwoAsyn {
	private ProgressDialog progressDialog;
	/**
	 * The list is created once per instance and only appended to. Calling postHttp twice on the
	 * same instance delivers the earlier members plus the new ones.
	 */
	List<TeacherListBean> list = new ArrayList<TeacherListBean>();
	private Context context;
	public GetAllMembersTwoAsyn(Context context){
		this.context = context;
	}
	public void postHttp(RequestQueue mQueue,String group_id) {
		//初始化系统自带的等待框
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// This must come after show(): the dialog builds its own layout when first shown, and that
		// layout would replace a view set earlier.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// Only the query part of this address survives appendParameter. The request itself goes to
		// the endpoint passed to MyJsonObjectRequest below.
		final String url = "http://route.showapi.com/213-3";
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("group_id", group_id);
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// jos.get throws JSONException when returncode is missing, which lands in the
					// catch below. The match is against the string "0", so a numeric 0 in the JSON
					// takes the else branch.
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONArray ja = (JSONArray)jos.get("membersList");
						for(int i=0;i<ja.length();i++){
							TeacherListBean  bean = new TeacherListBean();
							// optInt turns a missing or non-numeric memid into 0, and optString
							// turns a missing text field into an empty string, so a sparse member
							// entry still yields a bean.
							bean.setMemid(ja.getJSONObject(i).optInt("memid",0));
							bean.setTeacher_name(ja.getJSONObject(i).optString("mem_group_name", ""));
							bean.setGroup_id(ja.getJSONObject(i).optString("group_id", ""));
							bean.setJob_type(ja.getJSONObject(i).optString("job_type", ""));
							bean.setJob_name(ja.getJSONObject(i).optString("job_name", ""));
							bean.setJob_id(ja.getJSONObject(i).optString("job_id", ""));
							bean.setMemno(ja.getJSONObject(i).optString("memno", ""));
							bean.setType("0");
							list.add(bean);
						}
						// The reply can arrive after the activity has started finishing, or the
						// context may be another class. In either case delivery is skipped.
						if(context instanceof CaisiTiJiaoObjectActivity && !((Activity) context).isFinishing()){
							((CaisiTiJiaoObjectActivity) context).sp_classlist(list);
						}
					}else{
						Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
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
		stringRequest = new MyJsonObjectRequest("http://api.example/genii/groupManagement/getAllMembers.php",params, listener,
				errorListener,context) {
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			};
		};
		// Volley waits 15000 ms per attempt and retries once, with backoff multiplier 1.0.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,1,1.0f));
		mQueue.add(stringRequest);
	}
	/**
	 * Returns only the encoded query of the rebuilt URI, with each key and value percent-encoded.
	 * For example, token "t1" and group_id "5" give "token=t1&group_id=5", in HashMap iteration
	 * order.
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
