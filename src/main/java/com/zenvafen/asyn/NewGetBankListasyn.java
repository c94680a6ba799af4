/*
 * Downloads the bank list and hands it, together with a layout and a text view from the caller, to
 * BasicInformationActivity or BasicInformationActivityTwo. Only the stored token is sent. The
 * listener maps each element of bankList into a GetBankprovModel and calls the activity's getbank
 * with the list and the two views unchanged. The model list is an instance field, so every call on
 * the same object adds to it.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.performancemanage.BasicInformationActivity;
import com.ralnenor.performancemanage.BasicInformationActivityTwo;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.GetBankprovModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

// 获取银行
public class NewGetBankListasyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Never cleared here; a second postHttp on this instance doubles every bank in the list passed
     * to getbank.
     */
    private List<GetBankprovModel> list = new ArrayList<>();

    public NewGetBankListasyn( Context context) {
        this.context = context;
    }

    /**
     * anchor and tv are not touched here; they are only carried through to getbank when the reply
     * succeeds.
     */
    public void postHttp(RequestQueue  mQueue, final LinearLayout anchor, final TextView tv){
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        String url = "http://route.showapi.com/213-3";
        Map<String, String> map=new HashMap<String, String>();
        // The token is the only field, so the query is a single pair such as token=abc.
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        String params = appendParameter(url, map);

        Response.Listener<org.json.JSONObject> listener = new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject arg0) {
                DensityUtil.dismissDialog(progressDialog);
                org.json.JSONObject jos=arg0;
                try {
                    // Success means the String "0"; anything else, including a numeric 0, goes to
                    // the toast branch.
                    if ("0".equals(jos.get("returncode"))) {
                        DensityUtil.dismissDialog(progressDialog);
                        // bankList must be a JSON array; if the key is missing, the JSONException
                        // is logged and getbank is never called.
                        JSONArray ja= (JSONArray) jos.get("bankList");
                        for (int i = 0; i <ja.length() ; i++) {
                            GetBankprovModel listModel =new GetBankprovModel();
                            // The bank code goes into the provno slot and the bank name into
                            // provname, so this list is read like a province list.
                            listModel.setProvno(ja.getJSONObject(i).optString("bankcode", ""));
                            listModel.setProvname(ja.getJSONObject(i).optString("bankname",""));
                            // product_flag is copied as text, with "" when absent; nothing here
                            // checks its value.
                            listModel.setProduct_flag(ja.getJSONObject(i).optString("product_flag",""));
                            list.add(listModel);
                        }
                        // Both activity checks run; isFinishing keeps the views and list from
                        // reaching a screen that is closing.
                        if(context instanceof BasicInformationActivity){
                            if ( !((Activity)context).isFinishing()){
                                ((BasicInformationActivity)context).getbank(list,anchor,tv);
                            }

                        }
                        if(context instanceof BasicInformationActivityTwo){
                            if ( !((Activity)context).isFinishing()){
                                ((BasicInformationActivityTwo)context).getbank(list,anchor,tv);
                            }

                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse failures are silent apart from the log; the progress dialog was
                    // already dismissed at the start of onResponse.
                    e.printStackTrace();
                }
            }


        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                // Volley errors get the generic no-network text, whatever the cause.
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        // getParams is emptied, so the token travels only in the params string handed to the
        // constructor.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://backend.example/genii/newPerform/getBankList.php",params, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        //设置超时的时间 以及超时时的响应 此处是15秒
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // One retry is allowed with multiplier 1.0: 15000 ms for the first try, then 30000 ms for
        // the retry.
        mQueue.add(stringRequest);

    }

    /**
     * getQuery returns only the query part, decoded, so the base address given here never appears
     * in the result.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        Iterator<String> iter = params.keySet().iterator();
        while (iter.hasNext()) {
            String key = iter.next();
            builder.appendQueryParameter(key, params.get(key));
        }
        return builder.build().getQuery();
    }
}
