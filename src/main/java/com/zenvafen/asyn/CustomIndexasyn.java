/*
 * Loads a class's home-page data and hands it to MainActivity. postHttp shows a progress dialog,
 * builds a query string from the stored token and the given class_id, and queues a JSON request
 * with a 15-second timeout and one retry. The response listener closes the dialog and checks
 * returncode. On success it parses each optional section of the reply into model objects and into
 * the list fields declared at the end of the class, then passes them all to
 * MainActivity.successValues. Code "-2" goes to errorValues, any other code shows the server
 * message as a toast, and parse or network failures go to errorAsyn, each activity call made only
 * when the context is a MainActivity that is not finishing.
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
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.model.LoginModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.model.WorkListModel;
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
 * Holds one progress dialog and the result collections as instance state, so one instance serves
 * one request at a time. A second postHttp call replaces progressDialog, and its listener writes
 * into the same lists and the same FinancialMapModel.
 */
public class CustomIndexasyn {

    /**
     * context
     */
    private Context context;

    /**
     * 进度条
     */
    private ProgressDialog progressDialog;

    /**
     * The context does double duty. It must be an Activity context so a ProgressDialog can be
     * shown on it. Only when it is a MainActivity do the parsed results and error signals reach
     * the screen.
     */
    public CustomIndexasyn(Context context) {
        this.context = context;
    }

