/*
 * Requests the advertisement for the welcome screen and passes its picture path, course id, course
 * type and display times to WelcomeActivity. It sends a plain Volley JsonObjectRequest POST with
 * no body and no token, and shows no progress dialog, so failures appear only as toasts.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.ralnenor.R;
import com.zenvafen.welcome.WelcomeActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取广告页图片
 */

public class GetAdInfoasyn {
    private Context context;

    public GetAdInfoasyn(Context context) {
        super();
        this.context = context;

    }

    public void postHttp(final RequestQueue mQueue) {

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                final JSONObject jo = response;
                try {
                    // Only the string "0" counts as success; ad fields missing from the reply are
                    // passed on as empty strings.
                    if ("0".equals(jo.get("returncode"))) {

                        if (context instanceof WelcomeActivity) {
                            // Skipped when the welcome screen is already finishing, since the
                            // reply can arrive after it closes.
                            if (!((Activity) context).isFinishing()) {
                                ((WelcomeActivity) context).success(jo.optString("ad_pic_path",""), jo.optString("ad_course_id",""), jo.optString("ad_course_type",""),jo.optString("ad_times",""));
                            }
                        }
                    } else {
                        Toast.makeText(context, jo.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing returncode, or a missing returnmsg on failure, ends here with
                    // nothing shown.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        // A null request object makes this a POST with no body; the other arguments are the
        // endpoint and the two listeners.
        JsonObjectRequest stringRequest = new JsonObjectRequest(
                Request.Method.POST,
                "http://app.example/genii/geniiIndex/getAdInfo.php",
                null,
                listener,
                errorListener);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        mQueue.add(stringRequest);

    }
}
