/*
 * Fetches one page of reading-party items over Volley and passes them to WenZhangFragment.
 * postHttp shows a progress dialog, builds a token, page, limit and type query, and queues a JSON
 * request with a 15-second timeout. On a "0" return code, each readPartyList entry becomes a
 * hotListBean, and the list goes to firstpagedushuhuitwo only if the context is a WenZhangFragment
 * that is not finishing. A "-1" code, a JSON parse error and a network error each show a toast.
 * WenZhangFragment creates a new instance per request, so the list field starts empty each time.
 */
package com.ralnenor.dushuhui;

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
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读书会列表 -> 网络访问类
 *
 */
public class getReadPartyTwoListAsyn {
	private ProgressDialog progressDialog;
	/**
	 * Parsed items from this instance's response; a second postHttp on the same instance would
	 * append onto earlier results.
	 */
	List<hotListBean> list = new ArrayList<hotListBean>();
	private Context context;
	hotListBean hotbean;

	public getReadPartyTwoListAsyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue,String limit, String page,String type) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		// The dialog can be dismissed with the back key but not by touching outside it.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// The custom content is set after show().
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

		String urlPath = "http://route.showapi.com/213-3";
		Map<String,String> parMap = new HashMap<String,String>();
		// The token is read from shared preferences for the current context.
		parMap.put("token", SPFUtile.getSharePreferensFinals("token",context));
		parMap.put("page", page);
		parMap.put("limit", limit);
		parMap.put("type", type);
		// urlPath now holds only the query string, not the address above; see appendParameter.
		urlPath = appendParameter(urlPath,parMap);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
			    DensityUtil.dismissDialog(progressDialog);
				JSONObject jo=response;
				try {
                    // Matches only the string "0", not a numeric 0. A missing returncode makes
                    // jo.get throw JSONException, which leads to the parse-failure toast.
                    if ("0".equals(jo.get("returncode"))) {
                        JSONArray ja_mop= (JSONArray) jo.get("readPartyList");//读书会
                        for (int i = 0; i < ja_mop.length(); i++) {
                            hotbean = new hotListBean();
                            // optString with "" as the default turns missing fields into empty
                            // strings rather than null.
                            hotbean.setCourse_id(ja_mop.getJSONObject(i).optString("course_id", ""));
                            hotbean.setTitle(ja_mop.getJSONObject(i).optString("title",""));
                            hotbean.setPic_path(ja_mop.getJSONObject(i).optString("pic_path",""));
                            hotbean.setCourse_brief(ja_mop.getJSONObject(i).optString("course_brief", ""));
                            hotbean.setCodname(ja_mop.getJSONObject(i).optString("codname", ""));
                            hotbean.setCourse_type(ja_mop.getJSONObject(i).optString("course_type", ""));
                            hotbean.setClicknum(ja_mop.getJSONObject(i).optString("clicknum", ""));
                            hotbean.setTeacher_name(ja_mop.getJSONObject(i).optString("teacher_name", ""));
                            hotbean.setCreate_time(ja_mop.getJSONObject(i).optString("create_time",""));
                            // The server's gold_cost field is stored as the bean's gold status.
                            hotbean.setGold_status(ja_mop.getJSONObject(i).optString("gold_cost",""));
                            list.add(hotbean);
                        }
                        // This check skips the callback if the screen is finishing or the context
                        // is not that activity.
                        if (context instanceof WenZhangFragment&& !((Activity) context).isFinishing()) {
                            ((WenZhangFragment) context).firstpagedushuhuitwo(list);//列表数据
                        }
                    }else if("-1".equals(jo.get("returncode"))){
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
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
				// Any Volley error, including a timeout after retries, shows the same no-network
				// message.
				Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
				.show();
			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://readparty.example/genii/geniifront/getReadPartyList.php", urlPath, listener, errorListener,
				context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// No body parameters are sent; every parameter travels in the query string passed
				// above.
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// Each attempt waits up to 15000 ms, with Volley's default retry count and backoff
		// multiplier.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(
				15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(stringRequest);
	}
	/**
	 * 使用Uri的方式格式化参数
	 */
	private String appendParameter(String url, Map<String, String> params) {
		// Builds on the parsed URI and then returns only its query part, dropping the scheme, host
		// and path. For example, {page=2, limit=10} yields "page=2&limit=10" in HashMap iteration
		// order, which is not fixed.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		// 遍历Map集合
		Iterator<Entry<String, String>> it = params.entrySet().iterator();
		while (it.hasNext()) {
			Entry<String, String> entry = it.next();
			// appendQueryParameter encodes each key and value, and getQuery returns them decoded.
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
