/*
 * Fetches the course list of one section and delivers it to the section information screen.
 * postHttp shows a progress dialog, builds a query string from the stored token, the section id
 * and blank paging values, and queues one Volley request. The success listener closes the dialog,
 * maps each courseList entry onto a LiveListModel and calls successSectionDetail; otherwise it
 * shows the server's message. The error listener closes the dialog and shows a no-network toast.
 * The context passed in owns the dialog and receives the callback.
 */
package com.zenvafen.asyn;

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
import com.zenvafen.homeutil.ZhuanlanInformationActivity;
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

/**
 * 获取专栏详情的异步
 *
 */
public class SectionDetailasyn {

    private ProgressDialog progressDialog;
    private Context context;
    /**
     * Filled on each successful response and never cleared here, so reusing one instance for a
     * second call passes courses from both responses.
     */
    private List<LiveListModel> model = new ArrayList<LiveListModel>();


    public SectionDetailasyn(Context context) {
        super();
        this.context = context;
    }

    /**
     * Only queues the request; the activity hears back later through successSectionDetail, and
     * only on success.
     */
    public void postHttp(RequestQueue mQueue, final String section_id) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        final String urlPath = "http://route.showapi.com/213-3";

        Map<String, String> map = new HashMap<String, String>();

        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // limit and page are present in the query but empty, not left out.
        map.put("limit", "");
        map.put("page", "");
        map.put("section_id", section_id);

        // Yields only the query part, e.g. "token=abc&limit=&page=&section_id=9", in HashMap
        // order.
        final String sig = appendParameter(urlPath, map);

            //成功回调
            Response.Listener<JSONObject> successLis = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The dialog closes first, whatever the outcome, including the JSONException
                    // path.
                    DensityUtil.dismissDialog(progressDialog);
                    JSONObject jo = response;
                    try {

                        // Success is only the JSON string "0"; a missing returncode throws and is
                        // just logged.
                        if ("0".equals(jo.get("returncode"))) {

                            // courseList must be a JSON array; the cast is not covered by the
                            // JSONException catch.
                            JSONArray array = (JSONArray) jo.get("courseList");

                            for (int i = 0; i < array.length(); i++) {
                                LiveListModel liveListModel = new LiveListModel();

                                // Each field falls back to "" when absent, so partial course rows
                                // still reach the list.
                                liveListModel.setKc_ques_done_status(array.getJSONObject(i).optString("ques_done_status", ""));
                                liveListModel.setKc_ques_status(array.getJSONObject(i).optString("ques_status", ""));
                                liveListModel.setKc_custom(array.getJSONObject(i).optString("custom", ""));
                                liveListModel.setKc_course_id(array.getJSONObject(i).optString("course_id", ""));
                                liveListModel.setKc_is_payed(array.getJSONObject(i).optString("is_payed", ""));
                                liveListModel.setKc_course_status(array.getJSONObject(i).optString("course_status", ""));
                                liveListModel.setKc_course_type(array.getJSONObject(i).optString("course_type", ""));
                                // The release-date field is filled from create_time, not from a
                                // field of its own.
                                liveListModel.setKc_release_date(array.getJSONObject(i).optString("create_time", ""));


                                liveListModel.setKc_gold_cost(array.getJSONObject(i).optString("gold_cost", ""));
                                liveListModel.setKc_clicknum(array.getJSONObject(i).optString("clicknum", ""));
                                liveListModel.setKc_pic_path(array.getJSONObject(i).optString("pic_path", ""));
                                liveListModel.setKc_title(array.getJSONObject(i).optString("title", ""));
                                model.add(liveListModel);
                            }

                            // successSectionDetail is called only when the context is that
                            // activity and is not finishing; otherwise the list is dropped.
                            if (context instanceof ZhuanlanInformationActivity
                                    && !((Activity) context).isFinishing()) {
                                ((ZhuanlanInformationActivity) context).successSectionDetail(model);
                            }

                        }
                        else {
                            // Any code other than "0" shows returnmsg. If that key is missing,
                            // getString throws and no toast appears.
                            Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };

            //失败回调
            Response.ErrorListener errorLis = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DensityUtil.dismissDialog(progressDialog);
                    // Every Volley error, timeouts included, shows the same no-network text.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            };


            // The query string is the second constructor argument; getParams contributes an empty
            // map.
            MyJsonObjectRequest stringRequest = new
                    MyJsonObjectRequest("http://backend.example/genii/geniiCustom/sectionDetail.php", sig, successLis, errorLis, context) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();

                            return map;
                        }
                    };

            // 15 s for the first try and one retry, which Volley gives 30 s because the 1.0
            // multiplier adds the current timeout again.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            mQueue.add(stringRequest);

    }

    //用AppendQueryParameter的方式进行字符串拼接
    private String appendParameter(String url, Map<String,
            String> params) {
        // Builds from the base URL, appends each entry and returns the decoded query alone.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }


}
