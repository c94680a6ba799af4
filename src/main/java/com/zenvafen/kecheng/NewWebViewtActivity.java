/*
 * Shows one course note page: it asks the server for the course, then fills a WebView, header
 * texts, comment list and an optional audio player from the returned WebViewModel. onCreate looks
 * up the views, tints them and calls typeActivity, which picks one of two detail requests from the
 * "type" extra; success and getInfor(WebViewModel) then store the model and build the page from
 * it. Shared fields tie the parts together: viewModel feeds sharing, rewards and the purchase
 * dialog, operate holds the collect state, lunUtil holds the current comment list and
 * chengMediaPlayUtils the player. Both the back key and the back button leave through
 * finishActivity.
 */
package com.zenvafen.kecheng;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.kechengku.PingLunCommentActivity;
import com.ralnenor.kechengku.XianHuaUtil;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.MainActivity;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.ValidGoldAsyn;
import com.zenvafen.homeutil.GoldenricestrategyActivity;
import com.zenvafen.homeutil.KeChengMediaPlayUtils;
import com.zenvafen.homeutil.PingLunUtil;
import com.zenvafen.model.WebViewModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

//笔记界面
public class NewWebViewtActivity extends Activity implements View.OnClickListener {

    /**
     * Configured only in initData, once content has arrived; set to null in onDestroy after
     * loading is stopped.
     */
    private WebView webView;
    private ProgressBar progressBar;
    private RelativeLayout title_bar_layout;

    ScrollView scrollview; //笔记

    TextView new_title;

    TextView new_clicknum;

    TextView new_date;
    private TextView textview_collent; //收藏

    private TextView textview_share; //分享
    LinearLayout pl_linear; //评论
    LinearLayout new_linear;
    PingLunUtil lunUtil; //评论的工具类

    /**
     * Starts as an empty model so the field is non-null before the first result; success and
     * getInfor(WebViewModel) replace it.
     */
    WebViewModel viewModel = new WebViewModel();

    TextView comment_tv;//  发表评论

    RequestQueue mQueue;
    /**
     * Collect state as "0" or "1"; overwritten from the model's collect status on load and toggled
     * by the collect button.
     */
    String operate = "0";

    MyApplication application;

    LinearLayout video;

    KeChengMediaPlayUtils chengMediaPlayUtils;

    ChangeColorUtil changeColorUtil;

