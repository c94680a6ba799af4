/*
 * Fetches a scored personality-test result from the getAnalysis endpoint and hands it to the
 * result screen that asked for it. postHttp shows a progress dialog, builds a query string from
 * the stored token, paper_id and firstTime, and queues a Volley request. The listener parses
 * either the MBTI branch (paper_id "1") or the DISC branch and calls getInfor on
 * MBTIResultActivity or DISCResultActivity. The dialog, the context and the list are fields shared
 * between postHttp and its callbacks.
 */
package com.ralnenor.ceping;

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

public class GetAnalysisasyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Filled only in the DISC branch and never cleared, so a second response on the same instance
     * appends its entries after the first one's before the list is passed on.
     */
    private List<CommitDISCModel> list = new ArrayList<>();

    public GetAnalysisasyn(Context context) {
        this.context = context;
    }

    /**
     * Returns as soon as the request is queued; paper_id is captured by the listener and decides
     * which parse path runs when the reply arrives.
     */
    public void postHttp(RequestQueue mQueue, final String paper_id,final String firstTime) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // The back key cancels the dialog but outside taps do not; cancelling only hides it, and
        // the queued request still completes.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Set after show(), which installs ProgressDialog's own layout, so this custom view
        // replaces it.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
        // Only a base for Uri.Builder; appendParameter keeps just the query part, so this host
        // never reaches the request.
        String url = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        map.put("paper_id", paper_id);
        map.put("firstTime", firstTime);
        String params = appendParameter(url, map);
        //请求的监听
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog(progressDialog);
                JSONObject jo = response;
                try {
                    // jo.get throws JSONException when returncode is absent, which lands in the
                    // catch; the match holds only for the JSON string "0", so a numeric 0 goes to
                    // the else branch.
                    if ("0".equals(jo.get("returncode"))) {
                        JSONObject jsono = (JSONObject) jo.get("baseInfo");
                        // Exactly "1" reads eight MBTI letter scores; any other id, such as "2",
                        // takes the DISC path with percentages and a result list.
                        if(paper_id.equals("1")) {
                            JSONObject jos = (JSONObject) jo.get("scoreResults");
                            // One model carries all eight MBTI scores as strings; getString throws
                            // if any one is missing, which abandons the whole response.
                            CommitDISCModel disc_model = new CommitDISCModel();
                            disc_model.setI(jos.getString("I"));
                            disc_model.setS(jos.getString("S"));
                            disc_model.setP(jos.getString("P"));
                            disc_model.setT(jos.getString("T"));
                            disc_model.setE(jos.getString("E"));
                            disc_model.setF(jos.getString("F"));
                            disc_model.setJ(jos.getString("J"));
                            disc_model.setN(jos.getString("N"));

                            // The result is delivered only when the context is this activity and
                            // it is not finishing; otherwise it is parsed and dropped.
                            if (context instanceof MBTIResultActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((MBTIResultActivity) context).getInfor(jo.getString("mbti_code").toString(),
                                            jo.getString("mbti_name").toString(), jo.getString("mbti_analysis").toString(),jo.getString("mbti_analysis_detail_path").toString(),
                                            jsono.getString("name").toString(), jsono.getString("class_name").toString(),jo.getString("mbti_weak").toString(),jo.getString("mbti_job_analysis").toString(),disc_model);

                                }
                            }
                        }else{
                            JSONObject jos = (JSONObject) jo.get("scoreResults");
                            CommitDISCModel disc_model = new CommitDISCModel();
                            disc_model.setD(jos.getString("D"));
                            disc_model.setI(jos.getString("I"));
                            disc_model.setS(jos.getString("S"));
                            disc_model.setC(jos.getString("C"));

                            // scoreResults and percentage go into two models through the same D,
                            // I, S, C setters, so the screen gets raw scores and percentages side
                            // by side.
                            JSONObject percentagejo = (JSONObject) jo.get("percentage");
                           CommitDISCModel percentage_model = new CommitDISCModel();
                           percentage_model.setD(percentagejo.getString("D"));
                        percentage_model.setI(percentagejo.getString("I"));
                        percentage_model.setS(percentagejo.getString("S"));
                        percentage_model.setC(percentagejo.getString("C"));

                                JSONArray ja = (JSONArray) jo.get("resultList");
                                for (int i = 0; i < ja.length(); i++) {
                                    CommitDISCModel model = new CommitDISCModel();
                                    // optString falls back to "", so a missing text field leaves
                                    // an empty string instead of aborting the way the getString
                                    // reads above do.
                                    model.setAdvantage(ja.getJSONObject(i).optString("advantage", ""));
                                    model.setBasic_feature(ja.getJSONObject(i).optString("basic_feature", ""));
                                    model.setDisc_code(ja.getJSONObject(i).optString("disc_code", ""));
                                    model.setWork(ja.getJSONObject(i).optString("work", ""));
                                    model.setInterpersonal(ja.getJSONObject(i).optString("interpersonal", ""));
                                    model.setDisc_name(ja.getJSONObject(i).optString("disc_name", ""));
                                    model.setKey_word(ja.getJSONObject(i).optString("key_word", ""));
                                    model.setWeak(ja.getJSONObject(i).optString("weak", ""));
                                    list.add(model);
                                }

                            if (context instanceof DISCResultActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((DISCResultActivity) context).getInfor(
                                            list,
                                            jsono.getString("name").toString(),
                                            jsono.getString("class_name").toString(),disc_model,percentage_model);

                                }
                            }
                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

        };
        //返回请求错误的监听
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        //创建请求
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
                "http://api.example/genii/character/getAnalysis.php",
                params,
                listener,
                errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }
        };
        // 15-second first timeout and one retry; Volley grows the timeout by timeout × 1.0, so the
        // retry waits 15 + 15 = 30 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        //队列中添加一个请求
        mQueue.add(stringRequest);
    }
    /**
     * get中key-value拼接成字符串格式
     *
     * @param url
     * @param params
     * @return
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // appendQueryParameter percent-encodes each entry, but getQuery returns the decoded form,
        // so the string comes back without those escapes.
        return builder.build().getQuery();
    }
}
