/*
 * Requests one course's detail over Volley and hands a parsed model back to the activity that
 * asked. postHttp shows a progress dialog and builds a query string from the stored token and the
 * course, type and class ids. It passes that string to a MyJsonObjectRequest. On a success code,
 * course types 1 and 3 become a WebViewModel for NewWebViewtActivity, and every other type becomes
 * a GetcourseDetailModel for KeChengdetailsActivity. Delivery happens only while that activity is
 * not finishing. Error codes and network failures end in a toast.
 */
package com.zenvafen.kecheng;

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
import com.zenvafen.model.WebViewModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class getCourseDetailasyn {

	/**
	 * Serves as the dialog owner, the toast context and the result target; results arrive only
	 * when it is one of the activities checked in onResponse.
	 */
	private Context context;
	/**
	 * Replaced on every postHttp call; both listeners dismiss whichever dialog this field holds
	 * when the response arrives.
	 */
	private ProgressDialog progressDialog;

	public getCourseDetailasyn(Context context) {
		super();
		this.context = context;
	}

	/**
	 * course_type is sent to the server and also picks the parsing branch and the receiving
	 * activity in onResponse.
	 */
	public void postHttp(RequestQueue mQueue, final String course_id,
			final String course_type, final String class_id) {

		// The dialog can be cancelled with back but not by touching outside it, and its content is
		// swapped for the DensityUtil view once shown.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
		// Only a base for building the query; appendParameter keeps nothing of it but the query
		// part.
		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token",SPFUtile.getSharePreferensFinals("token", context));
		map.put("course_id", course_id);
		map.put("course_type", course_type);
		map.put("class_id", class_id);
		// For example {course_id=7, course_type=1} gives "course_id=7&course_type=1", in HashMap
		// iteration order, which is not fixed.
		final String params = appendParameter(url, map);
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed before parsing, so the dialog closes whether the code is success, an
				// error or unparseable.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jos = response;
				try {
					// Only the string "0" counts as success; a numeric 0 takes the else branch,
					// and a missing returncode throws into the catch.
					if ("0".equals(jos.get("returncode"))) {
						// course types 1 and 3 are shown in the web view page
						if ("1".equals(course_type) || "3".equals(course_type)) {
							// Any absent key read with getString throws and abandons the whole
							// model, while the opt calls fall back to 0 or "".
							WebViewModel wvm = new WebViewModel();
							wvm.setAudio_path(jos.getString("audio_path"));
							wvm.setClick_good(jos.getString("click_good"));
							wvm.setClickgoodcount(jos.optInt("clickgoodcount",
									0));
							wvm.setClicknum(jos.getString("clicknum"));
							wvm.setCollect_status(jos
									.getString("collect_status"));
							wvm.setCourse_brief(jos.getString("course_brief"));
							wvm.setCourse_id(jos.getString("course_id"));
							wvm.setCustom(jos.getString("custom"));
							wvm.setDate(jos.getString("date"));
							wvm.setGold_cost(jos.optInt("gold_cost", 0));
							wvm.setHasscored(jos.getString("hasscored"));
							wvm.setIs_payed(jos.optInt("is_payed", 0));
							wvm.setScore(jos.optInt("score", 0));
							wvm.setTeacher_id(jos.getString("teacher_id"));
							wvm.setTeacher_img(jos.getString("teacher_img"));
							wvm.setTeacher_name(jos.optString("teacher_name",
									""));
							wvm.setContent(jos.getString("content"));
							wvm.setTitle(jos.getString("title"));
							// If the context is not a live NewWebViewtActivity, the parsed model
							// is dropped without notice.
							if (context instanceof NewWebViewtActivity
									&& !((Activity) context).isFinishing()) {
								((NewWebViewtActivity) context).success(wvm);
							}
						} else {
							// Here gold_cost, is_payed and clickgoodcount are kept as strings,
							// unlike the int fields of the web view model.
							GetcourseDetailModel gcdm = new GetcourseDetailModel();
							gcdm.setClick_good(jos.getString("click_good"));
							gcdm.setClicknum(jos.getString("clicknum"));
							gcdm.setCollect_status(jos
									.getString("collect_status"));
							gcdm.setCourse_id(jos.getString("course_id"));
							gcdm.setCourse_type(jos.getString("course_type"));
							gcdm.setDifficult_level(jos
									.getString("difficult_level"));
							gcdm.setTeacher_img(jos.getString("teacher_img"));
							gcdm.setFilepath(jos.getString("filepath"));
							gcdm.setFilesize(jos.getString("filesize"));
							gcdm.setGold_cost(jos.getString("gold_cost"));
							gcdm.setJob_code(jos.getString("job_code"));
							gcdm.setJob_name(jos.getString("job_name"));
							gcdm.setPic_path(jos.getString("pic_path"));
							gcdm.setClickgoodcount(jos
									.getString("clickgoodcount"));
							// pptPages is read only for type 2 and with getInt, so for that type a
							// missing or non-numeric value aborts the parse.
							if("2".equals(course_type)){
								gcdm.setPptPages(jos.getInt("pptPages"));	
							}
							gcdm.setTeacher_bries(jos.getString("teacher_bries"));
							gcdm.setIs_paped(jos.getString("is_payed"));
							gcdm.setTeacher_id(jos.getString("teacher_id"));
							gcdm.setTeacher_name(jos.getString("teacher_name"));
							gcdm.setTheme_code(jos.getString("theme_code"));
							gcdm.setTheme_name(jos.getString("theme_name"));
							gcdm.setTitle(jos.getString("title"));
							gcdm.setCourse_brief(jos.getString("course_brief"));
							gcdm.setCustom(jos.getString("custom"));
							gcdm.setScore(jos.optInt("score", 0));
							gcdm.setHasScored(jos.optString("hasscored", ""));
							if (context instanceof KeChengdetailsActivity
									&& !((Activity) context).isFinishing()) {
								((KeChengdetailsActivity) context)
										.success(gcdm);
							}
						}

					} else {
						DensityUtil.dismissDialog(progressDialog);
						// A missing returnmsg throws and lands in the catch without a toast.
						Toast.makeText(context, jos.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {
					// Parse failures are only logged; the dialog is already gone and the caller
					// receives nothing.
					e.printStackTrace();
				}

			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley failure, including timeouts and server errors, shows the same
				// no-network message.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context,
						R.string.app_nonetwork, Toast.LENGTH_SHORT).show();

			}
		};
		MyJsonObjectRequest req = new MyJsonObjectRequest(
				"http://server.example/genii/geniifront/getCourseDetail.php", params, listener, errorListener,
				context) {
			// getParams yields no key-value pairs; the request data is the params string given to
			// the constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}
		};
		// 15 s timeout with one retry; Volley adds timeout × multiplier before the retry, so the
		// second attempt waits 30 s.
		req.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(req);
	}

	// Builds the encoded query string from the map; only the query part is returned.
	private String appendParameter(String url, Map<String, String> params) {
		// Uri.Builder encodes each key and value as it appends them.
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		// getQuery returns the decoded form, so a value like "a b" comes back with its space
		// rather than %20.
		return builder.build().getQuery();
	}
}
