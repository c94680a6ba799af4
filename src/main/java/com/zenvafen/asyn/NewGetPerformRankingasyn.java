/*
 * Requests a group's performance ranking and turns the reply into four index-aligned lists for
 * JixiaoCollectMoreActivity. postHttp shows a progress dialog, builds a query string from the
 * token kept in shared preferences plus the caller's filters, and queues a Volley request with its
 * own success and error listeners. When returncode is "0", the listener fills the column headers,
 * the member rows, a flattened list of cells and a summary row. Each of the header, cell and
 * summary sequences starts with an extra total-score entry, so index 0 is the total column. The
 * listener then hands all four lists to the activity's home method; any other code, a parse error
 * or a network error ends in a toast instead.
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
import com.ralnenor.performancemanage.JixiaoCollectMoreActivity;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新绩效排名
 */
public class NewGetPerformRankingasyn {
    /**
     * Used to build the dialog, read the token, show toasts, and as the activity that receives the
     * parsed lists.
     */
    private Context context;
    private ProgressDialog progressDialog;
    /**
     * Scratch holders for the parsing loops; each pass assigns a fresh instance before adding it,
     * so their values mean nothing once parsing ends.
     */
    PerformHomaPageProListModel proListModel;
    PerformHomaPageperformListModel model;
    /**
     * Column headers: index 0 is a synthetic "total points" entry with an empty pro_id, followed
     * by one entry per proList element in server order.
     */
    private List<PerformHomaPageProListModel> list = new ArrayList<>();
    private List<PerformHomaPageperformListModel> lists = new ArrayList<>();
    /**
     * Cells of all members flattened with no separator: for each member, first its sum_score and
     * then one entry per proPerformList element, so a reader must step through it by each member's
     * own count.
     */
    private List<PerformHomaPageperformListModel> modelslist = new ArrayList<>();
    /**
     * Summary row aligned with the headers: the group's total_score first, then one total per
     * product.
     */
    private List<PerformHomaPageperformListModel> huiz = new ArrayList<>();


    public NewGetPerformRankingasyn(Context context) {
        this.context = context;
    }

