/*
 * Loads one page of study items for StudyFragmentActivity and converts them to LiveListModel
 * objects. postHttp shows a progress dialog and posts the token, member id, class, page, type and
 * month with a fixed page size. The listener dismisses the dialog before parsing. Type "2" fills
 * the live fields and calls successZbValues, while any other type fills the Kc_ course fields and
 * calls successValues. Failures show a toast, then call errorAsyn for type "1" and errorzbAsyn
 * otherwise.
 */
package com.zenvafen.asyn;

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
import com.zenvafen.homeutil.StudyFragmentActivity;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWwcCourseasyn {
	private Context context;
	/**
	 * Both result lists are fields, so items parsed by an earlier call on the same instance stay
	 * in them and are passed on again with the next page.
	 */
	List<LiveListModel> courseListModels = new ArrayList<>();
	List<LiveListModel> liveListModels = new ArrayList<LiveListModel>();
	private ProgressDialog progressDialog;

	public GetWwcCourseasyn(Context context) {
		this.context = context;
	}

	public void postHttp(RequestQueue mQueue, String class_id, String page,
			final String type, String mon) {
		progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		// Back can cancel the dialog but a touch outside it cannot; cancelling only hides it and
		// does not stop the request.
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		// Calling setContentView after show() replaces the layout that ProgressDialog installs
		// when it is first shown, putting the DensityUtil view in its place.
		progressDialog.setContentView(DensityUtil.getView(context,
				"正在获取数据"));

		String url = "http://route.showapi.com/213-3";
		Map<String, String> map = new HashMap<String, String>();
		map.put("token", SPFUtile.getSharePreferensFinals("token", context));
		map.put("class_id", class_id);
		map.put("page", page);
		map.put("type", type);
		// Page size is fixed at 10 items per request.
		map.put("limit", "10");
		map.put("mon", mon);
		// The member id comes from the saved preference memid, read from the same store as the
		// token.
		map.put("member_id",
				SPFUtile.getSharePreferensFinals("memid", context));
		// Only the query part is kept and used as the POST body, e.g. page=1&limit=10&type=2 plus
		// the other pairs, in HashMap iteration order.
		final String params = appendParameter(url, map);

		Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// Dismissed first so the dialog closes even if the parsing below throws.
				DensityUtil.dismissDialog(progressDialog);
				JSONObject jo = response;
				try {
					// Success requires returncode to be the JSON string "0"; a numeric 0 goes to
					// the error branch.
					if ("0".equals(jo.get("returncode"))) {
						// Type "2" reads live fields from courseList, and the same key holds
						// course data for every other type.
						if ("2".equals(type)) {
							// isNull is true for a missing key and for JSON null. In that case no
							// success callback is made at all, though the dialog is already gone.
							if (!jo.isNull("courseList")) {
								JSONArray liveList = (JSONArray) jo
										.get("courseList");
								if (!TextUtils.isEmpty(liveList.toString())) {
									for (int i = 0; i < liveList.length(); i++) {
										LiveListModel listModel = new LiveListModel();
										// optString with a default turns each absent field into an
										// empty string instead of throwing, so a sparse item still
										// yields a model.
										listModel.setCover(liveList
												.getJSONObject(i).optString(
														"cover", ""));
										listModel.setDate(liveList
												.getJSONObject(i).optString(
														"date", ""));
										listModel.setBuy_flag(liveList
												.getJSONObject(i).optString(
														"buy_flag", ""));
										listModel.setDevice_type(liveList
												.getJSONObject(i).optString(
														"device_type", ""));
										listModel.setDirectcode(liveList
												.getJSONObject(i).optString(
														"directcode", ""));
										listModel.setGroupid(liveList
												.getJSONObject(i).optString(
														"groupid", ""));
										listModel.setIntro(liveList
												.getJSONObject(i).optString(
														"intro", ""));
										listModel.setLive_cost(liveList
												.getJSONObject(i).optString(
														"live_cost", ""));
										listModel.setLive_id(liveList
												.getJSONObject(i).optString(
														"live_id", ""));
										listModel.setLive_status(liveList
												.getJSONObject(i).optString(
														"live_status", ""));
										listModel.setMemid(liveList
												.getJSONObject(i).optString(
														"memid", ""));
										listModel.setMemno(liveList
												.getJSONObject(i).optString(
														"memno", ""));
										listModel.setPlayurl(liveList
												.getJSONObject(i).optString(
														"playurl", ""));
										listModel.setPopularity(liveList
												.getJSONObject(i).optString(
														"popularity", ""));
										listModel.setTitle(liveList
												.getJSONObject(i).optString(
														"title", ""));
										listModel.setVideo_flag(liveList
												.getJSONObject(i).optString(
														"video_flag", ""));
										liveListModels.add(listModel);
									}
								}
								// The callback receives the whole field list, and only when the
								// activity is not finishing.
								if (context instanceof StudyFragmentActivity) {
									if (!((StudyFragmentActivity) context)
											.isFinishing()) {
										((StudyFragmentActivity) context)
												.successZbValues(liveListModels);
									}
								}
							}
						} else {
							if (!jo.isNull("courseList")) {
								JSONArray courseList = (JSONArray) jo
										.get("courseList");
								if (!TextUtils.isEmpty(courseList.toString())) {
									for (int i = 0; i < courseList.length(); i++) {
										LiveListModel listModel = new LiveListModel();
										// Course items use different keys, such as clicknum and
										// pic_path, and store them through the Kc_-prefixed
										// setters of the same model class.
										listModel.setKc_clicknum(courseList
												.getJSONObject(i).optString(
														"clicknum", ""));
										listModel
												.setKc_course_brief(courseList
														.getJSONObject(i)
														.optString(
																"course_brief",
																""));
										listModel.setKc_course_id(courseList
												.getJSONObject(i).optString(
														"course_id", ""));
										listModel.setKc_course_status(courseList
												.getJSONObject(i).optString(
														"course_status", ""));
										listModel.setKc_course_type(courseList
												.getJSONObject(i).optString(
														"course_type", ""));
										listModel.setKc_gold_cost(courseList
												.getJSONObject(i).optString(
														"gold_cost", ""));
										listModel.setKc_pic_path(courseList
												.getJSONObject(i).optString(
														"pic_path", ""));
										listModel.setKc_ques_done_status(courseList
												.getJSONObject(i).optString(
														"ques_done_status", ""));
										listModel.setKc_ques_status(courseList
												.getJSONObject(i).optString(
														"ques_status", ""));
										listModel.setKc_release_date(courseList
												.getJSONObject(i).optString(
														"release_date", ""));
										listModel.setKc_teacher_name(courseList
												.getJSONObject(i).optString(
														"teacher_name", ""));
										listModel.setKc_title(courseList
												.getJSONObject(i).optString(
														"title", ""));
										courseListModels.add(listModel);
									}
								}
								if (context instanceof StudyFragmentActivity) {
									if (!((StudyFragmentActivity) context)
											.isFinishing()) {
										((StudyFragmentActivity) context)
												.successValues(courseListModels);
									}
								}
							}
						}
					} else {
						// A non-zero code shows the server's returnmsg. getString throws if that
						// key is absent, and the JSONException catch then skips the error
						// callbacks.
						DensityUtil.dismissDialog(progressDialog);
						Toast.makeText(context, jo.getString("returnmsg"),
								Toast.LENGTH_SHORT).show();
						// Only type "1" goes to errorAsyn; "2" and every other value go to
						// errorzbAsyn.
						if ("1".equals(type)) {
							if (context instanceof StudyFragmentActivity) {
								if (!((StudyFragmentActivity) context)
										.isFinishing()) {
									((StudyFragmentActivity) context)
											.errorAsyn();
								}
							}
						} else {
							if (context instanceof StudyFragmentActivity) {
								if (!((StudyFragmentActivity) context)
										.isFinishing()) {
									((StudyFragmentActivity) context)
											.errorzbAsyn();
								}
							}
						}
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Timeouts, connection errors, and a body that is not valid JSON (turned into a
				// ParseError by MyJsonObjectRequest) all land here.
				DensityUtil.dismissDialog(progressDialog);
				Toast.makeText(context, R.string.app_nonetwork,
						Toast.LENGTH_SHORT).show();
				// Uses the same routing as the server-error branch: "1" goes to errorAsyn and any
				// other value to errorzbAsyn.
				if ("1".equals(type)) {
					if (context instanceof StudyFragmentActivity) {
						if (!((StudyFragmentActivity) context).isFinishing()) {
							((StudyFragmentActivity) context).errorAsyn();
						}
					}
				} else {
					if (context instanceof StudyFragmentActivity) {
						if (!((StudyFragmentActivity) context).isFinishing()) {
							((StudyFragmentActivity) context).errorzbAsyn();
						}
					}
				}

			}
		};
		MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
				"http://app-server.example/genii/classLearn/getWwcCourse.php", params, listener, errorListener, context) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();

				return map;
			}
		};

		// Allows one retry; Volley adds 15000 × 1.0 ms to the timeout, so the attempts wait 15000
		// ms and then 30000 ms.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
				1, 1.0f));// 设置超时时间

		mQueue.add(stringRequest);
	}

	/**
	 * Builds on the base address only to reuse Uri's encoding; the returned getQuery string is the
	 * decoded key=value&... part.
	 */
	private String appendParameter(String url, Map<String, String> params) {
		Uri uri = Uri.parse(url);
		Uri.Builder builder = uri.buildUpon();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			builder.appendQueryParameter(entry.getKey(), entry.getValue());
		}
		return builder.build().getQuery();
	}
}
