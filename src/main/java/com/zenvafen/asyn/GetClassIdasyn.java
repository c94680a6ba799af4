/*
 * Asks the server for a class id together with a version notice, a url and a force-update flag,
 * and reports them to the screen that started the request. postHttp sends the saved token as a
 * query string through MyJsonObjectRequestWelcome and shows no progress dialog. On returncode "0"
 * the six fields msg, code, class_id, version_notice, url and force_update go to getClassId on
 * WelcomeActivity, LoginActivity, SingInNextActivity or ForgetNextActivity, whichever the context
 * is. Code "-99" is acted on only for WelcomeActivity; other codes are ignored.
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
import com.ralnenor.login.ForgetNextActivity;
import com.ralnenor.login.LoginActivity;
import com.ralnenor.login.SingInNextActivity;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取班级id
 */
public class GetClassIdasyn {
    private Context context;

    public GetClassIdasyn(Context context) {
        super();
        this.context = context;
    }

    public void postHttp(final RequestQueue mQueue) {

        String baseUrl = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        // Holds only the token, e.g. "token=..."; the base URL is used just to build the query.
        String params = appendParameter(baseUrl, map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                final JSONObject jo = response;
                try {
                    // Only the string "0" is success; the six fields are read with optString, so
                    // missing ones arrive as empty strings.
                    if ("0".equals(jo.get("returncode"))) {

                        // Each screen is tested in a separate if and skipped while finishing; a
                        // context matching none of the four gets no callback.
                        if (context instanceof WelcomeActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((WelcomeActivity) context).getClassId(jo.optString("msg", ""), jo.optString("code", ""), jo.optString("class_id", ""),
                                        jo.optString("version_notice", ""), jo.optString("url", ""), jo.optString("force_update", ""));
                            }
                        }
                        if (context instanceof LoginActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((LoginActivity) context).getClassId(jo.optString("msg", ""), jo.optString("code", ""), jo.optString("class_id", ""),
                                        jo.optString("version_notice", ""), jo.optString("url", ""), jo.optString("force_update", ""));
                            }
                        }
                        if (context instanceof SingInNextActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((SingInNextActivity) context).getClassId(jo.optString("msg", ""), jo.optString("code", ""), jo.optString("class_id", ""),
                                        jo.optString("version_notice", ""), jo.optString("url", ""), jo.optString("force_update", ""));
                            }
                        }
                        if (context instanceof ForgetNextActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((ForgetNextActivity) context).getClassId(jo.optString("msg", ""), jo.optString("code", ""), jo.optString("class_id", ""),
                                        jo.optString("version_notice", ""), jo.optString("url", ""), jo.optString("force_update", ""));
                            }
                        }
                    } else {

                        // returncode is read again here. "-99" triggers getErrorClassId on
                        // WelcomeActivity only, and every other code, or "-99" on the other
                        // screens, produces no callback or message.
                        if ("-99".equals(jo.get("returncode"))) {
                            if (context instanceof WelcomeActivity) {
                                if (!((Activity) context).isFinishing()) {
                                    ((WelcomeActivity) context).getErrorClassId();
                                }
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A missing returncode ends here silently.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // This class shows no dialog, so the toast is the only sign of a network failure.
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };
        // The token reaches this request only through params, as getParams below returns an empty
        // map.
        MyJsonObjectRequestWelcome stringRequest = new MyJsonObjectRequestWelcome(
                "http://app.example/genii/geniiCustom/getClassInfo.php",
                params,
                listener,
                errorListener, context) {
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // 15 s first timeout; Volley's default single retry with multiplier 1 raises it to 30 s.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);

    }

    /**
     * Encodes each pair through Uri.Builder and returns only the decoded query, e.g. "token=abc",
     * never the base URL.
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