    TextView xianhua_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitypaperreview);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        changeColorUtil = new ChangeColorUtil(this);
        initView();
        changeColor();
        typeActivity();

    }

    //接口调用哪一个
    public void typeActivity() {
        if ("1".equals(getIntent().getStringExtra("type"))) {
            new getCourseDetailasyn(NewWebViewtActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"), getIntent().getStringExtra("course_type"), "");
        } else {
           // With status "1" the share button is shown with another drawable and acts as the
           // navigation entry, since onClick opens CeYiCeActivity for any type other than "1".
           if(getIntent().getStringExtra("course_ques_status").equals("1")){
               textview_share.setVisibility(View.VISIBLE);
               textview_share.setBackgroundResource(R.drawable.chaoqing_cq);
           }
            new GetCourseInfoasyn(NewWebViewtActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"),
                    getIntent().getStringExtra("course_type"), getIntent().getStringExtra("course_status"), "2");//请求主页数据
        }
    }

    /**
     * Paints the title bar with the theme colour from changeColorUtil; needs comment_tv, so it
     * runs after initView.
     */
    public void changeColor() {
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        ChangeColorUtil.BitmapDra(comment_tv, getResources().getColor(R.id.image_delect), DensityUtil.dip2px(NewWebViewtActivity.this, 5));

    }

    /**
     * Looks up every view used later and makes this activity the click listener for the back,
     * share, comment, collect and reward views; onClick tells them apart by id.
     */
    private void initView() {
        scrollview = (ScrollView) findViewById(com.calranix.R.id.c_tv);
        scrollview.setFocusable(false);
        pl_linear = (LinearLayout) findViewById(com.calranix.R.id.double_four);
        new_linear = (LinearLayout) findViewById(com.calranix.R.id.tv_zuoyebianji);


        comment_tv = (TextView) findViewById(com.calranix.R.id.camera_tv);//评论
        comment_tv.setOnClickListener(this);

        video = (LinearLayout) findViewById(com.calranix.R.id.ten);


        textview_collent = (TextView) findViewById(com.calranix.R.id.nine);//收藏
        textview_collent.setOnClickListener(this);

        new_title = (TextView) findViewById(com.calranix.R.id.double_one);

        new_clicknum = (TextView) findViewById(com.calranix.R.id.double_three);

        new_date = (TextView) findViewById(com.calranix.R.id.double_two);

        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename); //返回
        leftBtn.setBackgroundResource(R.drawable.arrow_right);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(this);

        progressBar = (ProgressBar) findViewById(com.calranix.R.id.fuzhi); //加载数据
        webView = (WebView) findViewById(com.calranix.R.id.tv_phone);
        webView.setFocusable(false);

        xianhua_tv = (TextView) findViewById(com.calranix.R.id.report_context);
        xianhua_tv.setOnClickListener(this);

        textview_share = (TextView) findViewById(com.calranix.R.id.disc_three);//分享
        textview_share.setOnClickListener(this);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initData(String Url) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl("http://app.example/genii/" + Url);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean ishandler = false;
                if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                    webView.goBack();
                    ishandler = true;
                }
                return ishandler;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE); //加载完网页进度条消失
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });
    }

    private Button leftBtn;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
        }
        return false;

    }

    /**
     * If the "Main" extra is "false", MainActivity is started before closing; otherwise the caller
     * receives result 7 when "home_find" is "true" and 100 otherwise. The second branch expects
     * "home_find" to be present.
     */
    public void finishActivity() {

        if ("false".equals(getIntent().getStringExtra("Main"))) {
            Intent intent = new Intent(NewWebViewtActivity.this, MainActivity.class);
            startActivity(intent);
        } else {
            if (getIntent().getStringExtra("home_find").equals("true")) {
                setResult(7);
            } else {
                setResult(100);
            }

        }
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.tv_zuoyename:
                finishActivity();
                break;
            // For type "1" this sends a Getasyn request tagged "share" and opens the share dialog
            // with the course brief; otherwise it opens CeYiCeActivity, passing on the project,
            // route, gateway and course ids.
            case com.calranix.R.id.disc_three://分享/导航
                if ("1".equals(getIntent().getStringExtra("type"))) {//分享
                    new Getasyn(this).postHttps(mQueue, "share", "Webview");
                    share(viewModel.getCourse_brief());
                } else { //导航

                    Intent intent = new Intent(NewWebViewtActivity.this, CeYiCeActivity.class);
                    intent.putExtra("type", "1");
                    intent.putExtra("projectId", getIntent().getStringExtra("projectId"));
                    intent.putExtra("route_id", getIntent().getStringExtra("route_id"));
                    intent.putExtra("gateway_id", getIntent().getStringExtra("gateway_id"));
                    intent.putExtra("course_id", getIntent().getStringExtra("course_id"));
                    startActivity(intent);
                }
                break;

            case com.calranix.R.id.camera_tv://评论
                // Request code 1 makes onActivityResult reload the comments when this screen
                // returns.
                Intent intent_order1 = new Intent(NewWebViewtActivity.this, PingLunCommentActivity.class);
                intent_order1.putExtra("course_id", getIntent().getStringExtra("course_id"));
                intent_order1.putExtra("type", "1");
                intent_order1.putExtra("class_id", getIntent().getStringExtra("class_id"));
                startActivityForResult(intent_order1, 1);
                break;

            case com.calranix.R.id.nine://收藏
                // The state is flipped before sending, so the request carries the new value: "0"
                // becomes "1" and the reverse. The icon is not changed here; collect(String) sets
                // it.
                if (operate.equals("0")) {
                    operate = "1";
                } else {
                    operate = "0";
                }
                new Getasyn(this).postHttps(mQueue, "collect", "Webview");
                new CollectZYZLOperateasyn(NewWebViewtActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"), operate);
                break;

            case com.calranix.R.id.report_context:
                new Getasyn(this).postHttps(mQueue, "reward", "Webview");
                daShang();

                break;
        }
    }

    private void daShang() {
        // Reads the teacher image, course id and teacher id from the current model, so the values
        // are meaningful only after a result has been loaded.
        XianHuaUtil.showDialog(this, changeColorUtil, application, xianhua_tv, viewModel.getTeacher_img(), mQueue, viewModel.getCourse_id(), viewModel.getTeacher_id());
    }


    /**
     * money_type "0" labels the confirm button "确定", and pressing it sends the purchase request
     * with the model's gold cost and teacher id. Any other value labels it "去充值" and opens the
     * recharge screen with request code 8, after which onActivityResult checks the balance again.
     * The "取消" button dismisses the dialog and also closes this page; outside taps do not close
     * it.
     */
    public void dialog(String desc, String messages, final String type, final String money_type, final String money) {

        final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage(messages); // 设置显示的内容
        alertDialogBase.setGond();
        alertDialogBase.setViewVisite(true, money, money_type);
        alertDialogBase.setCanceledOnTouchOutside(false);// 点击Dialog外部区域不关闭Dialog
        alertDialogBase.show();

        if (money_type.equals("0")) {
            alertDialogBase.setCancle("确定");
        } else {
            alertDialogBase.setCancle("去充值");
        }

        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                if (money_type.equals("0")) {

                    new CollectCourseaysn(NewWebViewtActivity.this).postHttp(mQueue, getIntent().getStringExtra("course_id"), viewModel.getGold_cost() + "", viewModel.getTeacher_id(), type);
                } else {
                    Intent intent = new Intent(NewWebViewtActivity.this, GoldenricestrategyActivity.class);
                    startActivityForResult(intent, 8);
                }
                alertDialogBase.dismiss();

            }
        });
        alertDialogBase.setOK("取消");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();
                NewWebViewtActivity.this.finish();
            }
        });


    }

    /**
     * Besides filling the page, this handles price: a gold cost of 0 shows the share button with
     * the free-course drawable, any other cost hides it.
     */
    public void success(WebViewModel viewModel) {

        this.viewModel = viewModel;
        new_linear.setVisibility(View.VISIBLE);
        operate = viewModel.getCollect_status();
        asynPinglun(); //请求评论接口
        if (viewModel.getGold_cost() == 0) {
            textview_share.setBackgroundResource(R.drawable.kongjian_l);
            textview_share.setVisibility(View.VISIBLE);
        } else {
            textview_share.setVisibility(View.GONE);
        }
        // The balance check runs only when custom is "0", the cost is non-zero, is_payed is not 1
        // and class_id is "0"; for example cost 30, is_payed 0 and class_id "0" sends
        // ValidGoldAsyn with "30". class_id must be present once the earlier checks pass.
        if (viewModel.getCustom().equals("0")) {
            if (viewModel.getGold_cost() != 0) {
                if (viewModel.getIs_payed() != 1) {
                    if (getIntent().getStringExtra("class_id").equals("0")) {
                        //判断爱豆是否足够
                        new ValidGoldAsyn(this).postHttp(mQueue, viewModel.getGold_cost() + "");
                    }
                }
            }
        }


        // The player is built only for a non-empty audio path; its view is appended to the video
        // container, which is then shown.
        if (!TextUtils.isEmpty(viewModel.getAudio_path())) {
            video.setVisibility(View.VISIBLE);
            chengMediaPlayUtils = new KeChengMediaPlayUtils(this, "http://media.example/" + viewModel.getAudio_path(), getIntent().getStringExtra("course_id"));
            video.addView(chengMediaPlayUtils.getView());
        }
        initData(viewModel.getContent());
        new_title.setText(viewModel.getTitle());
        new_clicknum.setText("阅读：" + viewModel.getClicknum());
        new_date.setText(viewModel.getDate() + "    " + viewModel.getTeacher_name());
        // Same mapping as collect(String): green icon for "0", red for any other status.
        if (viewModel.getCollect_status().equals("0")) {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_green);
        } else {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_red);
        }

    }

    //暂停播放
    @Override
    protected void onPause() {
        // Pauses audio whenever the page leaves the foreground; the player exists only if the
        // model had an audio path.
        if (chengMediaPlayUtils != null) {
            chengMediaPlayUtils.pausePlay();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {

        // Releases the player and stops the WebView before the view is dropped.
        if (chengMediaPlayUtils != null) {
            chengMediaPlayUtils.onFinish();
        }
        if (webView != null) {
            webView.stopLoading();
            webView.clearView();
        }
        webView = null;
        mQueue.cancelAll(mQueue);
        super.onDestroy();
    }

    //收藏
    public void collect(String operateStatus) {
        // Sets the collect icon from the given status: green for "0", red otherwise.
        if (operateStatus.equals("0")) {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_green);
        } else {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_red);
        }

    }

    public void share(String content) {
        // The shared link is built from the course_id and course_type extras plus type=2; the
        // title comes from the model and the image from the "pic_path" extra.
        ShareDialogUtil.shareDialog(NewWebViewtActivity.this, content, "http://app.example/genii/privilege/courseShare.php?course_id=" + getIntent().getStringExtra("course_id") + "&course_type=" + getIntent().getStringExtra("course_type") + "&type=2", viewModel.getTitle(), getIntent().getStringExtra("pic_path"));
    }

    /**
     * Fills the page like success but without the share and purchase logic; afterwards, for
     * course_status "0" or "1", it sends CoursePassOperateAsyn with "2" when course_ques_status is
     * "1" and "1" otherwise. Expects both extras to be present.
     */
    public void getInfor(WebViewModel viewModel) {
        this.viewModel = viewModel;
        new_linear.setVisibility(View.VISIBLE);
        operate = viewModel.getCollect_status();
        asynPinglun(); //请求评论接口

        if (!TextUtils.isEmpty(viewModel.getAudio_path())) {
            video.setVisibility(View.VISIBLE);
            chengMediaPlayUtils = new KeChengMediaPlayUtils(this, "http://media.example/" + viewModel.getAudio_path(), getIntent().getStringExtra("course_id"));
            video.addView(chengMediaPlayUtils.getView());
        }
        initData(viewModel.getContent());
        new_title.setText(viewModel.getTitle());
        new_clicknum.setText("阅读：" + viewModel.getClicknum());
        new_date.setText(viewModel.getDate() + "   " + viewModel.getTeacher_name());
        if (viewModel.getCollect_status().equals("0")) {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_green);
        } else {
            textview_collent
                    .setBackgroundResource(R.drawable.warning_icon_red);
        }
        if (getIntent().getStringExtra("course_status").equals("1") || getIntent().getStringExtra("course_status").equals("0")) {
            if(getIntent().getStringExtra("course_ques_status").equals("1")){
                new CoursePassOperateAsyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"), "2");
            }else{
                new CoursePassOperateAsyn(this).postHttp(mQueue, getIntent().getStringExtra("course_id"), "1");
            }

        }
    }


    public void asynPinglun() {
        // Asks for the course's first comments with the class_id extra and fixed arguments "1",
        // "1" and "5"; called after each model load, on return from the comment screen and after a
        // delete.
        new getFirstCommentasyn(this).postHttp(mQueue, "" + getIntent().getStringExtra("course_id"), "1", "1", getIntent().getStringExtra("class_id"), "5");


    }

    //刷新界面
    public void getInfor(List<getDiscussDetailModel> discussDetailModels) {
        // Removing the old views first keeps only one list on screen; lunUtil is replaced, so
        // later dianzhan calls reach the newest list.
        pl_linear.removeAllViews();
        lunUtil = new PingLunUtil(NewWebViewtActivity.this, discussDetailModels, mQueue, getIntent().getStringExtra("course_id"), getIntent().getStringExtra("class_id"), "1");
        pl_linear.addView(lunUtil.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code alone, whatever the result code: 1 reloads comments, 8 checks
        // the balance again against the current model's cost.
        switch (requestCode) {
            case 1:
                // 从评论返回
                asynPinglun();
                break;
            case 8:
                new ValidGoldAsyn(this).postHttp(mQueue, viewModel.getGold_cost() + "");
                break;
            default:
                break;
        }
    }

    //评论刷新点赞

    public void dianzhan(String commentId, String type) {
        // Ignored until the first comment list has arrived.
        if (lunUtil != null) {
            lunUtil.dianzhan(commentId, type);
        }

    }

    public void delSuccess(int size) {
        // The size is not used; the comment list is always fetched again.
        asynPinglun();

    }

    public void errorinfer1() {
        finish();

    }

    public void getType(String gold, String type) {

        // Type "0" means the balance is enough. Both branches show the same message, such as
        // "向平台支付30爱豆购买该课程" for a cost of 30; only the money_type passed on differs, and it picks
        // the dialog's button label and action.
        if (type.equals("0")) { //余额充足
            dialog("提示", "向平台支付" + viewModel.getGold_cost() + "爱豆购买该课程", "false", "0", gold);
        } else {
            dialog("提示", "向平台支付" + viewModel.getGold_cost() + "爱豆购买该课程", "false", "1", gold);
        }
    }


}