    /**
     * 获取用户及班级信息接口
     */
    public void postHttp(RequestQueue mQueue, final String class_id) {

        // A new dialog is created on every call and stored in the field, so the listeners below
        // always dismiss the dialog of the most recent call.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // The back key may cancel the dialog but outside touches may not. Cancelling only closes
        // the dialog, because no cancel listener is set, so the request still runs and its
        // listener still fires.
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // The custom view is set after show() because an AlertDialog-based dialog installs its own
        // layout during its first show, which would replace a view set earlier.
        progressDialog.setContentView(DensityUtil.getView(context, "正在获取数据"));

        // 提交参数到接口
        final String url = "http://route.showapi.com/213-3";
        // Parameters are gathered in a HashMap, so the pairs appear in the query string in the
        // map's iteration order, not the order of the put calls. The token is read through
        // SPFUtile at call time and class_id is sent unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("token", SPFUtile.getSharePreferensFinals("token", context));
        map.put("class_id", class_id);
        // Only the query part of the built Uri is kept, so url contributes nothing to the request
        // beyond being parseable. With token abc and class_id 7, params becomes a string such as
        // token=abc&class_id=7.
        String params = appendParameter(url, map);

        // 返回类型为json
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            // Parsing runs section by section, each guarded by isNull, so a missing section leaves
            // its model or list unfilled. However, the getString calls and the nested gets inside
            // financialMap throw JSONException on a missing key, which abandons the whole response
            // for the catch block.
            public void onResponse(JSONObject response) {
                // Dismissing first means every outcome of this listener ends with the dialog
                // closed, including a JSONException thrown during parsing.
                DensityUtil.dismissDialog(progressDialog);
                try {
                    JSONObject jo = response;
                    // jo.get returns the raw value, so this branch is taken only when returncode
                    // equals the string "0". If the key is absent, get throws and control goes to
                    // the catch block.
                    if ("0".equals(jo.get("returncode"))) {

                        // 信息
                        StudyHomeModel studyHomeModel = new StudyHomeModel();
                        JSONObject jsonObject0;
                        // isNull is true both when the key is missing and when it holds JSON null,
                        // so either case skips the section.
                        if (!jo.isNull("myLearnInfo")) {
                            jsonObject0 = (JSONObject) jo.get("myLearnInfo");
                            // The counters fall back to "0" when absent, but memid is read with
                            // getString. A myLearnInfo object without memid therefore aborts the
                            // whole parse into errorAsyn.
                            studyHomeModel.setJoinday(jsonObject0.optString("joinday", "0")); // 加入天数
                            studyHomeModel.setMemid(jsonObject0.getString("memid")); // 会员ID
                            studyHomeModel.setToday(jsonObject0.optString("today", "0")); // 今天学习数
                            studyHomeModel.setXxcgrs(jsonObject0.optString("xxcgrs", "0")); // 学习人数
                            studyHomeModel.setYxxwks(jsonObject0.optString("yxxwks", "0")); // 有效学习课数
                        }

                        // 班级信息
                        LoginModel loginModel = new LoginModel();
                        // LoginModel is also created unconditionally. When class_info is present,
                        // each of its eight fields is read with getString, so one missing key
                        // sends the response to the catch block instead of successValues.
                        JSONObject jsonObject1;
                        if (!jo.isNull("class_info")) {
                            jsonObject1 = (JSONObject) jo.get("class_info");

                            // Two source keys cross over here: back_color_dz is stored through
                            // setBack_color, while back_color is stored through setBack_color_rgb.
                            loginModel.setBack_color(jsonObject1.getString("back_color_dz")); // 底纹背景色
                            loginModel.setTheme_url(jsonObject1.getString("theme_url")); // 白板主题icon
                            loginModel.setIs_custom(jsonObject1.getString("is_custom")); // 是否个性化
                            loginModel.setFont_color(jsonObject1.getString("font_color")); // 应用文本色
                            loginModel.setSpace_color(jsonObject1.getString("space_color")); // 应用底色
                            loginModel.setBack_color_rgb(jsonObject1.getString("back_color")); // 应用背景色
                            loginModel.setClass_logo(jsonObject1.getString("class_logo")); // 班级logo
                            loginModel.setClass_name(jsonObject1.getString("class_name")); // 班级名称
                        }

                        // 个性化内容
                        ModuleListModel moduleListModel ;
                        JSONObject jsonObject2;
                        JSONArray jsonArray;
                        if (!jo.isNull("moduleList")) {
                            // moduleList must be a JSON array here. Each list section below
                            // follows the same pattern: check isNull, cast, then loop.
                            jsonArray = (JSONArray) jo.get("moduleList");
                            // Each element becomes a new ModuleListModel appended to
                            // moduleListModels in response order. Missing fields become empty
                            // strings, but an element that is not an object makes getJSONObject
                            // throw.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                moduleListModel = new ModuleListModel();
                                jsonObject2 = jsonArray.getJSONObject(i);
                                moduleListModel.setDisplay(jsonObject2.optString("display", "")); // 布局美化
                                moduleListModel.setModule_id(jsonObject2.optString("module_id", "")); // 版块名称id
                                moduleListModel.setModule_name(jsonObject2.optString("module_name", "")); // 版块名称
                                moduleListModels.add(moduleListModel);
                            }
                        }

                        // 模块基本信息
                        cycleListBean cycleListBean ;
                        JSONArray jsonArray1;
                        if (!jo.isNull("cycleList")) {
                            jsonArray1 = (JSONArray) jo.get("cycleList");
                            // Every field is read with optString, so missing keys give "" rather
                            // than failing. Each getJSONObject(i) call looks up the same element
                            // again.
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                cycleListBean = new cycleListBean();
                                cycleListBean.setModule_id(jsonArray1.getJSONObject(i).optString("module_id", "")); // 版块名称id
                                cycleListBean.setModule_type(jsonArray1.getJSONObject(i).optString("module_type", "")); // 模块类型 title标题类型 doc资料类型
                                cycleListBean.setCreate_time(jsonArray1.getJSONObject(i).optString("create_time", "")); // 创建时间
                                cycleListBean.setPic_id(jsonArray1.getJSONObject(i).optString("pic_id", "")); // 版块Id
                                cycleListBean.setPic_path(jsonArray1.getJSONObject(i).optString("pic_path", "")); //版块icon
                                cycleListBean.setModule(jsonArray1.getJSONObject(i).optString("module", "")); // 模块名称
                                // The five course and questionnaire fields are read only for
                                // entries whose module is "1". For example, an entry with module
                                // "2" keeps them unset, and an entry without module reads as ""
                                // and also skips them.
                                if ("1".equals(jsonArray1.getJSONObject(i).optString("module", ""))) {
                                    cycleListBean.setCourse_status(jsonArray1.getJSONObject(i).optString("course_status", "")); // 本节状态：1未开始，2已经开始，3已经结束
                                    cycleListBean.setCustom(jsonArray1.getJSONObject(i).optString("custom", "")); // 课程名称
                                    cycleListBean.setIs_payed(jsonArray1.getJSONObject(i).optString("is_payed", "")); // 是否付款 1未参与 2已参与
                                    cycleListBean.setQues_done_status(jsonArray1.getJSONObject(i).optString("ques_done_status", "")); // 使用“完成情况”类型：0未完成，1已完成
                                    cycleListBean.setQues_status(jsonArray1.getJSONObject(i).optString("ques_status", "")); // 1:常用问卷，2:活动问卷
                                }
                                list_cycle.add(cycleListBean);
                            }
                        }

                        // 子列表按钮
                        ButtonListModel buttonListModel;
                        JSONArray jsonArray2;
                        if (!jo.isNull("buttonList")) {
                            jsonArray2 = (JSONArray) jo.get("buttonList");
                            // Button entries copy three fields each, in array order, into
                            // buttonListModels.
                            for (int i = 0; i < jsonArray2.length(); i++) {
                                buttonListModel = new ButtonListModel();
                                buttonListModel.setModule_id(jsonArray2.getJSONObject(i).optString("module_id", "")); // 模块名称 id
                                buttonListModel.setModule_name(jsonArray2.getJSONObject(i).optString("module_name", "")); // 模块名称
                                buttonListModel.setModule_pic(jsonArray2.getJSONObject(i).optString("module_pic", "")); //模块名称icon
                                buttonListModels.add(buttonListModel);
                            }
                        }

                        // 自定义模块试卷列表
                        QuestionnaireListModel examListModel;
                        JSONArray jsonArray9;
                        if (!jo.isNull("examList")) {
                            jsonArray9 = (JSONArray) jo.get("examList");
                            if (!TextUtils.isEmpty(jsonArray9.toString())) {
                                // Exam entries reuse QuestionnaireListModel. The reply's
                                // subject_name and subject_id are stored as the exam name and exam
                                // id, and the other questionnaire fields stay unset.
                                for (int i = 0; i < jsonArray9.length(); i++) {
                                    examListModel = new QuestionnaireListModel();

                                    examListModel.setExam_name(jsonArray9.getJSONObject(i).optString("subject_name", "")); // 试卷/考试名称
                                    examListModel.setExam_id(jsonArray9.getJSONObject(i).optString("subject_id", "")); // 试卷/考试Id
                                    examListModels.add(examListModel);
                                }
                            }
                        }

                        // 自定义模块主题列表
                        ColumnListModel columnListModel;
                        JSONArray jsonArray7;
                        if (!jo.isNull("columnList")) {
                            jsonArray7 = (JSONArray) jo.get("columnList");
                            if (!TextUtils.isEmpty(jsonArray7.toString())) {
                                // Each column entry keeps its four fields, with absent ones stored
                                // as empty strings.
                                for (int i = 0; i < jsonArray7.length(); i++) {
                                    columnListModel = new ColumnListModel();

                                    columnListModel.setColumn_id(jsonArray7.getJSONObject(i).optString("column_id", "")); // 专栏主题id
                                    columnListModel.setColumn_name(jsonArray7.getJSONObject(i).optString("column_name", "")); // 专栏主题
                                    columnListModel.setPic_path(jsonArray7.getJSONObject(i).optString("pic_path", "")); // 专栏头像
                                    columnListModel.setSubhead(jsonArray7.getJSONObject(i).optString("subhead", "")); // 专栏副标题
                                    columnListModels.add(columnListModel);
                                }
                            }
                        }

                        // 自定义问卷列表
                        QuestionnaireListModel questionnaireListModel;
                        JSONArray jsonArray3;
                        if (!jo.isNull("questionnaireList")) {
                            jsonArray3 = (JSONArray) jo.get("questionnaireList");
                            if (!TextUtils.isEmpty(jsonArray3.toString())) {
                                // Questionnaire entries fill ten fields, holding exam_id and
                                // subject_id as separate values. They are kept apart from
                                // examListModels even though both lists hold the same model type.
                                for (int i = 0; i < jsonArray3.length(); i++) {
                                    questionnaireListModel = new QuestionnaireListModel();
                                    questionnaireListModel.setBegin_time(jsonArray3.getJSONObject(i).optString("begin_time", "")); // 开始时间
                                    questionnaireListModel.setCreate_time(jsonArray3.getJSONObject(i).optString("create_time", "")); // 创建时间
                                    questionnaireListModel.setEnd_time(jsonArray3.getJSONObject(i).optString("end_time", "")); // 结束时间
                                    questionnaireListModel.setExam_id(jsonArray3.getJSONObject(i).optString("exam_id", "")); // 试卷Id
                                    questionnaireListModel.setExam_name(jsonArray3.getJSONObject(i).optString("exam_name", "")); // 试卷名称
                                    questionnaireListModel.setHasdone(jsonArray3.getJSONObject(i).optString("hasdone", "")); // 是否做过本试卷 0为做过 1为已做
                                    questionnaireListModel.setIskeeped(jsonArray3.getJSONObject(i).optString("iskeeped", "")); // 是否保存本试卷的题目 0不保存 1 保存
                                    questionnaireListModel.setPaper_type(jsonArray3.getJSONObject(i).optString("paper_type", "")); // 试卷类型 1周期试卷 2最终试卷
                                    questionnaireListModel.setTimes(jsonArray3.getJSONObject(i).optString("times", "")); // 可做次数
                                    questionnaireListModel.setSubject_id(jsonArray3.getJSONObject(i).optString("subject_id", "")); // 课程id
                                    questionnaireListModels.add(questionnaireListModel);
                                }
                            }
                        }
                        // 自定义作业列表
                        WorkListModel workListModel;
                        JSONArray jsonArray4;
                        if (!jo.isNull("workList")) {
                            jsonArray4 = (JSONArray) jo.get("workList");
                            if (!TextUtils.isEmpty(jsonArray4.toString())) {
                                // Work entries fill the unprefixed setters of WorkListModel,
                                // fifteen fields per entry, appended to workListModels in response
                                // order.
                                for (int i = 0; i < jsonArray4.length(); i++) {
                                    workListModel = new WorkListModel();
                                    workListModel.setClass_id(jsonArray4.getJSONObject(i).optString("class_id", "")); // 班级id
                                    workListModel.setCount(jsonArray4.getJSONObject(i).optString("count", "")); // 评论数
                                    workListModel.setCreatetime(jsonArray4.getJSONObject(i).optString("createtime", "")); // 作业添加时间
                                    workListModel.setFile_path(jsonArray4.getJSONObject(i).optString("file_path", "")); // 文件路径
                                    workListModel.setFile_type(jsonArray4.getJSONObject(i).optString("file_type", "")); // 文件类型
                                    workListModel.setFile_type_name(jsonArray4.getJSONObject(i).optString("file_type_name", ""));
                                    workListModel.setMemid(jsonArray4.getJSONObject(i).optString("memid", "")); // 学生id
                                    workListModel.setMemimg(jsonArray4.getJSONObject(i).optString("memimg", "")); // 学生头像
                                    workListModel.setMemno(jsonArray4.getJSONObject(i).optString("memno", "")); // 学生姓名
                                    workListModel.setScore(jsonArray4.getJSONObject(i).optString("score", "")); // 作业得分
                                    workListModel.setTeacher_mem_ids(jsonArray4.getJSONObject(i).optString("teacher_mem_ids", ""));
                                    workListModel.setTeacher_weight(jsonArray4.getJSONObject(i).optString("teacher_weight", "")); //教师打分权重
                                    workListModel.setWork_content(jsonArray4.getJSONObject(i).optString("work_content", "")); // 作业内容
                                    workListModel.setWork_id(jsonArray4.getJSONObject(i).optString("work_id", "")); // 作业id
                                    workListModel.setWork_title(jsonArray4.getJSONObject(i).optString("work_title", "")); // 作业题目
                                    workListModels.add(workListModel);
                                }

                            }
                        }

                         // 自定义知识列表/工作簿/资料
                        WorkListModel zl_WorkListModel;
                        JSONArray jsonArray5;
                        if (!jo.isNull("docList")) {
                           jsonArray5 = (JSONArray) jo.get("docList");
                            if (!TextUtils.isEmpty(jsonArray5.toString())) {
                                // docList entries reuse WorkListModel but write through the
                                // Zl_-prefixed setters, which keeps document fields separate from
                                // the homework fields of the same type.
                                for (int i = 0; i < jsonArray5.length(); i++) {
                                   zl_WorkListModel = new WorkListModel();
                                   zl_WorkListModel.setZl_class_id(jsonArray5.getJSONObject(i).optString("class_id", ""));
                                   zl_WorkListModel.setZl_createtime(jsonArray5.getJSONObject(i).optString("createtime", ""));
                                   zl_WorkListModel.setZl_document_content(jsonArray5.getJSONObject(i).optString("document_content", ""));
                                   zl_WorkListModel.setZl_document_id(jsonArray5.getJSONObject(i).optString("document_id", ""));
                                   zl_WorkListModel.setZl_document_title(jsonArray5.getJSONObject(i).optString("document_title", ""));
                                   zl_WorkListModel.setZl_document_type_name(jsonArray5.getJSONObject(i).optString("document_type_name", ""));
                                   zl_WorkListModel.setZl_file_path(jsonArray5.getJSONObject(i).optString("file_path", ""));
                                   zl_WorkListModel.setZl_memid(jsonArray5.getJSONObject(i).optString("memid", ""));
                                   // The reply's memname key is stored through setZl_memno.
                                   zl_WorkListModel.setZl_memno(jsonArray5.getJSONObject(i).optString("memname", ""));
                                   zl_WorkListModel.setZl_single_file_type(jsonArray5.getJSONObject(i).optString("single_file_type", ""));
                                   zl_WorkListModel.setZl_thumbnail_path(jsonArray5.getJSONObject(i).optString("thumbnail_path", ""));
                                   // document_type goes into the unprefixed file type setter
                                   // rather than a Zl_ one, so document entries carry their type
                                   // in the same field that work entries use for theirs.
                                   zl_WorkListModel.setFile_type(jsonArray5.getJSONObject(i).optString("document_type", ""));//document_type flie_type
                                   docListModels.add(zl_WorkListModel);
                                }
                             }
                        }

                        // 全部直播列表
                        LiveListModel liveListModel;
                        JSONArray array5;
                        if (!jo.isNull("liveList")) {
                            array5 = (JSONArray) jo.get("liveList");
                            if (!TextUtils.isEmpty(array5.toString())) {
                                // Each live entry copies fifteen fields. Status codes and
                                // addresses are kept as strings exactly as the reply sends them.
                                for (int i = 0; i < array5.length(); i++) {
                                    liveListModel = new LiveListModel();

                                    liveListModel.setCover(array5.getJSONObject(i).optString("cover", "")); // 封面图
                                    liveListModel.setDate(array5.getJSONObject(i).optString("date", "")); // 日期
                                    liveListModel.setDevice_type(array5.getJSONObject(i).optString("device_type", "")); // 直播类型 1手机直播 2客户端 3 课程直播
                                    liveListModel.setDirectcode(array5.getJSONObject(i).optString("directcode", "")); // 推流地址 live_status为3的推流地址
                                    liveListModel.setGroupid(array5.getJSONObject(i).optString("groupid", "")); // 直播间群组 ID
                                    liveListModel.setIntro(array5.getJSONObject(i).optString("intro", "")); // 直播描述
                                    liveListModel.setLive_cost(array5.getJSONObject(i).optString("live_cost", "")); // 直播费用
                                    liveListModel.setLive_id(array5.getJSONObject(i).optString("live_id", "")); // 直播id
                                    liveListModel.setLive_status(array5.getJSONObject(i).optString("live_status", "")); // 直播状态 1我的直播 2草稿 3预约 4 直播中 5已结束(可以回放） 6 已结束（不可回放）7已取消直播
                                    liveListModel.setMemid(array5.getJSONObject(i).optString("memid", "")); // 会员ID
                                    liveListModel.setMemno(array5.getJSONObject(i).optString("memno", "")); // 会员名称
                                    liveListModel.setPlayurl(array5.getJSONObject(i).optString("playurl", "")); //回放地址 live_status为5的回放地址
                                    liveListModel.setPopularity(array5.getJSONObject(i).optString("popularity", "")); // 用户参与
                                    liveListModel.setTitle(array5.getJSONObject(i).optString("title", "")); // 直播标题
                                    liveListModel.setVideo_flag(array5.getJSONObject(i).optString("video_flag", "")); // 是否有回放 0无 1
                                    liveListModels.add(liveListModel);
                                }

                            }
                        }

                        // 全部课程列表
                        LiveListModel courseListModel;
                        JSONArray array6;
                        if (!jo.isNull("courseList")) {
                            array6 = (JSONArray) jo.get("courseList");
                            if (!TextUtils.isEmpty(array6.toString())) {
                                // Course entries reuse LiveListModel through its Kc_-prefixed
                                // setters, so live and course entries share one type while filling
                                // disjoint fields.
                                for (int i = 0; i < array6.length(); i++) {
                                    courseListModel = new LiveListModel();

                                    courseListModel.setKc_clicknum(array6.getJSONObject(i).optString("clicknum", "")); // 点击数
                                    courseListModel.setKc_course_brief(array6.getJSONObject(i).optString("course_brief", "")); // 简介
                                    courseListModel.setKc_course_id(array6.getJSONObject(i).optString("course_id", "")); // 课程id
                                    courseListModel.setKc_course_status(array6.getJSONObject(i).optString("course_status", "")); // 课程状态// 1未开始，2已开始
                                    courseListModel.setKc_course_type(array6.getJSONObject(i).optString("course_type", "")); // 课程类型1图文 2音频3视频4直播
                                    courseListModel.setKc_gold_cost(array6.getJSONObject(i).optString("gold_cost", "")); // 课程费用
                                    courseListModel.setKc_pic_path(array6.getJSONObject(i).optString("pic_path", "")); // 课程图片
                                    courseListModel.setKc_ques_done_status(array6.getJSONObject(i).optString("ques_done_status", "")); // 使用“完成情况”类型：0未完成，1已完成
                                    courseListModel.setKc_ques_status(array6.getJSONObject(i).optString("ques_status", "")); // 1:常用问卷，3:活动问卷
                                    courseListModel.setKc_release_date(array6.getJSONObject(i).optString("release_date", "")); // 发布时间
                                    courseListModel.setKc_teacher_name(array6.getJSONObject(i).optString("teacher_name", "")); // 教师名称
                                    courseListModel.setKc_title(array6.getJSONObject(i).optString("title", "")); // 课程名称
                                    courseListModels.add(courseListModel);
                                }

                            }
                        }

                        // 母班个性化模块信息
                        JSONObject json;
                        // When financialMap is present, importantMap, dailyMap and financeMap must
                        // all be present objects, because json.get throws on a missing key and
                        // sends the response to the catch block. When financialMap is absent,
                        // financialMapModel keeps whatever it already held.
                        if (!jo.isNull("financialMap")) {
                            json = (JSONObject) jo.get("financialMap");
                            if (!TextUtils.isEmpty(json.toString())) {
                                JSONObject json0 = (JSONObject) json.get("importantMap");
                                // Fields from importantMap go to the unprefixed setters and
                                // financeMap fields go to FinanceMap_ setters. This keeps
                                // same-named keys apart, such as course_id or clicknum appearing
                                // in both maps.
                                financialMapModel.setCourse_id(json0.optString("course_id", "")); // 课程ID
                                financialMapModel.setTeacher_name(json0.optString("teacher_name", ""));
                                financialMapModel.setCourse_type(json0.optString("course_type", "")); // 课程类型：1:图文，2:音频，3:视频，4:直播
                                financialMapModel.setCreate_time(json0.optString("create_time", "")); // 发布日期
                                financialMapModel.setGold_cost(json0.optString("gold_cost", "")); // 积分价格
                                financialMapModel.setClicknum(json0.optString("clicknum", ""));
                                financialMapModel.setPic_path(json0.optString("pic_path", "")); // 图片地址
                                financialMapModel.setTitle(json0.optString("title", ""));
                                financialMapModel.setCourse_brief(json0.optString("course_brief", "")); // 课程简介

                                // dailyMap's clicknum and title get DailyMap_ setters to avoid
                                // clashing with importantMap. Its begindate, docid, filepath and
                                // hasContent use plain setters because importantMap has no keys of
                                // those names.
                                JSONObject json1 = (JSONObject) json.get("dailyMap");
                                financialMapModel.setDailyMap_clicknum(json1.optString("clicknum", "")); // 点击数
                                financialMapModel.setDailyMap_title(json1.optString("title", "")); // 日财经标题
                                financialMapModel.setBegindate(json1.optString("begindate", ""));
                                financialMapModel.setDocid(json1.optString("docid", "")); // 日财经ID
                                financialMapModel.setFilepath(json1.optString("filepath", "")); // 内容地址
                                financialMapModel.setHasContent(json1.optString("hasContent", "")); // 是否有内容

                                JSONObject json2 = (JSONObject) json.get("financeMap");
                                financialMapModel.setFinanceMap_course_id(json2.optString("course_id", "")); // 课程ID
                                financialMapModel.setFinanceMap_teacher_name(json2.optString("teacher_name", "")); // 教师名称
                                financialMapModel.setFinanceMap_course_type(json2.optString("course_type", "")); // 课程类型1图文 2音频 3视频
                                financialMapModel.setFinanceMap_create_time(json2.optString("create_time", "")); // 创建时间
                                financialMapModel.setFinanceMap_gold_cost(json2.optString("gold_cost", "")); // 积分
                                financialMapModel.setFinanceMap_clicknum(json2.optString("clicknum", "")); // 点击量
                                financialMapModel.setFinanceMap_pic_path(json2.optString("pic_path", "")); // 图片地址
                                financialMapModel.setFinanceMap_title(json2.optString("title", "")); // 课程标题
                                financialMapModel.setFinanceMap_course_brief(json2.optString("course_brief", "")); // 课程简介

                            }
                        }

                        // The activity may be closing by the time the reply arrives, and the
                        // isFinishing check skips the callback then. When the context is not a
                        // MainActivity, the parsed data is simply not delivered.
                        if (context instanceof MainActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((MainActivity) context).successValues(
                                        jo.optString("label_ids", ""), jo.optString("idForceRealname", "0"), jo.optString("memname", ""),
                                        loginModel, moduleListModels, list_cycle, buttonListModels, jo.optString("bulletin", ""),
                                        financialMapModel, questionnaireListModels, examListModels, liveListModels, courseListModels,
                                        workListModels,docListModels, columnListModels, studyHomeModel);
                            }
                        }

                    } else if("-2".equals(jo.get("returncode"))){
                        // Code "-2" is handed to MainActivity.errorValues with the server's
                        // returnmsg instead of being shown as a toast.
                        DensityUtil.dismissDialog(progressDialog);
                        if (context instanceof MainActivity) {
                            if (!((Activity) context).isFinishing()) {
                                ((MainActivity) context).errorValues(jo.getString("returnmsg"));
                            }
                        }
                    } else {
                        // Any other code, for example "1", shows returnmsg as a short toast
                        // without an activity callback. A reply without returnmsg throws here and
                        // ends in errorAsyn instead.
                        DensityUtil.dismissDialog(progressDialog);
                        Toast.makeText(context, jo.getString("returnmsg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // Any JSONException lands here, whether from parsing or from a missing
                    // returncode or returnmsg. The dialog was already dismissed at the top, so
                    // only the activity is told, through errorAsyn.
                    e.printStackTrace();
                    if (context instanceof MainActivity) {
                        if (!((Activity) context).isFinishing()) {
                            ((MainActivity) context).errorAsyn();
                        }
                    }
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            // Volley calls this once the request has failed and the retry policy is used up. The
            // user sees the no-network string, and MainActivity gets errorAsyn, the same signal as
            // a parse failure.
            public void onErrorResponse(VolleyError error) {
                DensityUtil.dismissDialog(progressDialog);
                Toast.makeText(context, R.string.app_nonetwork, Toast.LENGTH_SHORT).show();
                if (context instanceof MainActivity) {
                    if (!((Activity) context).isFinishing()) {
                        ((MainActivity) context).errorAsyn();
                    }
                }
            }
        };

        // The pairs from appendParameter go in as the params constructor argument. The request is
        // sent to the address given here, not to url above.
        MyJsonObjectRequest jsonObjectRequest = new MyJsonObjectRequest("http://app-backend.example/genii/geniiCustom/customIndex.php", params, listener, errorListener, context) {
            // The anonymous subclass returns an empty map from getParams, so this method supplies
            // no form fields; token and class_id travel only through params.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                return map;
            }
        };
        // 超时时间:15秒 最大重试次数:1次 退避乘数:1.0f
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(15000, 1, 1.0f);
        // With a 15000 ms initial timeout, one retry and a multiplier of 1.0, Volley allows two
        // attempts. The retry's timeout grows by 15000 × 1.0 to 30000 ms, so an unresponsive
        // server is reported after roughly 45 seconds.
        jsonObjectRequest.setRetryPolicy(retryPolicy);

        // Adding to the queue returns immediately and the listener or errorListener runs later, so
        // postHttp returns before any data is parsed.
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 对字符进行拼装
     */
    private String appendParameter(String url, Map<String, String> params) {
        // Uri.parse only supplies a base to build on. Each map entry is appended through
        // appendQueryParameter, which encodes its key and value.
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        // getQuery returns the decoded query text, so the result is the joined key=value pairs
        // without the scheme, host or path.
        return builder.build().getQuery();
    }

    /**
     * list/返回成功
     */
    List<cycleListBean> list_cycle = new ArrayList<>();
    /**
     * Like list_cycle, these field initializers run during construction, before the constructor
     * body, even though they appear after postHttp. Each list therefore exists before any reply
     * arrives.
     */
    List<ButtonListModel> buttonListModels = new ArrayList<>();
    List<ModuleListModel> moduleListModels = new ArrayList<>();
    List<QuestionnaireListModel> questionnaireListModels = new ArrayList<>();
    /**
     * Holds exam entries as QuestionnaireListModel objects carrying only an exam name and id,
     * separate from the full questionnaire entries.
     */
    List<QuestionnaireListModel> examListModels = new ArrayList<>();
    List<LiveListModel> liveListModels = new ArrayList<>();
    /**
     * Holds course entries as LiveListModel objects filled only through the Kc_ setters.
     */
    List<LiveListModel> courseListModels = new ArrayList<>();
    List<WorkListModel> workListModels = new ArrayList<>();
    /**
     * Holds document entries as WorkListModel objects filled through the Zl_ setters plus the file
     * type.
     */
    List<WorkListModel> docListModels = new ArrayList<>();
    List<ColumnListModel> columnListModels = new ArrayList<>();
    /**
     * One FinancialMapModel for the instance's lifetime. Each reply with financialMap overwrites
     * its fields, and the same object is passed to successValues every time.
     */
    FinancialMapModel financialMapModel = new FinancialMapModel();

}
