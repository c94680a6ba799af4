/*
 * Fetches one page of a group's members and hands the parsed list to AddPeopleActivity or
 * AddPeopleTwoActivity, whichever the context is. postHttp shows a progress dialog, builds a query
 * from the token, group id, page and limit, and queues a Volley request. The listener dismisses
 * the dialog and turns each entry of membersList into a getMemListBean. The bean list is an
 * instance field shared by every call on the same object, so results gather across calls.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.ralnenor.ceping.getMemListBean;
import com.ralnenor.performancemanage.AddPeopleActivity;
import com.ralnenor.performancemanage.AddPeopleTwoActivity;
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

// 新获取群员列表
public class NewGetAllMembersAsyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Filled by the listener and never cleared here; two calls on the same instance that each
     * return 20 members leave 40 entries, and both lists are handed to the activity.
     */
    List<getMemListBean> list_bean=new ArrayList<>();

    public NewGetAllMembersAsyn( Context context) {
        this.context = context;
    }

    /**
     * page and limit go out as given text with no checks; null or non-numeric values are sent as
     * they are.
     */
    public void postHttp(RequestQueue mQueue, String group_id,String page,String limit) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));


        String url = "http://route.showapi.com/213-3";
        Map<String, String> map=new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",context));
        map.put("group_id",group_id);
        map.put("page",page);
        map.put("limit",limit);

        String params = appendParameter(url, map);

        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject arg0) {
                DensityUtil.dismissDialog(progressDialog);
                JSONObject jos=arg0;
                try {
                    // Success needs the String "0". A missing key throws JSONException, and the
                    // catch below turns that into a parse-failure toast.
                    if ("0".equals(jos.get("returncode"))) {
                        // The cast needs membersList to be a JSON array. An empty array still
                        // reaches the callback, carrying whatever the list already held.
                        JSONArray array= (JSONArray) jos.get("membersList");
                        for (int i = 0; i <array.length() ; i++) {
                            getMemListBean bean_two=new getMemListBean();
                            // optString with a "" fallback turns any absent member field into an
                            // empty string instead of failing the parse; getJSONObject still
                            // throws if an element is not an object.
                            bean_two.setMemid(array.getJSONObject(i).optString("memid",""));
                            bean_two.setMemno(array.getJSONObject(i).optString("memno",""));
                            bean_two.setMemimg(array.getJSONObject(i).optString("memimg",""));
                            bean_two.setRole_type(array.getJSONObject(i).optString("role_type",""));
                            bean_two.setMemname(array.getJSONObject(i).optString("memname",""));
                            bean_two.setGroup_id(array.getJSONObject(i).optString("group_id",""));
                            bean_two.setJob_name(array.getJSONObject(i).optString("job_name",""));
                            bean_two.setJob_id(array.getJSONObject(i).optString("job_id",""));
                            // Each bean is added in array order, so the activity sees members in
                            // the order the server listed them.
                            list_bean.add(bean_two);
                        }
                        // Checked separately from AddPeopleTwoActivity; isFinishing stops the list
                        // from reaching a screen that is closing.
                        if(context instanceof AddPeopleActivity){
                            if ( !((Activity)context).isFinishing()){
                                ((AddPeopleActivity)context).delScuess( list_bean);
                            }

                        }
                        if(context instanceof AddPeopleTwoActivity){
                            if ( !((Activity)context).isFinishing()){
                                ((AddPeopleTwoActivity)context).delScuess( list_bean);
                            }

                        }

                    } else {
                        // On a server-side failure, returnmsg is shown as sent; if it is absent,
                        // getString throws and the catch shows the parse-failure toast instead.
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"),
                                Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Here, unlike the other requests in this package, a parse error is shown to
                    // the user as well as logged.
                    e.printStackTrace();
                    Toast.makeText(context, "数据解析失败",
                            Toast.LENGTH_SHORT).show();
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

        // getParams gives an empty map, so the query string passed to the constructor is the only
        // carrier of token, group_id, page and limit.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://backend.example/genii/newGroupManagement/getAllMembers.php",params, listener, errorListener,context) {
            @Override
            protected Map<String, String> getParams()
                    throws com.android.volley.AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }

        };
        //设置超时的时间 以及超时时的响应 此处是15秒
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        // The policy above allows one retry with multiplier 1.0; Volley then raises the timeout
        // from 15000 to 30000 ms, so a dead link takes about 45 s before errorListener runs.
        mQueue.add(stringRequest);

    }

    /**
     * Returns only the encoded pairs joined by "&", such as token=abc&page=1; HashMap iteration
     * decides the order of the four keys.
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