    /**
     * Every argument is sent as a query parameter as given; the method returns at once and results
     * arrive later through the listeners below.
     */
    public void postHttp(final RequestQueue mQueue, String group_id, String page, String limit, String type, String date, String group_name) {
        progressDialog = new ProgressDialog(context);
        //这个属性则表示不能确定程序的进度，只显示一个动画进度显示
        progressDialog.setIndeterminate(true);
        //可以按返回键取消对话框
        progressDialog.setCancelable(true);
        //设置点击进度对话框外的区域对话框不消失
        progressDialog.setCanceledOnTouchOutside(false);
        //显示一个进度条
        progressDialog.show();
        // Set after show() because showing the dialog builds its default layout, which would
        // replace a view set earlier; the text means "fetching data".
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        // Only the query part built from this URL is kept; its scheme, host and path are dropped,
        // and the request goes to the address given to MyJsonObjectRequest below.
        String url = "http://route.showapi.com/213-3";
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("group_id", group_id);
        map.put("page", page);
        map.put("limit", limit);
        map.put("type", type);
        map.put("date", date);
        map.put("group_name", group_name);
        final String params = appendParameter(url, map);


        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Closing the dialog first means it disappears whichever branch follows, including
                // a parse failure; cancelling it with Back does not stop the request or the later
                // delivery.
                DensityUtil.dismissDialog(progressDialog);
                JSONObject jos = response;
                try {
                    // Matches only when returncode is the JSON string "0"; a numeric 0 is an
                    // Integer and goes to the else branch, and a missing key throws into the
                    // catch.
                    if ("0".equals(jos.get("returncode"))) {
                        DensityUtil.dismissDialog(progressDialog);
                        JSONArray ja = (JSONArray) jos.get("proList");
                        // Runs one step past the array so that step 0 can insert the total header;
                        // step i reads element i-1. A proList of two products yields three
                        // headers: total, product 1, product 2.
                        for (int i = 0; i < ja.length() + 1; i++) {
                            if (i == 0) {
                                proListModel = new PerformHomaPageProListModel();
                                proListModel.setPro_id("");
                                proListModel.setPro_name("总积分");
                                proListModel.setShort_term("0");
                                proListModel.setUnit("");
                            } else {
                                proListModel = new PerformHomaPageProListModel();
                                proListModel.setPro_id(ja.getJSONObject(i - 1).optString("pro_id", ""));
                                proListModel.setPro_name(ja.getJSONObject(i - 1).optString("pro_name", ""));
                                proListModel.setShort_term(ja.getJSONObject(i - 1).optString("short_term", ""));
                                proListModel.setUnit(ja.getJSONObject(i - 1).optString("unit", ""));
                            }
                            list.add(proListModel);
                        }

                        JSONArray jas = (JSONArray) jos.get("performList");
                        for (int i = 0; i < jas.length(); i++) {
                            PerformHomaPageperformListModel homaPageperformListModel = new PerformHomaPageperformListModel();
                            homaPageperformListModel.setMemid(jas.getJSONObject(i).optString("memid", ""));
                            homaPageperformListModel.setMemname(jas.getJSONObject(i).optString("memname", ""));
                            // optDouble with no fallback gives NaN when the key is missing or not
                            // numeric, so the text becomes "NaN"; a value of 12 becomes "12.0".
                            homaPageperformListModel.setSum_score(jas.getJSONObject(i).optDouble("sum_score") + "");
                            homaPageperformListModel.setJsonArray(jas.getJSONObject(i).optJSONArray("proPerformList"));
                            // getJSONArray throws when proPerformList is missing or not an array,
                            // which aborts the whole parse and shows the parse-error toast, even
                            // though the line above tolerates absence.
                            JSONArray array = jas.getJSONObject(i).getJSONArray("proPerformList");
                            // For a member with sum_score 80 and two product entries, this adds
                            // three cells to modelslist: "80.0", then the two products'
                            // sum_perform values, each tagged with its pro_id.
                            for (int j = 0; j < array.length() + 1; j++) {
                                if (j == 0) {
                                    model = new PerformHomaPageperformListModel();
                                    model.setSum_perform(homaPageperformListModel.getSum_score());
                                    model.setPro_id("");
                                } else {
                                    model = new PerformHomaPageperformListModel();
                                    model.setSum_perform(array.getJSONObject(j - 1).optDouble("sum_perform") + "");
                                    model.setPro_id(array.getJSONObject(j - 1).optString("pro_id", ""));
                                }
                                modelslist.add(model);
                            }

                            lists.add(homaPageperformListModel);
                        }

                        // The sum object and its totalProPerformList are required; if either is
                        // missing, get throws and nothing is delivered.
                        JSONObject jsob = (JSONObject) jos.get("sum");
                        JSONArray json = (JSONArray) jsob.get("totalProPerformList");
                        for (int i = 0; i < json.length() + 1; i++) {
                            PerformHomaPageperformListModel model = new PerformHomaPageperformListModel();
                            if (i == 0) {
                                // getString keeps the server's own text form, unlike the optDouble
                                // conversions above, so an integer total stays "12" rather than
                                // "12.0".
                                model.setSum_perform(jsob.getString("total_score"));
                                model.setPro_id("");
                            } else {
                                model.setSum_perform(json.getJSONObject(i - 1).getString("total_sum_perform"));
                                model.setPro_id(json.getJSONObject(i - 1).getString("pro_id"));
                            }
                            huiz.add(model);
                        }

                        // Results are delivered only if the context is this activity and it is not
                        // finishing; otherwise the parsed lists are dropped silently.
                        if (context instanceof JixiaoCollectMoreActivity && !((Activity) context).isFinishing()) {
                            ((JixiaoCollectMoreActivity) context).home(list, lists, modelslist, huiz);
                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jos.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The message means "data parsing failed".
                    Toast.makeText(context, "数据解析失败", Toast.LENGTH_SHORT).show();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                // Covers timeouts and HTTP or connection failures after the retry policy has run
                // out.
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
            }
        };

        // The query string travels as the constructor's params argument; this getParams override
        // supplies an empty map.
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest("http://server.example/genii/newGroupProduct/getPerformRanking.php", params,
                listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // A 15-second first timeout and one retry; because the backoff multiplier is 1.0, the
        // retry's timeout grows to 30 seconds, so the error listener can fire up to about 45
        // seconds later.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0f));
        mQueue.add(stringRequest);

    }

    /**
     * 组装参数的方法
     *
     * @param url
     * @param params
     * @return
     */
    private String appendParameter(String url, Map<String, String> params) {
        // Uri.Builder encodes each key and value, and getQuery returns only the part after "?".
        // Because the map is a HashMap, the parameter order follows its iteration order, not the
        // order of the put calls.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
