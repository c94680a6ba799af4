/*
 * Fetches one page of transaction records for the signed-in user and hands them to
 * BuyMoneyListActivity. postHttp shows a modal progress dialog and builds a query string from the
 * saved token, the requested page and a fixed limit of 20. It then queues a Volley request whose
 * listener turns each element of the result array into a DealRecordModel. Both listeners dismiss
 * the dialog, and the record list is an instance field, so pages fetched by the same instance pile
 * up in one list.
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
import com.zenvafen.homeutil.BuyMoneyListActivity;
import com.zenvafen.model.DealRecordModel;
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
 * 充值记录
 */
public class DealRecordListasyn {

    private Context context;
    /**
     * Never cleared, so calling postHttp for page 1 and then page 2 on one instance makes the
     * second callback receive both pages' records, page 1's first.
     */
    private List<DealRecordModel> list = new ArrayList<DealRecordModel>();


    private ProgressDialog progressDialog;

    public DealRecordListasyn(Context context) {
        super();
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue, final String page) {

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Set after show() because ProgressDialog installs its own layout when first shown, which
        // would replace a view set earlier.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        String baseUrl = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("page", page);
        map.put("limit", "20");
        // Only the query part is kept, e.g. "page=2&limit=20&token=..." in whatever order the
        // HashMap iterates.
        String params = appendParameter(baseUrl, map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                DensityUtil.dismissDialog(progressDialog);
                final JSONObject jos = response;
                try {
                    // Success means the string "0". A numeric 0 arrives as an Integer, fails
                    // equals and takes the else branch, and a missing returncode throws
                    // JSONException.
                    if ("0".equals(jos.get("returncode"))) {
                        DensityUtil.dismissDialog(progressDialog);
                        JSONArray ja = (JSONArray) jos.get("result");
                        for (int i = 0; i < ja.length(); i++) {
                            DealRecordModel listModel = new DealRecordModel();
                            // optString defaults to an empty string, so a record lacking a field
                            // is still added with blank text.
                            listModel.setMembal(ja.getJSONObject(i).optString("membal", ""));
                            listModel.setName(ja.getJSONObject(i).optString("name", ""));
                            listModel.setTime(ja.getJSONObject(i).optString("time", ""));
                            listModel.setType(ja.getJSONObject(i).optString("type", ""));
                            list.add(listModel);
                        }

                        // The instanceof test guards the cast, and isFinishing skips delivery when
                        // the reply arrives after the activity began closing; any other context
                        // gets no callback.
                        if (context instanceof BuyMoneyListActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((BuyMoneyListActivity) context).getValues(list);
                            }
                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // Reached when returncode, result or returnmsg is missing; the dialog is
                    // already closed and neither the activity nor a toast is told.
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
        // token, page and limit reach this request only through params; the getParams override
        // below supplies an empty map.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
                "http://app.example/genii/pay/dealRecord.php",
                params,
                listener,
                errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // Timeout starts at 15 s; with Volley's default of one retry and a backoff multiplier of
        // 1, the retry waits 15000 + 15000 × 1 = 30000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);

    }

    /**
     * Uri.Builder only joins and encodes the key=value pairs: getQuery returns the decoded query
     * part, so the base URL's scheme, host and path never appear in the result.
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
