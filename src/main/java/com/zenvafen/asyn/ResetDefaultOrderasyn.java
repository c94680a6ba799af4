/*
 * Asks the backend to restore the default module order for one class and hands the returned module
 * list to the module-settings screen. postHttp shows a progress dialog, builds a query string from
 * the stored token and the class id, and queues one Volley request. The success listener parses
 * moduleList into models and calls the activity back; both listeners close the dialog. The context
 * given to the constructor is the dialog owner, the toast source and the callback target, so it
 * should be the activity that starts the call.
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
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.MokuaiSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 恢复模块默认排序
 *
 */
public class ResetDefaultOrderasyn {

    private ProgressDialog progressDialog;
    private Context context;

    /**
     * Each successful response fills this list, and nothing here clears it, so a second postHttp
     * on one instance hands the activity the earlier rows as well as the new ones.
     */
    List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();

    public ResetDefaultOrderasyn(Context context){

        this.context = context;
    }

    /**
     * Returns as soon as the request is queued; results arrive later through the listeners below.
     */
    public void postHttp(RequestQueue mQueue, final String class_id){

        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Back can dismiss the dialog but a touch outside it cannot; dismissing it leaves the
        // queued request running.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        // Serves only as a base for building the query; appendParameter drops its scheme, host and
        // path, and the request goes to the backend address passed below.
        String urlPath = "http://route.showapi.com/213-3";

        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("class_id", class_id);

        // Only the query part comes back: token abc and class_id 7 give "token=abc&class_id=7",
        // with the pair order set by HashMap iteration.
        String sig = appendParameter(urlPath, map);

            //成功回调
            Response.Listener<JSONObject> successLis=new  Response.Listener<JSONObject>(){
                @Override
                public void onResponse(JSONObject response) {
                    DensityUtil.dismissDialog(progressDialog);
                    JSONObject jo = response;
                    try {

                        // Matches only when returncode is the JSON string "0". A missing key
                        // throws JSONException into the catch, and codes other than "0" and "-1"
                        // do nothing beyond closing the dialog above.
                        if("0".equals(jo.get("returncode"))){

                            JSONArray moduleList = (JSONArray) jo.get("moduleList");
                            for(int i = 0; i< moduleList.length(); i++){
                                ModuleListModel moduleListModel = new ModuleListModel();
                                // optString yields "" for a missing field, so an incomplete row
                                // still becomes a model instead of failing the parse.
                                moduleListModel.setDisplay(moduleList.getJSONObject(i).optString("display", ""));
                                moduleListModel.setModule_id(moduleList.getJSONObject(i).optString("module_id", ""));
                                moduleListModel.setModule_name(moduleList.getJSONObject(i).optString("module_name", ""));



                                moduleListModels.add(moduleListModel);
                            }

                            // The callback runs only if the context is the settings activity and
                            // is not finishing; otherwise the parsed list is dropped.
                            if (context instanceof MokuaiSettingActivity
                                    && !((Activity) context).isFinishing()) {
                                ((MokuaiSettingActivity) context).successresetDefaultOrder(moduleListModels);
                            }

                        }
                        
                        else if("-1".equals(jo.get("returncode"))){
                            DensityUtil.dismissDialog(progressDialog);
                            Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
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
                    // Any Volley error, whether a timeout, a server error or a parse error, shows
                    // the same no-network message.
                    Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                }
            };


            // The query string goes to the request as its second constructor argument, while the
            // getParams override supplies an empty parameter map.
            MyJsonObjectRequest stringRequest = new
                    MyJsonObjectRequest("http://backend.example/genii/geniiCustom/resetDefaultOrder.php",sig, successLis,errorLis, context)
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    Map<String, String> map = new HashMap<String, String>();

                    return map;
                }
            };

            // The first attempt has a 15 s timeout and there is one retry. With multiplier 1.0,
            // Volley adds the current timeout to itself, so the retry waits up to 30 s.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
            mQueue.add(stringRequest);

    }

    //用AppendQueryParameter的方式进行字符串拼接
    private String appendParameter(String url, Map<String,
            String> params) {
        // Parses the URL, appends each map entry with appendQueryParameter and returns getQuery(),
        // the decoded query without scheme, host or path.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }

}
