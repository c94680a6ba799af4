/*
 * Fetches one page of comments for a live stream and hands them to a LiveBackStreamingActivity.
 * postHttp shows a progress dialog and builds the parameters as an encoded query string. It sends
 * them through a MyJsonObjectRequest on the caller's queue and dismisses the dialog in both the
 * success and error listeners. A successful response is turned into getLiveCommentBean objects
 * collected in the instance list, which is then passed to the activity's comment method; failures
 * call error or errorcomment and show a toast.
 */
package com.ralnenor.live;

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
 * 获取评论列表
 */
public class getLiveCommentAsyn {
	/**
	 * Serves as the parent of the dialog and toasts, and as the callback target when it is a
	 * LiveBackStreamingActivity.
	 */
	private Context context;

	private ProgressDialog progressDialog;
	getLiveCommentBean bean;
	/**
	 * Lives on the instance and is not cleared here, so a second postHttp on the same object
	 * appends the new page after the beans already held.
	 */
	List<getLiveCommentBean> list = new ArrayList<getLiveCommentBean>();
	String limits;

	public getLiveCommentAsyn(Context context) {
		super();
		this.context = context;
	}
/**
 * 
 * @param mQueue 请求队列
 * @param limit 条数
 * @param page	页码
 * @param live_id	直播ID
 * @param class_id	精彩片段id
 */
	public void postHttp(RequestQueue mQueue,String limit,String page,String live_id,String class_id) {
		// The dialog is created per call and stays up until one of the two listeners dismisses it;
		// Back can still cancel it earlier.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);// 设置此进度对话框是否显示进度
		progressDialog.setCancelable(true);// 设置是否可以通过点击Back键取消
		progressDialog.setCanceledOnTouchOutside(false);// 设置在点击Dialog外无法取消Dialog
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		// This address is only a base for Uri.Builder; appendParameter returns just the query
		// part, so this host never reaches the request.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",
				SPFUtile.getSharePreferensFinals("token", context));
		map.put("page", page);
		map.put("limit", limit);
		map.put("live_id", live_id);
		// class_id is sent only when non-null and non-empty; the other values are always put, even
		// if null.
		if (!TextUtils.isEmpty(class_id)) {
			map.put("class_id", class_id);
		}

		// For example, page "1", limit "10" and live_id "7" give something like
		// "token=...&page=1&limit=10&live_id=7", in HashMap order and URL-encoded.
		String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed first so that every branch below, including a JSONException, leaves no
				// dialog on screen.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Only a JSON string "0" matches, since a numeric 0 would come back as an
					// Integer; a missing key makes get throw and ends in the catch.
					if ("0".equals(jo.get("returncode"))) {
						JSONArray ja =(JSONArray) jo.get("commentList");
						
						// Absent fields in an element become empty strings through optString, so
						// each bean has non-null values.
						for (int i = 0; i < ja.length(); i++) {
							bean=new getLiveCommentBean();
							bean.setComment_id(ja.getJSONObject(i).optString("comment_id", ""));
							bean.setComment(ja.getJSONObject(i).optString("comment", ""));
							bean.setCreateTime(ja.getJSONObject(i).optString("createtime", ""));
							bean.setMemno(ja.getJSONObject(i).optString("memno", ""));
							bean.setFilepath(ja.getJSONObject(i).optString("filepath", ""));
							list.add(bean);
						}
						// The list is delivered only when the context is that activity and it is
						// not finishing.
						if (context instanceof LiveBackStreamingActivity) {
							if (!((Activity) context).isFinishing()) {
								((LiveBackStreamingActivity) context).comment(list);
							}
						}
					} else {
						DensityUtil.dismissDialog(progressDialog);
						if (context instanceof LiveBackStreamingActivity) {
							if (!((Activity) context).isFinishing()) {
								((LiveBackStreamingActivity) context).error();
							}
						}
						// getString throws if returnmsg is absent, in which case the catch runs
						// and no toast is shown.
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Network errors, timeouts and HTTP failures land here after the retry policy runs
				// out.
				DensityUtil.dismissDialog(progressDialog);
				if (context instanceof LiveBackStreamingActivity) {
					if (!((Activity) context).isFinishing()) {
						((LiveBackStreamingActivity) context).errorcomment();
					}
				}
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		String url_path="http://api.example/genii/vod/getLiveComment.php";
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(url_path,
				params, listener, errorListener,context) {
			// 重写getParams()方法。POST版本号传递参数的时候就用getParams()，GET版本号的话传递参数用getUrl()
			@SuppressWarnings("unused")
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// The POST form body is empty; all parameters travel in the params string built
				// above.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Gives 15 seconds for the first try and one retry; with a multiplier of 1.0, Volley grows
		// the timeout to 30 seconds for that retry.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	/**
	 * Returns only the encoded query of url with each entry appended, e.g. {a=1, b=x y} gives
	 * "a=1&b=x%20y"; an empty map gives no query at all.
	 */
	@SuppressWarnings("unused")
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
