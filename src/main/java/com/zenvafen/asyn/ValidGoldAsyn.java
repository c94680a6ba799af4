/*
 * Asks the backend about the user's gold balance against a given cost, and reports the balance and
 * an outcome code to whichever of five screens started the call. Unlike the other request helpers,
 * it shows no progress dialog. postHttp sends the token and gold_cost as a query string. The
 * success listener turns returncode "0" or "-1" into getType(membal, code) on the matching
 * activity, and the error listener only shows a toast.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.live.CaisiNowLiveActivity;
import com.zenvafen.MainActivity;
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 检验金币
 *
 */
public class ValidGoldAsyn {

    /**
     * Also decides which activity receives getType, through the instanceof checks in the success
     * listener.
     */
    private Context context;

    public ValidGoldAsyn(Context context){
        this.context = context;
    }

    /**
     * gold_cost is sent as given; no numeric check is made here.
     */
    public void postHttp(RequestQueue mQueue, final String gold_cost){

        // 查询当前用户的金币是否足够支付 gold_cost

        final String urlPath = "http://route.showapi.com/213-3";

        Map<String, String> map = new HashMap<String, String>();

        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("gold_cost", gold_cost);

        // For token abc and gold_cost 20 this gives "token=abc&gold_cost=20", in HashMap order.
        String sig = appendParameter(urlPath, map);

            //成功回调
            Response.Listener<JSONObject> successLis = new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        JSONObject jos = response;
                        // Only the JSON strings "0" and "-1" lead anywhere; any other code is
                        // ignored with no message. Both branches read membal with getString, so a
                        // response without it throws before any activity hears back.
                        if ("0".equals(jos.get("returncode"))) {

                            // These are separate ifs, not else-if, so every listed type the
                            // context is an instance of gets the call, each only while the
                            // activity is not finishing.
                            if (context instanceof MainActivity
                                    && !((Activity) context).isFinishing()) {
                                ((MainActivity) context).getType(jos.getString("membal"), "0");
                            }
                            if (context instanceof KeChengdetailsActivity
                                    && !((Activity) context).isFinishing()) {
                                ((KeChengdetailsActivity) context).getType(jos.getString("membal"), "0");
                            }
                            if (context instanceof CaisiNowLiveActivity
                                    && !((Activity) context).isFinishing()) {
                                ((CaisiNowLiveActivity) context).getType(jos.getString("membal"), "0");
                            }
                            if (context instanceof NewWebViewtActivity
                                    && !((Activity) context).isFinishing()) {
                                ((NewWebViewtActivity) context).getType(jos.getString("membal"), "0");
                            }
                            if (context instanceof SearchActivity
                                    && !((Activity) context).isFinishing()) {
                                ((SearchActivity) context).getType(jos.getString("membal"), "0");
                            }

                        } else if("-1".equals(jos.get("returncode"))){

                            // Same dispatch with "-1" as the second argument; the balance still
                            // comes from membal.
                            if (context instanceof MainActivity
                                    && !((Activity) context).isFinishing()) {
                                ((MainActivity) context).getType(jos.getString("membal"), "-1");
                            }
                            if (context instanceof KeChengdetailsActivity
                                    && !((Activity) context).isFinishing()) {
                                ((KeChengdetailsActivity) context).getType(jos.getString("membal"), "-1");
                            }
                            if (context instanceof CaisiNowLiveActivity
                                    && !((Activity) context).isFinishing()) {
                                ((CaisiNowLiveActivity) context).getType(jos.getString("membal"), "-1");
                            }
                            if (context instanceof NewWebViewtActivity
                                    && !((Activity) context).isFinishing()) {
                                ((NewWebViewtActivity) context).getType(jos.getString("membal"), "-1");
                            }
                            if (context instanceof SearchActivity
                                    && !((Activity) context).isFinishing()) {
                                ((SearchActivity) context).getType(jos.getString("membal"), "-1");
                            }

                        }

                    } catch (JSONException e) {
                        // A parse failure is only logged, so the calling screen gets no getType
                        // call at all.
                        e.printStackTrace();
                    }


                }
            };

            //失败回调
            Response.ErrorListener errorLis = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // There is no dialog to close, and the activity is not told of the failure, so
                    // getType is not called.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            };


            // The query string is passed to the constructor, and getParams supplies an empty map.
            MyJsonObjectRequest stringRequest = new
                    MyJsonObjectRequest("http://backend.example/genii/geniifront/validGold.php", sig, successLis, errorLis, context) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> map = new HashMap<String, String>();

                            return map;
                        }
                    };

            // 15 s first timeout and one retry; the 1.0 multiplier makes the retry's timeout 30 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            mQueue.add(stringRequest);

    }

    //用AppendQueryParameter的方式进行字符串拼接
    private String appendParameter(String url, Map<String,
            String> params) {
        // Only the decoded query of the built Uri is returned; the scheme, host and path of url
        // are dropped.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
