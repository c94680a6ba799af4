/*
 * Fetches a class's document list from the server and hands the parsed rows to a
 * CaisiDataActivity. postHttp shows a progress dialog, builds an encoded query string from the
 * token, class_id, type and keyword, and queues a JSON request. The response listener maps each
 * entry of documentlist to a WorkListModel and passes the rows to sp_classlist unless the activity
 * is finishing. Any returncode other than "0" shows the server's returnmsg as a toast, network
 * errors show a no-network toast, and the progress dialog is dismissed on every path.
 */
package com.ralnenor.ziliao;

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
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDocumentListAsyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Rows parsed from this instance's response. The callers shown make a new instance for each
	 * fetch, so rows from separate requests never mix.
	 */
	List<WorkListModel> list = new ArrayList<WorkListModel>();
	public GetDocumentListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(final RequestQueue mQueue, final String class_id,
			String type,String keyword) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The custom view is set after show(), because the dialog installs its own layout when
		// first shown, and that layout would otherwise replace this one.
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		// Serves only as a base for appendParameter, which returns just the encoded query part;
		// the request itself goes to the document list endpoint below.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		map.put("type", type);
		// The builder percent-encodes every value. The keyword arrives already encoded by the
		// caller, so it is encoded a second time here.
		map.put("keyword", keyword);
		// 中文编码问题
		String params = appendParameter(url, map);
	
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				DensityUtil.dismissDialog(progressDialog);
				JSONObject json = response;
				try {
					// json.get returns the raw value, so only a string "0" counts as success and a
					// numeric returncode falls through to the last branch. Codes "1", "2", "3" and
					// any other value all show returnmsg the same way.
					if ("0".equals(json.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						// A missing documentlist throws JSONException, which lands in the catch
						// below. optString fills any absent field with "".
						JSONArray documentArray = (JSONArray)json.get("documentlist");
						for (int i=0;i<documentArray.length();i++) {
							WorkListModel bean = new WorkListModel();
							bean.setZl_memno(documentArray.getJSONObject(i)
									.optString("memname", ""));
							bean.setFile_type(documentArray.getJSONObject(i)
									.optString("document_type", ""));
							bean.setZl_document_title(documentArray.getJSONObject(i)
									.optString("document_title", ""));
							bean.setZl_document_content(documentArray.getJSONObject(i)
									.optString("document_content", ""));
							bean.setZl_createtime(documentArray.getJSONObject(i)
									.optString("createtime", ""));
							bean.setZl_document_type_name(documentArray.getJSONObject(i)
									.optString("document_type_name", ""));
							bean.setZl_document_id(documentArray.getJSONObject(i)
									.optString("document_id", ""));
							list.add(bean);
						}
						//如果是list页面
						if(context instanceof CaisiDataActivity){
							if (!((Activity) context).isFinishing()) {
							((CaisiDataActivity)context).sp_classlist(list);
							}
						}
						
                       
					} else if ("1".equals(json.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,
								json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					} else if ("2".equals(json.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,
								json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					} else if ("3".equals(json.get("returncode"))) {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,
								json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					} else {
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,
								json.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// On a parse failure, the rows read before the error are still shown, followed
					// by a failure toast. For example, an error at the third entry leaves the
					// first two in the list.
					e.printStackTrace();
					if (context instanceof CaisiDataActivity
							&& !((Activity) context).isFinishing()) {
						((CaisiDataActivity) context).sp_classlist(list);
					}
					Toast.makeText(context, "获取数据失败",
							Toast.LENGTH_SHORT).show();
				}

			}

		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};

		// The encoded query string goes to the constructor along with both listeners. getParams is
		// overridden to contribute an empty map.
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://portal.example/genii/WealthDocument/getDocumentList.php",
				params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Sets a 15000 ms timeout with one retry. With a backoff multiplier of 1.0, the retry gets
		// 30000 ms (15000 plus 15000 × 1.0).
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
		mQueue.add(stringRequest);
	}

	// 拼接参数并编码，返回查询串
	private String appendParameter(String url, Map<String, String> params) {
		// Parses the base address, appends each map entry as a query parameter and returns only
		// the encoded query. For example, class_id "7" and type "1" give a string like
		// "class_id=7&type=1", in the map's iteration order, which HashMap does not fix.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry entry = (Entry) it.next();
			builder.appendQueryParameter((String) entry.getKey(),
					(String) entry.getValue());
		}

		return builder.build().getQuery();
	}

}
