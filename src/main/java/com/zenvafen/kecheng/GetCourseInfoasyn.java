/*
 * Fetches one course's detail and delivers it to one of two screens, chosen by the type argument.
 * postHttp shows a progress dialog, encodes the token and the three course arguments into a query
 * string through appendParameter, and queues a Volley request to the course-detail endpoint. When
 * returncode is "0", type "1" builds a GetCourseInfoModel for OccupationRoadActivity.getInfor, and
 * any other type builds a WebViewModel for NewWebViewtActivity.getInfor. The type is kept in the
 * types field, which the listener reads only when the response arrives.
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
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCourseInfoasyn {
	private Context context;
	private ProgressDialog progressDialog;
	/**
	 * Written by each postHttp and read later by the listener. If a second call changes it before
	 * the first response arrives, the first response is parsed under the newer type.
	 */
	private String types;

	public GetCourseInfoasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, final String course_id, final String course_type, final String course_status ,final String type) {
		types = type;

		// A new dialog is created per call; the back key cancels it, outside touches do not, and
		// cancelling does not stop the queued request.
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Must follow show(): ProgressDialog sets its own layout on first show, which would
		// override a view installed before it.
		progressDialog.setContentView(DensityUtil.getView(context,"正在获取数据"));
		
		
		// Only a base for Uri.Builder; just the resulting query string is kept and sent to the
		// course-detail endpoint below.
		String url = "http://route.showapi.com/213-3";
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token",context));
		map.put("course_id", course_id);
		map.put("course_type", course_type);
		map.put("course_status", course_status);
		
		// For example course_id 12, course_type 2 and course_status 1 give
		// token=...&course_id=12&course_type=2&course_status=1, with pairs in HashMap iteration
		// order.
		String params = appendParameter(url, map);
		
		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Closed first so every reply, whatever its returncode or shape, removes the
				// dialog.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Matches only the JSON string "0"; a numeric returncode never equals it.
					if ("0".equals(jo.get("returncode"))) {
						// Reads the field, not the parameter. A null or any value other than "1"
						// takes the WebViewModel branch.
						if ("1".equals(types)) {
							GetCourseInfoModel bean = new GetCourseInfoModel();
							// getString is strict: any missing key in this block throws
							// JSONException, skips delivery and shows the failure toast. Only
							// theme_name is optional here.
							bean.setClick_good(jo.getString("click_good"));
							bean.setClicknum(jo.getString("clicknum"));
							bean.setCollect_status(jo.getString("collect_status"));
							bean.setCourse_brief(jo.getString("course_brief"));
							bean.setCourse_id(jo.getString("course_id"));
							bean.setCourse_type(jo.getString("course_type"));
							bean.setDifficult_level(jo.getString("difficult_level"));
							bean.setFilepath(jo.getString("filepath"));
							bean.setFilesize(jo.getString("filesize"));
							bean.setGold_cost(jo.getString("gold_cost"));
							bean.setJob_code(jo.getString("job_code"));
							bean.setJob_name(jo.getString("job_name"));
							bean.setPic_path(jo.getString("pic_path"));
							bean.setTeacher_img(jo.getString("teacher_img"));
							bean.setTheme_name(jo.optString("theme_name", ""));
							bean.setClickgoodcount(jo.getString("clickgoodcount"));
							// pptPages is read only when course_type is "2", so other course types
							// may omit it. With "2", a missing or non-integer value aborts the
							// whole parse.
							if (jo.getString("course_type").equals("2")) {
								bean.setPptPages(jo.getInt("pptPages"));
							}
							bean.setTeacher_bries(jo.getString("teacher_bries"));
							bean.setTeacher_id(jo.getString("teacher_id"));
							bean.setTeacher_name(jo.getString("teacher_name"));
							bean.setTheme_code(jo.getString("theme_code"));
							bean.setTitle(jo.getString("title"));
							// score must parse as an int, while hasscored is read as a string.
							bean.setScore(jo.getInt("score"));
							bean.setHasScored(jo.getString("hasscored"));
							if (context instanceof OccupationRoadActivity) {
								if(!((Activity)context).isFinishing()){
									((OccupationRoadActivity)context).getInfor(bean);
								}
							}
						} else {
							// This branch tolerates a missing clickgoodcount or score (both
							// default to 0) and a missing teacher_name (empty string); every other
							// key is required.
							WebViewModel Bean = new WebViewModel();
							Bean.setAudio_path(jo.getString("audio_path"));
							Bean.setClick_good(jo.getString("click_good"));
							Bean.setClickgoodcount(jo.optInt("clickgoodcount", 0));
							Bean.setClicknum(jo.getString("clicknum"));
							Bean.setCollect_status(jo.getString("collect_status"));
							Bean.setCustom(jo.getString("custom"));
							Bean.setDate(jo.getString("date"));
							Bean.setHasscored(jo.getString("hasscored"));
							Bean.setScore(jo.optInt("score", 0));
							Bean.setTeacher_id(jo.getString("teacher_id"));
							Bean.setTeacher_img(jo.getString("teacher_img"));
							Bean.setTeacher_name(jo.optString("teacher_name", ""));
							Bean.setContent(jo.getString("content"));
							Bean.setTitle(jo.getString("title"));
							// Delivered only to a NewWebViewtActivity that is not finishing; any
							// other context drops the parsed model.
							if (context instanceof NewWebViewtActivity) {
								if(!((Activity)context).isFinishing()){
									((NewWebViewtActivity)context).getInfor(Bean);
								}
							}
						}
					}else if("-1".equals(jo.get("returncode"))){
						// A returncode of "-1" shows the server's returnmsg. Any other nonzero
						// code ends with the dialog closed and no message.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
					}
					
				} catch (JSONException e) {
					// A parse failure shows a fixed failure toast instead of a server message.
					e.printStackTrace();
					Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
				}

			}
		};
		
		Response.ErrorListener errorListener = new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Runs once Volley gives up; the user sees the fixed no-network string.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
			}
		};
		
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://courses.example/genii/wealth/courseDetail.php", params, listener, errorListener,context) {

			// An empty map means Volley's form-parameter hook adds nothing beyond the params
			// string passed to the constructor.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				return map;
			}

		};
		
		// 15 s first timeout and one retry with multiplier 1.0: the retry waits 15000 + 15000 =
		// 30000 ms, about 45 s worst case.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
		mQueue.add(stringRequest);
	}
	
	// Encodes the parameters onto the given url and returns only the resulting query string.
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			builder.appendQueryParameter(param.getKey(), param.getValue());
		}
		// getEncodedQuery keeps percent-encoding, so a value of a&b is sent as a%26b and cannot
		// split into a second parameter.
		return builder.build().getEncodedQuery();
	}

}
