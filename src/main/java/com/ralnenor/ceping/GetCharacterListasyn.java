/*
 * Fetches the list of available tests from getCharacterList and passes it to whichever of four
 * screens started the request. postHttp shows a progress dialog, sends only the stored token and
 * queues a Volley request. onResponse turns each characterList entry into a GetCharacterListModel
 * and calls getList on the context if it is TestActivity, CaisiTextActivity, MainActivity or
 * CeShiListActivity and still running. The id argument is never sent; it is only passed back to
 * the last two screens.
 */
package com.ralnenor.ceping;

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
import com.zenvafen.MainActivity;
import com.zenvafen.asyn.MyJsonObjectRequest;
import com.zenvafen.homeutil.CeShiListActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCharacterListasyn {

    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Appended to on each successful response and never cleared; the screens receive this same
     * list object, so a reused instance hands over earlier entries too.
     */
    private List<GetCharacterListModel> list=new ArrayList<>();

    public GetCharacterListasyn(Context context) {
        this.context = context;
    }

    /**
     * Returns once the request is queued; id reaches the MainActivity and CeShiListActivity
     * callbacks only through the listener's closure.
     */
    public void postHttp(RequestQueue mQueue, final String id) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Set after show() so that it replaces the layout ProgressDialog installs while showing.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
        String url = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token",
                context));
        // The query string carries only the token, e.g. token=abc; appendParameter discards the
        // showapi host in url.
        String params = appendParameter(url, map);
        //请求的监听
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                DensityUtil.dismissDialog(progressDialog);
                JSONObject jo = response;
                try {
                    // Only a returncode that is the JSON string "0" counts as success; a missing
                    // key throws into the catch.
                    if ("0".equals(jo.get("returncode"))) {
                            // Each field falls back to "" when absent, but a missing characterList
                            // array throws and skips every callback.
                            JSONArray ja=(JSONArray)jo.get("characterList");
                            for(int i=0;i<ja.length();i++){
                                GetCharacterListModel model=new GetCharacterListModel();
                                model.setDes(ja.getJSONObject(i).optString("des",""));
                                model.setHas_done(ja.getJSONObject(i).optString("has_done",""));
                                model.setPaper_id(ja.getJSONObject(i).optString("paper_id",""));
                                model.setPaper_name(ja.getJSONObject(i).optString("paper_name",""));
                                model.setType_code(ja.getJSONObject(i).optString("type_code",""));
                                model.setPaperAttention(ja.getJSONObject(i).optString("paper_attention",""));
                                list.add(model);
                            }
                        // These are separate ifs, so a context that matches more than one type
                        // gets getList from each; a finishing activity or any other context gets
                        // nothing.
                        if (context instanceof TestActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((TestActivity) context).getList(
                                        list);
                            }
                        }
                        if (context instanceof CaisiTextActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((CaisiTextActivity) context).getList(
                                        list);
                            }
                        }
                        if(context instanceof MainActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((MainActivity) context).getList(
                                        list,id);
                            }
                        }
                        if(context instanceof CeShiListActivity){
                            if (!((Activity) context).isFinishing()) {
                                ((CeShiListActivity) context).getList(
                                        list,id);
                            }
                        }

                        } else {
                                DensityUtil.dismissDialog(progressDialog);
                            Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached after the dialog has already been dismissed; no screen is notified.
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }

        };
        //返回请求错误的监听
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };
        //创建请求
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(
                "http://api.example/genii/character/getCharacterList.php",
                params,
                listener,
                errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();

                return map;
            }
        };
        // One retry with multiplier 1.0: the first attempt times out at 15 seconds and the retry
        // at 30.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        //队列中添加一个请求
        mQueue.add(stringRequest);
    }
    /**
     * get中key-value拼接成字符串格式
     *
     * @param url
     * @param params
     * @return
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getQuery returns the decoded query, so the percent-escapes added by appendQueryParameter
        // do not survive into the string.
        return builder.build().getQuery();
    }
}
