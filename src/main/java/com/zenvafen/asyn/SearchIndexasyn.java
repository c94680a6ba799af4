/*
 * Runs a keyword search against the backend and passes one page of typed results, plus a total
 * count, to the search screen. postHttp shows a progress dialog, builds a query string from text,
 * type, page, limit and the stored token, and queues one Volley request. Its listeners close the
 * dialog and then either parse result into models or show a message. Which optional fields a
 * result row carries depends on that row's type value. The constructor's context is the dialog
 * owner, the toast source and the callback target.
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
import com.zenvafen.homeutil.SearchActivity;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 *
 */
public class SearchIndexasyn {

    private ProgressDialog progressDialog;
    private Context context;

    /**
     * Nothing here clears this list, so a second postHttp on one instance passes the rows of both
     * responses to success.
     */
    List<SearchIndexModel> indexModels = new ArrayList<SearchIndexModel>();

    public SearchIndexasyn(Context context){

        this.context = context;
    }

    /**
     * All four arguments are sent as given; nothing here checks that page and limit are numeric.
     */
    public void postHttp(RequestQueue mQueue, final String text, final String type, final String page, final String limit){

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在提交数据"));

        String urlPath = "http://route.showapi.com/213-3";

        Map<String, String> map = new HashMap<String, String>();

        map.put("text", text);
        map.put("type", type);
        map.put("page", page);
        map.put("limit", limit);
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));

        // The result is a query string such as "text=abc&type=1&page=1&limit=10&token=…", in
        // HashMap order rather than insertion order.
        String sig = appendParameter(urlPath, map);

            //成功回调
            Response.Listener<JSONObject> successLis=new  Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    // The dialog is closed before any parsing, so a JSONException later on cannot
                    // leave it showing.
                    DensityUtil.dismissDialog(progressDialog);
                    try {

                        JSONObject jos = response;
                        // Only the JSON string "0" counts as success. A response without
                        // returncode throws here and is only logged by the catch.
                        if("0".equals(jos.get("returncode"))){
                            // result must be a JSON array; the cast is not covered by the
                            // JSONException catch.
                            JSONArray ja = (JSONArray) jos.get("result");
                            for(int i = 0; i < ja.length(); i++){
                                SearchIndexModel searchIndexModel = new SearchIndexModel();
                                // optString falls back to "", so a missing field never stops the
                                // loop.
                                searchIndexModel.setContent_type(ja.getJSONObject(i).optString("content_type", ""));
                                searchIndexModel.setDate(ja.getJSONObject(i).optString("date", ""));
                                searchIndexModel.setGold(ja.getJSONObject(i).optString("gold", ""));
                                searchIndexModel.setId(ja.getJSONObject(i).optString("id", ""));
                                searchIndexModel.setLabel(ja.getJSONObject(i).optString("label", ""));
                                searchIndexModel.setTitle(ja.getJSONObject(i).optString("title", ""));
                                searchIndexModel.setType(ja.getJSONObject(i).optString("type", ""));
                                searchIndexModel.setType_num(ja.getJSONObject(i).optString("type_num", ""));
                                // Rows of type "4" also get cover, buy_flag and memid, rows of
                                // type "1", "2" or "3" get custom and is_payed, and any other type
                                // keeps only the common fields set above.
                                if(ja.getJSONObject(i).optString("type", "").equals("4")){
                                    searchIndexModel.setCover(ja.getJSONObject(i).optString("cover", ""));
                                    // optInt accepts a number or a numeric string and falls back
                                    // to 0; appending "" turns it into text, so a missing buy_flag
                                    // becomes "0" and 1 becomes "1".
                                    searchIndexModel.setBuy_flag(ja.getJSONObject(i).optInt("buy_flag", 0) + "");
                                    searchIndexModel.setMemid(ja.getJSONObject(i).optString("memid", ""));
                                }else if(ja.getJSONObject(i).optString("type", "").equals("3") || ja.getJSONObject(i).optString("type", "").equals("2")
                                        || ja.getJSONObject(i).optString("type", "").equals("1")){
                                    searchIndexModel.setCustom(ja.getJSONObject(i).optString("custom", ""));
                                    searchIndexModel.setIs_payed(ja.getJSONObject(i).optString("is_payed", ""));
                                }



                                indexModels.add(searchIndexModel);
                            }

                            // total is read with getString, so a success response without total
                            // throws before the activity is called. The activity must also not be
                            // finishing.
                            if (context instanceof SearchActivity
                                    && !((Activity) context).isFinishing()) {
                                ((SearchActivity) context).success(jos.getString("total").toString(), indexModels);
                            }
                        }else{
                            // Reached for every returncode other than "0". If returnmsg is
                            // missing, getString throws and no toast appears.
                            DensityUtil.dismissDialog(progressDialog);
                            Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            };

            //失败回调
            Response.ErrorListener errorLis = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    DensityUtil.dismissDialog(progressDialog);
                    // Every Volley error shows the same no-network text, and the activity is not
                    // told.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            };


            // The query string goes to the request's constructor, and the getParams override
            // supplies an empty parameter map.
            MyJsonObjectRequest stringRequest = new
                    MyJsonObjectRequest("http://backend.example/genii/index/searchIndex.php",sig, successLis,errorLis, context)
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    Map<String, String> map = new HashMap<String, String>();

                    return map;
                }
            };

            // 15 s first timeout and one retry; the 1.0 multiplier raises the retry's timeout to
            // 30 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            mQueue.add(stringRequest);

    }

    //用AppendQueryParameter的方式进行字符串拼接
    private String appendParameter(String url, Map<String,
            String> params) {
        // Keeps only the decoded query from the built Uri, so the base URL serves just as a parse
        // target.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }

}
