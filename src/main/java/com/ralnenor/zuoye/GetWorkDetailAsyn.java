/*
 * Loads one homework item together with its comments. postHttp shows a progress dialog and sends
 * the token and work_id through a Volley JSON request. On returncode "0" the top-level fields of
 * workDetail fill one GetWorkDetailBean, and each entry of its commentList fills another bean in
 * the list. Both go to CaisiZuoyeDetailActivity in a single call, so the screen gets the header
 * and the comments together. Returncode "-1" shows the server message, any other code only closes
 * the dialog, and network errors show a no-network toast.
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

/*
 * 作业主页面内容的异步
 */

public class GetWorkDetailAsyn {
	private ProgressDialog progressDialog;
	/**
	 * The comment list lives as long as the instance and is never cleared. A second postHttp on
	 * the same instance appends to the comments already delivered.
	 */
	private List<GetWorkDetailBean> list = new ArrayList<GetWorkDetailBean>();
	private Context context;
	public GetWorkDetailAsyn(Context context){
		this.context = context;
	}
	public void postHttp(RequestQueue mQueue,String work_id) {
		// 初始化系统自带的等待框
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		final String url = "http://route.showapi.com/213-3";
		final Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("work_id", work_id);
		// With token "t1" and work_id "7" the result is "token=t1&work_id=7" or the reverse,
		// because HashMap iteration order is not fixed.
		String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {

				// Dismissing first means every reply closes the dialog, including a code other
				// than "0" or "-1" and a parse failure.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					if("0".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
						JSONObject object  = jos.getJSONObject("workDetail");
						// getJSONArray throws if commentList is absent or not an array. The catch
						// then shows the parse-failure toast, and the activity receives nothing,
						// not even the work bean.
						JSONArray ja = object.getJSONArray("commentList");
						GetWorkDetailBean beantwo = new GetWorkDetailBean();
						// optInt also accepts numeric strings, so "work_id":"12" gives 12, while a
						// missing or non-numeric value gives 0.
						beantwo.setWork_id(object.optInt("work_id", 0));
						beantwo.setWork_title(object.optString("work_title", ""));
						beantwo.setWork_content(object.optString("work_content", ""));
						beantwo.setFile_path(object.optString("file_path", ""));
						beantwo.setCreatetime(object.optString("createtime", ""));
						beantwo.setTeacher_mem_ids(object.optString("teacher_mem_ids", ""));
						beantwo.setClass_id(object.optInt("class_id", 0));
						beantwo.setTeacher_weight(object.optInt("teacher_weight", 0));
						beantwo.setMemimg(object.optString("memimg", ""));//pic
						beantwo.setMemno(object.optString("memno", ""));//id
						beantwo.setScoreMemNum(object.optInt("scorememnum", 0));
						beantwo.setScore(object.optInt("score", 0));
						beantwo.setFile_type_name(object.optString("file_type_name", ""));
						beantwo.setMyscore(object.optInt("myscore", 0));
						beantwo.setSingle_file_type(object.optString("single_file_type", ""));
						beantwo.setMycomment(object.optString("mycomment", ""));//评论内容
						for(int i=0;i<ja.length();i++){
							// Each comment reuses GetWorkDetailBean, but only the comment fields
							// plus createtime, memid, memimg and memno are set. The work fields
							// stay null or 0.
							GetWorkDetailBean  bean = new GetWorkDetailBean();
							bean.setComment_id(ja.getJSONObject(i).optString("comment_id", ""));
							bean.setComment(ja.getJSONObject(i).optString("comment", ""));
							bean.setComment_score(ja.getJSONObject(i).optString("comment_score", ""));
							bean.setIsAnonymous(ja.getJSONObject(i).optString("isanonymous", ""));
							bean.setCreatetime(ja.getJSONObject(i).optString("createtime", ""));
							bean.setModifytime(ja.getJSONObject(i).optString("modifytime", ""));
							bean.setMemid(ja.getJSONObject(i).optInt("memid", 0));
							bean.setTo_comment_id(ja.getJSONObject(i).optString("to_comment_id", ""));
							bean.setModule_id(ja.getJSONObject(i).optString("module_id", ""));
							bean.setModule(ja.getJSONObject(i).optString("module", ""));
							bean.setIsBest(ja.getJSONObject(i).optString("isBest", ""));
							//评论人
							bean.setMemimg(ja.getJSONObject(i).optString("memimg", ""));//pic
							bean.setMemno(ja.getJSONObject(i).optString("memno", ""));//id
							list.add(bean);
						}
						// This guard skips delivery when the context is not the detail activity or
						// that activity is finishing, since the reply may arrive after the screen
						// has closed.
						if(context instanceof CaisiZuoyeDetailActivity && !((Activity) context).isFinishing()){
							((CaisiZuoyeDetailActivity) context).sp_classlist(list,beantwo);
						}
					}else if("-1".equals(jos.get("returncode"))){
						DensityUtil.dismissDialog(progressDialog);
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
		stringRequest = new MyJsonObjectRequest("http://api.example/genii/work/getWorkDetail.php",params, listener,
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
	 * The url argument only supplies a base for Uri.Builder, and just the query string is
	 * returned. Each key and value is percent-encoded, so a space in a value becomes %20.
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
