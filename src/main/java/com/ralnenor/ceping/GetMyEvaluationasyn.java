/*
 * Fetches a member's evaluation for one class from getMyEvaluation and passes the scores and
 * comments to CaisiTextActivity. postHttp shows a progress dialog, sends token and class_id, and
 * queues a Volley request. onResponse reads scoreDetail and commentList and builds one
 * GetMyEvaluationModel per comment. It then calls getInfor with the list, seven score values, the
 * member number and the image. The list field persists across calls on the same instance.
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

public class GetMyEvaluationasyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Never cleared, so each successful response adds its comments after those of earlier
     * responses on this instance.
     */
    private List<GetMyEvaluationModel> list = new ArrayList<>();

    public GetMyEvaluationasyn(Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue mQueue, final String class_id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
        String url = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        map.put("class_id", class_id);
        String params = appendParameter(url, map);
        //请求的监听
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog(progressDialog);

                JSONObject jo = response;
                try {
                    // There are three outcomes: the string "0" delivers data, the string "-1"
                    // shows returnmsg, and any other code only dismisses the dialog, with no
                    // message.
                    if ("0".equals(jo.get("returncode"))) {
                        // Read before the comment loop, so a missing scoreDetail aborts before any
                        // comment model is built.
                        JSONObject json =(JSONObject) jo.get("scoreDetail");
                            JSONArray ja = (JSONArray) jo.get("commentList");
                            for (int i = 0; i < ja.length(); i++) {
                                GetMyEvaluationModel model = new GetMyEvaluationModel();
                                model.setComment(ja.getJSONObject(i).optString("comment", ""));
                                model.setCreatetime(ja.getJSONObject(i).optString("createtime", ""));
                                model.setMemimg(ja.getJSONObject(i).optString("memimg", ""));
                                model.setMemno(ja.getJSONObject(i).optString("memno", ""));
                                // The JSON key is lowercase isanonymous; like the other fields it
                                // defaults to "" when absent.
                                model.setIsAnonymous(ja.getJSONObject(i).optString("isanonymous", ""));
                                list.add(model);
                            }
                        // Only CaisiTextActivity receives the result, and only while it is not
                        // finishing.
                        if (context instanceof CaisiTextActivity) {
                            // get(...).toString() passes each score as text whatever its JSON
                            // type, so a numeric 85 becomes "85". A missing key throws
                            // JSONException after the list has already been filled.
                            if (!((Activity) context).isFinishing()) {
                                ((CaisiTextActivity) context).getInfor(list,
                                        json.get("leadership").toString(),json.get("effect").toString(),json.get("communicate").toString(),json.get("impliment").toString(),
                                        json.get("profession").toString(),json.get("expression").toString(),
                                        json.get("count").toString(),
                                        jo.get("memno").toString(),jo.get("memimg").toString());
                            }
                        }
                    }else if("-1".equals(jo.get("returncode"))){
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Shown after the dialog is gone; the activity gets no callback, though
                    // comments parsed before the failure stay in the list.
                    Toast.makeText(context, "数据获取失败", Toast.LENGTH_SHORT).show();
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
                "http://api.example/genii/memevaluation/getMyEvaluation.php",
                params,
                listener,
                errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }
        };
        // 15-second first attempt and one 30-second retry, since Volley grows the timeout by
        // timeout × 1.0.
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
        // Returns the percent-encoded query, e.g. token=abc&class_id=7, in whatever order the
        // HashMap iterates.
        return builder.build().getEncodedQuery();
    }
}
