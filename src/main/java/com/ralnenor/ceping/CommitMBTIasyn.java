/*
 * Submits MBTI test answers and returns the result to MBTIActivity. postHttp shows a progress
 * dialog and converts the answer map to JSON. It encodes the JSON with the stored token as a form
 * query string and queues a request to the commit endpoint with a 15 second timeout. A "0" return
 * code passes the code, name, analysis, detail path and times fields to MBTIActivity.submit. A
 * "-1" code shows the server message, and any other code only closes the dialog. A network error
 * shows a fixed message.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class CommitMBTIasyn{
    private Context context;
    private ProgressDialog progressDialog;
    JSONObject answers;
    public CommitMBTIasyn(Context context) {
        this.context=context;
    }

    public void postHttp(RequestQueue mQueue,HashMap<String,String>answer) {
        progressDialog=new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Must follow show(), since showing builds the dialog's default layout and would replace
        // an earlier content view.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
        // Used only as a base to build the encoded query; the request is not sent to this host.
        String url="http://route.showapi.com/213-3";
        answers= (JSONObject) JSONObject.toJSON(answer);
        Map<String,String> map = new HashMap<String,String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("mem_answers", answers.toString());
        // Yields token=...&mem_answers=... with URL-encoded values, and the pair order follows the
        // HashMap.
        String params=appendParameter(url, map);
        Response.Listener<org.json.JSONObject> listener=new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                // The dialog closes on every response, whatever the return code.
                DensityUtil.dismissDialog(progressDialog);
                org.json.JSONObject jo= response;
                try {
                    // Return codes are matched as strings, so a numeric value in the JSON matches
                    // neither branch.
                    if("0".equals(jo.get("returncode"))){
                        // All five fields must be present, or get throws JSONException and nothing
                        // is delivered; delivery also requires an MBTIActivity that is not
                        // finishing.
                        if (context instanceof MBTIActivity&&!((Activity)context).isFinishing()) {
                            ((MBTIActivity) CommitMBTIasyn.this.context).submit(jo.get("mbti_code").toString(),jo.get("mbti_name").toString(),jo.get("mbti_analysis").toString(),jo.get("mbti_analysis_detail_path").toString(),jo.get("times").toString());
                        }
                    }else if("-1".equals(jo.get("returncode"))){
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context,jo.getString("returnmsg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener=new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
                        .show();
            }
        } ;


        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(
                "http://api.example/character/commitMBTI.php", params, listener, errorListener,context) {

            @Override
            protected Map<String, String> getParams()
                    throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            };

        } ;
        // Uses a 15 second timeout with Volley's default retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);
    }
    /**
     * Returns only the encoded query string built from the map, not a full URL.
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
