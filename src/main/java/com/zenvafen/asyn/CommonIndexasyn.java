/*
 * Loads the home-screen data in one Volley request and turns the JSON reply into model objects for
 * MainActivity. postHttp shows a progress dialog, builds a token query string with
 * appendParameter, and queues a request. The request's success listener parses each optional
 * section of the reply into this instance's lists and single models. When parsing finishes and the
 * caller is a live MainActivity, everything collected is handed over in one successFindValues
 * call. A network failure reaches MainActivity through errorAsynFind instead. The lists are fields
 * that only the listener fills, so they keep whatever every request made through one instance has
 * added.
 */
package com.zenvafen.asyn;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ralnenor.R;
import com.zenvafen.MainActivity;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.model.cycleListBean;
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
 * Holds the context, the progress dialog and the result containers for one home-data request.
 * postHttp starts the request, and Volley's callbacks fill the containers later.
 */
public class CommonIndexasyn {

    /**
     * Used for the dialog, the token lookup, the toasts and the request. Results and error
     * callbacks are delivered only when this is a MainActivity, so any other Context gets toasts
     * and a dismissed dialog but no data.
     */
    private Context context;
    /**
     * Created fresh on each postHttp call and dismissed in both the success and the error
     * listener, so it is not left on screen once a reply or error arrives.
     */
    private ProgressDialog progressDialog;

    /**
     * Stays empty unless the reply contains a non-null KZList section, in which case it takes the
     * reply's KZmsg string. It is then passed as the last argument of successFindValues.
     */
    private String KZmsg = "";

    /**
     * These lists are never cleared. Every parsed item is appended, so a second postHttp on the
     * same instance adds to the first request's entries. The same list objects are passed by
     * reference to MainActivity.successFindValues.
     */
    List<cycleListBean> list_cycle = new ArrayList<cycleListBean>();
    List<ButtonListModel> buttonListModels = new ArrayList<ButtonListModel>();
    List<ModuleListModel> moduleListModels = new ArrayList<ModuleListModel>();
    List<LiveListModel> liveListModels = new ArrayList<LiveListModel>();
    /**
     * Course entries and read-party entries reuse LiveListModel through its kc_-prefixed setters,
     * while liveListModels uses the unprefixed ones. The three lists are kept apart so
     * MainActivity can tell them apart by position in the callback.
     */
    List<LiveListModel> courseListModels = new ArrayList<LiveListModel>();
    List<LiveListModel> readPartyListModels = new ArrayList<LiveListModel>();
    List<ColumnListModel> columnListModels = new ArrayList<ColumnListModel>();
    List<DiscussListModel> discussListModels = new ArrayList<DiscussListModel>();
    /**
     * certificateListModels takes KZList items through the kz_ setters, and careerTestListModels
     * takes careerTestList items through the test setters. Both use CertificateListModel.
     */
    List<CertificateListModel> certificateListModels = new ArrayList<CertificateListModel>();
    List<CertificateListModel> careerTestListModels = new ArrayList<CertificateListModel>();


    /**
     * Only stores the context. No request is sent until postHttp is called.
     */
    public CommonIndexasyn(Context context) {
        super();
        this.context = context;
    }


