/*
 * Loads the daily quiz question for one question id and delivers it to MRYCActivity as a single
 * InferInformationModel. postHttp shows a progress dialog and sends the saved token and qstid as a
 * query string. On returncode "0" it copies fields from several nested response objects into the
 * model: the question, the daily-test entry, three title/message pairs and an optional earlier
 * answer record. The same model object is reused for every call on this instance.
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
import com.zenvafen.homeutil.MRYCActivity;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EveryInferInformationasyn {

    private Context context;

    private ProgressDialog progressDialog;
    /**
     * Created once in the constructor and filled in place by every successful reply; MRYCActivity
     * gets this same reference each time, not a new object.
     */
    private InferInformationModel model;

    public EveryInferInformationasyn(Context context) {
        super();
        this.context = context;
        model = new InferInformationModel();
    }

    public void postHttp(RequestQueue mQueue, final String qstid) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        String baseUrl = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("qstid", qstid);
        // Yields only the query part, e.g. "qstid=12&token=..." in HashMap order.
        String params = appendParameter(baseUrl, map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first so the dialog closes on any HTTP reply, including error codes
                // and JSON that fails to parse.
                DensityUtil.dismissDialog(progressDialog);
                final JSONObject jos = response;
                try {
                    // Only the string "0" is success; a missing returncode throws JSONException.
                    if ("0".equals(jos.get("returncode"))) {
                        // get throws JSONException when isfav is absent; toString turns a number
                        // or boolean into text, e.g. 1 becomes "1".
                        model.setIsfav(jos.get("isfav").toString());
                        // Fields of the question object are read with optString, each defaulting
                        // to an empty string when its key is missing.
                        JSONObject jo = (JSONObject) jos.opt("test");
                        model.setQstlevel(jo.optString("qstlevel",""));
                        model.setOnce(jo.optString("once",""));
                        model.setQstlabel(jo.optString("qstlabel",""));
                        model.setQstdesc(jo.optString("qstdesc",""));
                        model.setQsttype(jo.optString("qsttype",""));
                        model.setAnalysis(jo.optString("analysis",""));//正确答案解析
                        model.setQstgroup(jo.optString("qstgroup",""));
                        model.setOption1(jo.optString("option1",""));
                        model.setCreatetime(jo.optString("createtime",""));
                        model.setModifytime(jo.optString("modifytime",""));
                        model.setOption1(jo.optString("option1",""));
                        model.setOption2(jo.optString("option2",""));
                        model.setOption3(jo.optString("option3",""));
                        model.setOption4(jo.optString("option4",""));
                        model.setPrice(jo.optString("price",""));
                        model.setQstid(jo.optString("qstid",""));

                        // The daily-test entry's qstid goes into qstids, kept apart from the
                        // question's own qstid set just above.
                        JSONObject joTest = (JSONObject) jos.opt("dailyTest");
                        model.setId(joTest.optString("id",""));
                        model.setQstids(joTest.optString("qstid",""));
                        model.setBuilddate(joTest.optString("builddate",""));

                        // ansright, answrong and answered fill title/message, title1/message1 and
                        // title2/message2 in that order; the suffix is the only link between a
                        // model field and its source object.
                        JSONObject ansright = (JSONObject) jos.opt("ansright");//答对   答错   都做过了没有
                        model.setTitle(ansright.optString("title",""));
                        model.setMessage(ansright.optString("message",""));

                        JSONObject answrong = (JSONObject) jos.opt("answrong");
                        model.setTitle1(answrong.optString("title",""));
                        model.setMessage1(answrong.optString("message",""));

                        JSONObject answered = (JSONObject) jos.opt("answered");
                        model.setTitle2(answered.optString("title",""));
                        model.setMessage2(answered.optString("message",""));

                        // rs is the one object checked for null. When it is absent its fields are
                        // left as they were, which on this reused model means values from an
                        // earlier reply.
                        JSONObject rs = (JSONObject) jos.opt("rs");
                        if (rs != null) {
                            model.setRsanswer(rs.optString("answer", ""));
                            model.setRsbuilddate(rs.optString("builddate", ""));
                            model.setRscorrect(rs.optString("correct", ""));
                            model.setRscreatetime(rs.optString("createtime", ""));
                            model.setRsid(rs.optString("id", ""));
                            model.setRsmemid(rs.optString("memid", ""));
                            model.setRsqstid(rs.optString("qstid", ""));
                            model.setRealanswer(rs.optString("realanswer", ""));//正确答案
                        }

                        // Delivery is skipped for any other context and while MRYCActivity is
                        // finishing, since the reply can arrive after it closes.
                        if (context instanceof MRYCActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((MRYCActivity) context).inferinformation(model);
                            }
                        }
                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Reached when returncode, isfav or returnmsg is missing; the dialog is
                    // already closed, and a failure part-way leaves the model partly updated
                    // without notifying the activity.
                    e.printStackTrace();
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
        // token and qstid reach this request only through params; getParams below supplies an
        // empty map.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
                "http://app.example/genii/dailytest/doTestNew.php",
                params,
                listener,
                errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // 15 s first timeout; Volley's default single retry with multiplier 1 raises it to 30 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }

    /**
     * Encodes each pair through Uri.Builder and returns only the decoded query string, without the
     * base URL.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
