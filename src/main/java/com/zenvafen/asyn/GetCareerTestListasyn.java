/*
 * Fetches the list of career tests and passes them to CeShiListActivity as CertificateListModel
 * items carrying test id, picture path and name. postHttp shows a progress dialog, sends the saved
 * token as a query string, and parses the careerTestList array on returncode "0". Only "-1" is
 * reported to the user; any other non-zero code just closes the dialog. The model list is an
 * instance field, so repeated calls on one instance append to it.
 */
package com.zenvafen.asyn;

import android.app.Activity;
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
import com.zenvafen.homeutil.CeShiListActivity;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取职涯测试列表
 */

public class GetCareerTestListasyn {
    private Context context;
    private ProgressDialog progressDialog;

    /**
     * Package-private and never cleared, so each postHttp call on one instance appends to the
     * tests already delivered.
     */
    List<CertificateListModel> columnListModels = new ArrayList<>();

    public GetCareerTestListasyn(Context context) {
        super();
        this.context=context;

    }

    public void postHttp(final RequestQueue mQueue){
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context,
                "正在获取数据"));

        String baseUrl="http://route.showapi.com/213-3";
        Map<String, String> map=new HashMap<String,String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        // Holds only the token, e.g. "token=..."; the base URL is used just to build the query.
        String params=appendParameter(baseUrl, map);

        Response.Listener<JSONObject> listener=new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                // Dismissed first, so the dialog closes on any HTTP reply whatever its returncode.
                DensityUtil.dismissDialog(progressDialog);
                final JSONObject jo=response;

                try {

                    if("0".equals(jo.get("returncode"))){

                        // get throws JSONException if careerTestList is missing, and the cast
                        // requires a JSON array.
                        JSONArray columnList=(JSONArray) jo.get("careerTestList");
                        if(!TextUtils.isEmpty(columnList.toString())){
                            for(int i =0;i<columnList.length();i++){
                                CertificateListModel columnListModel=new CertificateListModel();

                                // Missing keys become empty strings rather than skipping the
                                // entry.
                                columnListModel.setTest_id(columnList.getJSONObject(i).optString("test_id", ""));
                                columnListModel.setPic_path(columnList.getJSONObject(i).optString("pic_path", ""));
                                columnListModel.setTest_name(columnList.getJSONObject(i).optString("test_name", ""));

                                columnListModels.add(columnListModel);
                            }
                        }


                        // Delivered even when the array is empty, so the activity then receives an
                        // empty list; finishing activities and other contexts are skipped.
                        if (context instanceof CeShiListActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((CeShiListActivity) context).successValues(columnListModels);
                            }
                        }

                    }else if("-1".equals(jo.get("returncode"))){
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jo.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Missing keys end here after the dialog has closed, with nothing delivered.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT)
                        .show();
            }
        };
        // The token reaches this request only through params; getParams below supplies an empty
        // map.
        MyJsonObjectRequest stringRequest=new MyJsonObjectRequest(
                "http://app.example/genii/geniiCommon/getCareerTestList.php",
                params,
                listener,
                errorListener,context){
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String,String>();
                return map;
            }
        };
        // 15 s first timeout; Volley's default single retry with multiplier 1 raises it to 30 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);

    }
    /**
     * Encodes each pair through Uri.Builder and returns only the decoded query string.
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