    /**
     * Starts the asynchronous fetch and returns at once. The result arrives later through the
     * listeners below, which Volley invokes on the main thread. The caller supplies the
     * RequestQueue, so this class never creates or stops a queue.
     */
    public  void postHttp(RequestQueue mQueue){
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // The dialog can be dismissed with back but not by touching outside it. Dismissing it does
        // not cancel the queued request, so the listeners still run and still call MainActivity.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The custom view is set after show() so that the dialog's own creation step, which runs
        // on first show, does not replace it with the default progress layout.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));
        // Only the query part of this string survives appendParameter, so its scheme, host and
        // path never reach the request.
        String url = "http://route.showapi.com/213-3";

        Map<String, String> map = new HashMap<String, String>();
        // The token is the only query parameter. It is read through SPFUtile under the key "token"
        // at the moment postHttp runs, so a token saved later is not picked up by a request
        // already queued.
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));

        // After this line url holds just the query text, such as "token=abc", and not a full
        // address. That text is given to MyJsonObjectRequest as its second argument.
        url = appendParameter(url, map);
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The dialog is dismissed first, so it closes even when parsing later throws.
                DensityUtil.dismissDialog(progressDialog);
                JSONObject jo = response;
                try {
                    // equals compares against the Java value stored under returncode. Only the
                    // JSON string "0" matches: a numeric 0 arrives as an Integer and goes to the
                    // else branch. A missing returncode makes get throw a JSONException.
                    if ("0".equals(jo.get("returncode"))) {

                        // Created even when financialMap is absent, so MainActivity always
                        // receives a model object, with fields left at whatever FinancialMapModel
                        // starts with.
                        FinancialMapModel financialMapModel = new FinancialMapModel();
                        //financialMap
                        if (!jo.isNull("financialMap")) {
                            // The cast assumes financialMap is a JSON object. An array or string
                            // there would raise ClassCastException, which the JSONException catch
                            // does not handle.
                            JSONObject financialMap = (JSONObject) jo.get("financialMap");
                            if(!TextUtils.isEmpty(financialMap.toString())) {
                                //importantMap重点报道
                                JSONObject importantMap = (JSONObject) financialMap.get("importantMap");
                                financialMapModel.setCourse_id(importantMap.optString("course_id", ""));
                                financialMapModel.setTeacher_name(importantMap.optString("teacher_name", ""));
                                financialMapModel.setCourse_type(importantMap.optString("course_type", ""));
                                financialMapModel.setCreate_time(importantMap.optString("create_time", ""));
                                financialMapModel.setGold_cost(importantMap.optString("gold_cost", ""));
                                financialMapModel.setClicknum(importantMap.optString("clicknum", ""));
                                financialMapModel.setPic_path(importantMap.optString("pic_path", ""));
                                financialMapModel.setTitle(importantMap.optString("title", ""));
                                financialMapModel.setCourse_brief(importantMap.optString("course_brief", ""));

                                // dailyMap's clicknum and title go to separate DailyMap_ setters
                                // so they do not overwrite importantMap's clicknum and title set
                                // just above.
                                JSONObject dailyMap = (JSONObject) financialMap.get("dailyMap");
                                financialMapModel.setDailyMap_clicknum(dailyMap.optString("clicknum", ""));
                                financialMapModel.setDailyMap_title(dailyMap.optString("title", ""));
                                financialMapModel.setBegindate(dailyMap.optString("begindate", ""));
                                financialMapModel.setDocid(dailyMap.optString("docid", ""));
                                financialMapModel.setFilepath(dailyMap.optString("filepath", ""));
                                financialMapModel.setHasContent(dailyMap.optString("hasContent", ""));

                                // financeMap carries the same keys as importantMap.
                                // FinanceMap_-prefixed setters keep both sets of values on the one
                                // model.
                                JSONObject financeMap = (JSONObject) financialMap.get("financeMap");
                                financialMapModel.setFinanceMap_course_id(financeMap.optString("course_id", ""));
                                financialMapModel.setFinanceMap_teacher_name(financeMap.optString("teacher_name", ""));
                                financialMapModel.setFinanceMap_course_type(financeMap.optString("course_type", ""));
                                financialMapModel.setFinanceMap_create_time(financeMap.optString("create_time", ""));
                                financialMapModel.setFinanceMap_gold_cost(financeMap.optString("gold_cost", ""));
                                financialMapModel.setFinanceMap_clicknum(financeMap.optString("clicknum", ""));
                                financialMapModel.setFinanceMap_pic_path(financeMap.optString("pic_path", ""));
                                financialMapModel.setFinanceMap_title(financeMap.optString("title", ""));
                                financialMapModel.setFinanceMap_course_brief(financeMap.optString("course_brief", ""));

                            }
                        }

                        if (!jo.isNull("buttonList")) {
                            JSONArray buttonList = (JSONArray) jo.get("buttonList");
                            // The loop keeps server order. getJSONObject(i) throws if an element
                            // is not an object, which aborts the whole parse rather than skipping
                            // that element.
                            for (int i = 0; i < buttonList.length(); i++) {
                                ButtonListModel bean = new ButtonListModel();
                                bean.setModule_id(buttonList.getJSONObject(i).optString("module_id", ""));
                                bean.setModule_name(buttonList.getJSONObject(i).optString("module_name", ""));
                                bean.setModule_pic(buttonList.getJSONObject(i).optString("module_pic", ""));
                                buttonListModels.add(bean);
                            }
                        }

                        if (!jo.isNull("moduleList")) {
                            JSONArray moduleList = (JSONArray) jo.get("moduleList");
                            // Every moduleList entry is kept, including its display value, without
                            // any filtering here. Any decision about what to show is left to
                            // whoever reads display.
                            for (int i = 0; i < moduleList.length(); i++) {
                                ModuleListModel moduleListModel = new ModuleListModel();
                                moduleListModel.setDisplay(moduleList.getJSONObject(i).optString("display", ""));
                                moduleListModel.setModule_id(moduleList.getJSONObject(i).optString("module_id", ""));
                                moduleListModel.setModule_name(moduleList.getJSONObject(i).optString("module_name", ""));
                                moduleListModels.add(moduleListModel);
                            }
                        }

                        if (!jo.isNull("cycleList")) {
                            JSONArray cycleList = (JSONArray) jo.get("cycleList");
                            // cycleList items are read with the same pattern. Each missing key
                            // becomes "" rather than null, so later code never needs a null check
                            // on these strings.
                            for (int j = 0; j < cycleList.length(); j++) {
                                cycleListBean bean = new cycleListBean();
                                bean.setModule_id(cycleList.getJSONObject(j).optString("module_id",""));
                                bean.setModule_type(cycleList.getJSONObject(j).optString("module_type",""));
                                bean.setCreate_time(cycleList.getJSONObject(j).optString("create_time",""));
                                bean.setPic_id(cycleList.getJSONObject(j).optString("pic_id",""));
                                bean.setPic_path(cycleList.getJSONObject(j).optString("pic_path",""));
                                bean.setModule(cycleList.getJSONObject(j).optString("module",""));
                                list_cycle.add(bean);
                            }
                        }

                        if (!jo.isNull("columnList")) {
                            JSONArray columnList = (JSONArray) jo.get("columnList");
                            if(!TextUtils.isEmpty(columnList.toString())) {
                                // For an empty columnList the loop runs zero times and
                                // columnListModels stays as it was. That is also what happens when
                                // the key is absent.
                                for (int i = 0; i < columnList.length(); i++) {
                                    ColumnListModel columnListModel = new ColumnListModel();
                                    columnListModel.setColumn_id(columnList.getJSONObject(i).optString("column_id", ""));
                                    columnListModel.setColumn_name(columnList.getJSONObject(i).optString("column_name", ""));
                                    columnListModel.setPic_path(columnList.getJSONObject(i).optString("pic_path", ""));
                                    columnListModel.setSubhead(columnList.getJSONObject(i).optString("subhead", ""));
                                    columnListModels.add(columnListModel);
                                }
                            }
                        }

                        if (!jo.isNull("liveList")) {
                            JSONArray liveList = (JSONArray) jo.get("liveList");
                            if(!TextUtils.isEmpty(liveList.toString())) {
                                // Each live entry copies sixteen string fields. Fields such as
                                // live_status, buy_flag and video_flag stay as raw strings, with
                                // no conversion to numbers or booleans.
                                for (int i = 0; i < liveList.length(); i++) {
                                    LiveListModel listModel = new LiveListModel();
                                    listModel.setCover(liveList.getJSONObject(i).optString("cover", ""));
                                    listModel.setDate(liveList.getJSONObject(i).optString("date", ""));
                                    listModel.setBuy_flag(liveList.getJSONObject(i).optString("buy_flag", ""));
                                    listModel.setDevice_type(liveList.getJSONObject(i).optString("device_type", ""));
                                    listModel.setDirectcode(liveList.getJSONObject(i).optString("directcode", ""));
                                    listModel.setGroupid(liveList.getJSONObject(i).optString("groupid", ""));
                                    listModel.setIntro(liveList.getJSONObject(i).optString("intro", ""));
                                    listModel.setLive_cost(liveList.getJSONObject(i).optString("live_cost", ""));
                                    listModel.setLive_id(liveList.getJSONObject(i).optString("live_id", ""));
                                    listModel.setLive_status(liveList.getJSONObject(i).optString("live_status", ""));
                                    listModel.setMemid(liveList.getJSONObject(i).optString("memid", ""));
                                    listModel.setMemno(liveList.getJSONObject(i).optString("memno", ""));
                                    listModel.setPlayurl(liveList.getJSONObject(i).optString("playurl", ""));
                                    listModel.setPopularity(liveList.getJSONObject(i).optString("popularity", ""));
                                    listModel.setTitle(liveList.getJSONObject(i).optString("title", ""));
                                    listModel.setVideo_flag(liveList.getJSONObject(i).optString("video_flag", ""));
                                    liveListModels.add(listModel);
                                }
                            }
                        }

                        if (!jo.isNull("readPartyList")) {
                            JSONArray readPartyList = (JSONArray) jo.get("readPartyList");
                            if(!TextUtils.isEmpty(readPartyList.toString())) {
                                for (int i = 0; i < readPartyList.length(); i++) {
                                    LiveListModel listModel = new LiveListModel();
                                    // The server's "custom" key goes to setKc_custom. Below,
                                    // "create_time" goes to setKc_release_date, so the release
                                    // date on these models comes from create_time.
                                    listModel.setKc_custom(readPartyList.getJSONObject(i).optString("custom", ""));
                                    listModel.setKc_is_payed(readPartyList.getJSONObject(i).optString("is_payed", ""));
                                    listModel.setKc_clicknum(readPartyList.getJSONObject(i).optString("clicknum", ""));
                                    listModel.setKc_course_brief(readPartyList.getJSONObject(i).optString("course_brief", ""));
                                    listModel.setKc_course_id(readPartyList.getJSONObject(i).optString("course_id", ""));
                                    listModel.setKc_course_status(readPartyList.getJSONObject(i).optString("course_status", ""));
                                    listModel.setKc_course_type(readPartyList.getJSONObject(i).optString("course_type", ""));
                                    listModel.setKc_gold_cost(readPartyList.getJSONObject(i).optString("gold_cost", ""));
                                    listModel.setKc_pic_path(readPartyList.getJSONObject(i).optString("pic_path", ""));
                                    listModel.setKc_release_date(readPartyList.getJSONObject(i).optString("create_time", ""));
                                    listModel.setKc_teacher_name(readPartyList.getJSONObject(i).optString("teacher_name", ""));
                                    listModel.setKc_title(readPartyList.getJSONObject(i).optString("title", ""));
                                    readPartyListModels.add(listModel);
                                }
                            }


                        }

                        if (!jo.isNull("courseList")) {
                            JSONArray courseList = (JSONArray) jo.get("courseList");
                            if(!TextUtils.isEmpty(courseList.toString())) {
                                for (int i = 0; i < courseList.length(); i++) {
                                    LiveListModel listModel = new LiveListModel();
                                    // courseList items fill the same kc_ fields as readPartyList,
                                    // plus ques_done_status and ques_status, which read-party
                                    // items never set.
                                    listModel.setKc_is_payed(courseList.getJSONObject(i).optString("is_payed", ""));
                                    listModel.setKc_clicknum(courseList.getJSONObject(i).optString("clicknum", ""));
                                    listModel.setKc_course_brief(courseList.getJSONObject(i).optString("course_brief", ""));
                                    listModel.setKc_course_id(courseList.getJSONObject(i).optString("course_id", ""));
                                    listModel.setKc_course_status(courseList.getJSONObject(i).optString("course_status", ""));
                                    listModel.setKc_course_type(courseList.getJSONObject(i).optString("course_type", ""));
                                    listModel.setKc_gold_cost(courseList.getJSONObject(i).optString("gold_cost", ""));
                                    listModel.setKc_pic_path(courseList.getJSONObject(i).optString("pic_path", ""));
                                    listModel.setKc_ques_done_status(courseList.getJSONObject(i).optString("ques_done_status", ""));
                                    listModel.setKc_ques_status(courseList.getJSONObject(i).optString("ques_status", ""));
                                    listModel.setKc_release_date(courseList.getJSONObject(i).optString("create_time", ""));
                                    listModel.setKc_teacher_name(courseList.getJSONObject(i).optString("teacher_name", ""));
                                    listModel.setKc_title(courseList.getJSONObject(i).optString("title", ""));
                                    listModel.setKc_custom(courseList.getJSONObject(i).optString("custom", ""));
                                    courseListModels.add(listModel);

                                }
                            }
                        }
                        //careerTestList---职能测试
                        if (!jo.isNull("careerTestList")) {
                            JSONArray careerTestList = (JSONArray) jo.get("careerTestList");
                            if(!TextUtils.isEmpty(careerTestList.toString())) {
                                for (int i = 0; i < careerTestList.length(); i++) {
                                    CertificateListModel listModel = new CertificateListModel();
                                    // Each career test keeps only pic_path, test_id and test_name,
                                    // stored on a CertificateListModel separate from the KZList
                                    // items.
                                    listModel.setPic_path(careerTestList.getJSONObject(i).optString("pic_path", ""));
                                    listModel.setTest_id(careerTestList.getJSONObject(i).optString("test_id", ""));
                                    listModel.setTest_name(careerTestList.getJSONObject(i).optString("test_name", ""));
                                    careerTestListModels.add(listModel);

                                }
                            }
                        }

                        //KZList证书
                        if (!jo.isNull("KZList")) {
                            JSONArray certificateList = (JSONArray) jo.get("KZList");
                            // getString is used here rather than optString, so a reply that has
                            // KZList but lacks KZmsg throws a JSONException and no data reaches
                            // MainActivity. KZmsg is read before the list is walked.
                            KZmsg  = jo.getString("KZmsg");
                            if(!TextUtils.isEmpty(certificateList.toString())) {
                                for (int i = 0; i < certificateList.length(); i++) {
                                    CertificateListModel listModel = new CertificateListModel();
                                    listModel.setKz_id(certificateList.getJSONObject(i).optString("kz_id", ""));
                                    listModel.setKz_name(certificateList.getJSONObject(i).optString("kz_name", ""));
                                    listModel.setKz_pic(certificateList.getJSONObject(i).optString("kz_pic", ""));
                                    certificateListModels.add(listModel);
                                }
                            }
                        }

                        //discussList  --课程讨论课程微讨论
                        if (!jo.isNull("discussList")) {
                            JSONArray discussList = (JSONArray) jo.get("discussList");
                            if (!TextUtils.isEmpty(discussList.toString())) {
                                for (int i = 0; i < discussList.length(); i++) {
                                    DiscussListModel listModel = new DiscussListModel();
                                    listModel.setClass_id(discussList.getJSONObject(i).optString("class_id", ""));
                                    listModel.setCommentcount(discussList.getJSONObject(i).optString("commentcount", ""));
                                    // content arrives as a string holding a JSON array and is
                                    // parsed a second time here. If content is absent or its text
                                    // is not an array, the JSONException ends the whole parse, not
                                    // only this item.
                                    JSONArray jsonArray = new JSONArray(discussList.getJSONObject(i).optString("content", ""));
                                    listModel.setContent(jsonArray);
                                    listModel.setCreatetime(discussList.getJSONObject(i).optString("createtime", ""));
                                    listModel.setDiscuss_id(discussList.getJSONObject(i).optString("discuss_id", ""));
                                    listModel.setGold_amt(discussList.getJSONObject(i).optString("gold_amt", ""));
                                    listModel.setGold_status(discussList.getJSONObject(i).optString("gold_status", ""));
                                    listModel.setGoodcount(discussList.getJSONObject(i).optString("goodcount", ""));
                                    listModel.setIspublic(discussList.getJSONObject(i).optString("ispublic", ""));
                                    listModel.setMemid(discussList.getJSONObject(i).optString("memid", ""));
                                    listModel.setMemimg(discussList.getJSONObject(i).optString("memimg", ""));
                                    listModel.setMemno(discussList.getJSONObject(i).optString("memno", ""));
                                    listModel.setPic_path(discussList.getJSONObject(i).optString("pic_path", ""));
                                    listModel.setTag(discussList.getJSONObject(i).optString("tag", ""));
                                    listModel.setTagname(discussList.getJSONObject(i).optString("tagname", ""));
                                    listModel.setTitle(discussList.getJSONObject(i).optString("title", ""));
                                    discussListModels.add(listModel);

                                }
                            }
                        }

                        // As with financialMapModel, this object is passed on whether or not the
                        // reply contains sanAndProfessionInfo.
                        SanAndProfessionInfoModel sanAndProfessionInfoModel = new SanAndProfessionInfoModel();
                        if (!jo.isNull("sanAndProfessionInfo")) {

                            JSONObject sanAndProfessionInfo = (JSONObject) jo.get("sanAndProfessionInfo");
                            // sand and project are fetched with get, so both must be present
                            // inside sanAndProfessionInfo. Their shared key "count" lands in two
                            // setters: sand's goes to setCount and project's to setProject_count.
                            JSONObject sand = (JSONObject) sanAndProfessionInfo.get("sand");
                            sanAndProfessionInfoModel.setClass_type(sand.optString("class_type", ""));
                            sanAndProfessionInfoModel.setCount(sand.optString("count", ""));
                            sanAndProfessionInfoModel.setLastvisitclassid(sand.optString("lastvisitclassid", ""));

                            JSONObject project = (JSONObject) sanAndProfessionInfo.get("project");
                            sanAndProfessionInfoModel.setProject_id(project.optString("project_id", ""));
                            sanAndProfessionInfoModel.setProject_count(project.optString("count", ""));

                            // url is read from the sanAndProfessionInfo object itself, not from
                            // sand or project.
                            sanAndProfessionInfoModel.setUrl(sanAndProfessionInfo.optString("url", ""));

                        }


                        // Always created. When dailyTest is absent, it reaches MainActivity with
                        // no fields set by this code.
                        InferInformationModel inferInformationModel = new InferInformationModel();

                        if (!jo.isNull("dailyTest")) {
                            JSONObject mryc = (JSONObject) jo.get("dailyTest");
                            // get throws JSONException when isfav is missing. toString turns any
                            // JSON type into text, so a boolean true becomes "true".
                            inferInformationModel.setIsfav(mryc.get("isfav").toString());
                            JSONObject tests = (JSONObject) mryc.opt("test");
                            // Replacing a missing test object with an empty one lets the optString
                            // calls below all yield "" instead of needing a null check for each.
                            if (tests == null) tests = new JSONObject();
                            inferInformationModel.setQstlevel(tests.optString("qstlevel",""));
                            inferInformationModel.setOnce(tests.optString("once",""));
                            inferInformationModel.setQstlabel(tests.optString("qstlabel",""));
                            inferInformationModel.setQstdesc(tests.optString("qstdesc",""));
                            inferInformationModel.setQsttype(tests.optString("qsttype",""));
                            inferInformationModel.setAnalysis(tests.optString("analysis",""));
                            inferInformationModel.setQstgroup(tests.optString("qstgroup",""));
                            inferInformationModel.setOption1(tests.optString("option1",""));
                            inferInformationModel.setCreatetime(tests.optString("createtime",""));
                            inferInformationModel.setModifytime(tests.optString("modifytime",""));
                            inferInformationModel.setOption1(tests.optString("option1",""));
                            inferInformationModel.setOption2(tests.optString("option2",""));
                            inferInformationModel.setOption3(tests.optString("option3",""));
                            inferInformationModel.setOption4(tests.optString("option4",""));
                            inferInformationModel.setPrice(tests.optString("price",""));
                            inferInformationModel.setQstid(tests.optString("qstid",""));

                            // The nested object is also called dailyTest. Its qstid goes to
                            // setQstids so it does not clash with the test's qstid set by
                            // setQstid. Unlike test, ansright, answrong and answered, this object
                            // gets no empty fallback, so the reply must include it.
                            JSONObject joTest = (JSONObject)mryc.opt("dailyTest");
                            inferInformationModel.setId(joTest.optString("id",""));
                            inferInformationModel.setQstids(joTest.optString("qstid",""));
                            inferInformationModel.setBuilddate(joTest.optString("builddate",""));
                            JSONObject ansright = (JSONObject)mryc.opt("ansright");
                            if (ansright == null) ansright = new JSONObject();
                            // The three outcome objects share the keys title and message. They are
                            // stored with suffixes: none for ansright, 1 for answrong and 2 for
                            // answered.
                            inferInformationModel.setTitle(ansright.optString("title",""));
                            inferInformationModel.setMessage(ansright.optString("message",""));

                            JSONObject answrong = (JSONObject)mryc.opt("answrong");
                            if (answrong == null) answrong = new JSONObject();
                            inferInformationModel.setTitle1(answrong.optString("title",""));
                            inferInformationModel.setMessage1(answrong.optString("message",""));
                            JSONObject answered = (JSONObject)mryc.opt("answered");
                            if (answered == null) answered = new JSONObject();
                            inferInformationModel.setTitle2(answered.optString("title",""));
                            inferInformationModel.setMessage2(answered.optString("message",""));
                            JSONObject rs = (JSONObject)mryc.opt("rs");
                            // rs is optional. When it is absent, the Rs fields and realanswer are
                            // simply not set.
                            if(rs!=null) {
                                inferInformationModel.setRsanswer(rs.optString("answer", ""));
                                inferInformationModel.setRsbuilddate(rs.optString("builddate", ""));
                                inferInformationModel.setRscorrect(rs.optString("correct", ""));
                                inferInformationModel.setRscreatetime(rs.optString("createtime", ""));
                                inferInformationModel.setRsid(rs.optString("id", ""));
                                inferInformationModel.setRsmemid(rs.optString("memid", ""));
                                inferInformationModel.setRsqstid(rs.optString("qstid", ""));
                                inferInformationModel.setRealanswer(rs.optString("realanswer", ""));
                            }
                        }

                        // Delivery happens only to a MainActivity that is not finishing. This
                        // keeps results from reaching an activity already being torn down while
                        // the request was in flight. A missing bulletin is passed as "0".
                        if(context instanceof MainActivity) {
                            if(!((Activity) context).isFinishing()) {
                                ((MainActivity) context).successFindValues(moduleListModels, list_cycle, buttonListModels, jo.optString("bulletin", "0"), financialMapModel,
                                        liveListModels, courseListModels, columnListModels, readPartyListModels, discussListModels, certificateListModels, careerTestListModels, inferInformationModel
                                        ,sanAndProfessionInfoModel, KZmsg);
                            }
                        }

                    } else {
                        DensityUtil.dismissDialog(progressDialog);
                        // The server's returnmsg is shown as a toast, and MainActivity gets
                        // neither callback in this case. If returnmsg is missing, getString throws
                        // and the catch runs instead.
                        Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A parse failure is only logged. No toast is shown and MainActivity gets
                    // neither callback, so the screen keeps whatever it showed before.
                    e.printStackTrace();
                }

            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                if(context instanceof MainActivity) {
                    if(!((Activity) context).isFinishing()) {
                        ((MainActivity) context).errorAsynFind();
                    }
                }
            }
        };
        // This fixed address, not the url built above, is passed as the first argument of
        // MyJsonObjectRequest.
        String welcome_url = "http://portal.example/genii/geniiCommon/commonIndex.php";
        MyJsonObjectRequest stringRequest = new MyJsonObjectRequest(welcome_url,url, listener, errorListener, context) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<String, String>();
                return map;
            }
        };
        // A 15 000 ms initial timeout, one retry and a backoff multiplier of 1.0. After a timeout,
        // Volley adds timeout × multiplier, so the retry waits 15 000 + 15 000 = 30 000 ms. The
        // error listener fires only after both attempts fail.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15 * 1000, 1, 1.0f));
        // Adding the request to the queue is what sends it. From here on, postHttp has returned
        // and all further work happens in the listeners.
        mQueue.add(stringRequest);
    }

    /**
     * Builds the query text from params. buildUpon keeps the given url's existing parts and
     * appendQueryParameter encodes each key and value. getQuery then returns only the query,
     * decoded, so for a token of abc the result is "token=abc" with no scheme, host or path. Keys
     * are added in HashMap iteration order, which is not guaranteed to match insertion order.
     */
    private String appendParameter(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().getQuery();
    }
}
