/*
 * Sends a list of member records to the server to add them to a group, with a blocking progress
 * dialog shown until the reply arrives. postHttp turns the list into a JSON array with fastjson,
 * packs it with the stored token and the group id into an encoded query string, and queues a
 * Volley request on the caller's RequestQueue. On a returncode of "0" the listener calls back into
 * ContactListActivity or SearchPhoneActivity, whichever the context is. Any other code toasts the
 * server's message, and a transport error toasts the no-network string.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.performancemanage.ContactListActivity;
import com.ralnenor.performancemanage.SearchPhoneActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

// 新加群员
public class NewAddGroupMemberasyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Holds the member list from the latest postHttp call; each call replaces it rather than
     * adding to it.
     */
    JSONArray array ;
    JSONObject updates;

    public NewAddGroupMemberasyn( Context context) {
        this.context = context;
    }

    public void postHttp(RequestQueue  mQueue, final String group_id, List<HashMap<String, String>> listmap){
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        // The Back key can dismiss the dialog but outside taps cannot; dismissing it does not
        // cancel the request, so the callbacks below still run.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

     /*
      *fastjson解析listMap转JSONArray
      * */
        array= (JSONArray) JSON.toJSON(listmap);

        // Only the query component of this address survives appendParameter, so its scheme, host
        // and path never reach the request.
        String url = "http://route.showapi.com/213-3";
        Map<String, String> map=new HashMap<String, String>();
        // The token is read from shared preferences on every call, so a token saved after this
        // object was built is still picked up.
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("group_id",group_id);
        // The whole list travels as one field of JSON text: a two-map list becomes a two-element
        // array string, and an empty list becomes "[]".
        map.put("member_info",array.toJSONString());

        String params = appendParameter(url, map);

        Response.Listener<org.json.JSONObject> listener = new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject arg0) {
                DensityUtil.dismissDialog(progressDialog);
                org.json.JSONObject jos=arg0;
                try {
                    // equals matches only the String "0"; a numeric 0 in the reply is an Integer
                    // and falls to the else branch. A missing returncode throws JSONException into
                    // the catch.
                    if ("0".equals(jos.get("returncode"))) {
                        // Both type checks run independently; if the context is neither activity,
                        // success only dismisses the dialog. isFinishing keeps the callback from
                        // reaching a screen that is closing.
                        if(context instanceof ContactListActivity){
                            if ( !((Activity)context).isFinishing()){
                                ((ContactListActivity)context).addScuess( );
                            }

                        }
                        if(context instanceof SearchPhoneActivity){
                            if ( !((Activity)context).isFinishing()){
                                ((SearchPhoneActivity)context).submit();
                            }
                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Parse errors are only logged; the dialog was already dismissed at the start
                    // of onResponse, so the screen is not left blocked.
                    e.printStackTrace();
                }
            }


        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork,
                        Toast.LENGTH_SHORT).show();
            }
        };

        // getParams returns an empty map; the fields built above are handed over only through the
        // params string given to the constructor.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://backend.example/genii/newGroupManagement/addGroupMember.php",params, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        //设置超时的时间 以及超时时的响应 此处是15秒
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 0, 1.0f));
        // The policy above allows zero retries, so after one 15000 ms timeout the errorListener
        // runs and the add is not sent again.
        mQueue.add(stringRequest);

    }

    /**
     * Appends each pair with Uri.Builder, which encodes it, and returns only the query component
     * from getQuery, which Android gives decoded. Pair order follows HashMap iteration, not
     * insertion, so token and group_id may come out either way round.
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
