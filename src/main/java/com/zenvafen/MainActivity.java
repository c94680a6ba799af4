/*
 * Hosts three tab fragments (home, find, my) behind a three-button bottom bar, switching between
 * them in a single container by hiding the visible one and adding or showing the target. onCreate
 * picks the starting tab from whether the stored "welcome_class_id" preference is empty. A
 * broadcast receiver lets other components switch to the home tab or stop media playback in the
 * fragments. Public callbacks receive results and errors and forward them to the matching
 * fragment, and addCount makes only the first completed load run the update check or welcome
 * message. mContent must always name the fragment the last transaction left visible.
 */
package com.zenvafen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnenor.ceping.GetCharacterListModel;
import com.calranix.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.DiscOrMbtiUtil;
import com.zenvafen.model.ButtonListModel;
import com.zenvafen.model.CertificateListModel;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.model.DiscussListModel;
import com.zenvafen.model.FinancialMapModel;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.InferInformationModel;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.model.LoginModel;
import com.zenvafen.model.ModuleListModel;
import com.zenvafen.model.QuestionnaireListModel;
import com.zenvafen.model.SanAndProfessionInfoModel;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.model.WorkListModel;
import com.zenvafen.model.cycleListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.UpdateManager;
import com.zenvafen.util.Util;
import com.zenvafen.view.util.AlertDialogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends FragmentActivity implements
        View.OnClickListener {
    // 底部显示
    int bottomTeViewId[] = new int[]{R.id.ed_phone,
            R.id.textview_forget_password, R.id.dibu_ll};
    /**
     * Filled by initView from bottomTeViewId; entries are null until then.
     */
    TextView bottomTeView[] = new TextView[3];
    /**
     * Labels used when isFlag is true; bottom_name_two is used when it is false, so position 1
     * reads "首页" instead of "发现".
     */
    String bottom_name[] = new String[]{"学院", "发现", "我的"};
    String bottom_name_two[] = new String[]{"学院", "首页", "我的"};
    int bottomImageViewId[] = new int[]{R.id.login_top,
            R.id.textview_register, R.id.fragelayout_main};
    ImageView bottomImageView[] = new ImageView[3];
    /**
     * Ids of the clickable tab containers; its length bounds every bottom-bar loop, so all
     * parallel arrays need at least three entries.
     */
    int bottomBar[] = new int[]{R.id.report_listview, R.id.ed_password,
            R.id.textview_sign_in}; // 底部组件
    /**
     * Icons for the selected tab when isFlag is true; bottomPic holds the unselected ones.
     */
    int click_bottomPic[] = new int[]{
            com.ralnenor.R.drawable.hongbao_pic,
            com.ralnenor.R.drawable.flower_two_zb, com.ralnenor.R.drawable.native_1};
    int bottomPic[] = new int[]{
            com.ralnenor.R.drawable.hongbiankuang,
            com.ralnenor.R.drawable.four_caise_pic, com.ralnenor.R.drawable.native_2};

    /**
     * Same roles as click_bottomPic and bottomPic, used when isFlag is false.
     */
    int click_bottomPic_two[] = new int[]{
            com.ralnenor.R.drawable.hongbao_pic,
            com.ralnenor.R.drawable.hongbao_pic, com.ralnenor.R.drawable.native_1};
    int bottomPic_two[] = new int[]{
            com.ralnenor.R.drawable.hongbiankuang,
            com.ralnenor.R.drawable.hongbiankuang, com.ralnenor.R.drawable.native_2};

    /**
     * Only onClick uses these two fields, and it replaces both with a fresh transaction on every
     * click.
     */
    FragmentManager fm;
    FragmentTransaction transaction;
    LinearLayout bottomLinear[] = new LinearLayout[3];
    MyFragment myFragment; // 我的
    HomeFragment homeFragment;// 首页
    FindFragment findFragment;// 发现
    /**
     * Static, so it is shared by every instance of this activity; a timer in exitBy2Click resets
     * it.
     */
    private static Boolean isExit = false;
    /**
     * Counts completed loads from both successValues and successFindValues, so one counter decides
     * which load is first.
     */
    int addCount = 0;
    MyApplication application;
    ChangeColorUtil changeColorUtil;
    /**
     * Set after the first visit to a tab; on later visits changeCloer is called before the switch.
     */
    boolean isFlagFindfragment = false;
    boolean isFlagMyfragment = false;
    /**
     * The fragment currently shown; switchContent hides it before showing another.
     */
    Fragment mContent; // 设置默认的fragment
    /**
     * Chooses which label and icon set tabBarChangeBackgroundColor applies; true whenever the home
     * tab is visible.
     */
    boolean isFlag = false;
    private MyBroadcastReceiver myBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 防止fragment重叠
        if (savedInstanceState != null) {
            savedInstanceState
                    .putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        setContentView(com.ralnenor.R.layout.activity_mbti);
        application = (MyApplication) getApplicationContext();
        application.login();
        application.forceOffline();
        application.addActivity(this);
        changeColorUtil = new ChangeColorUtil(this);
        // Registered here and unregistered in onDestroy; the five actions are handled in
        // MyBroadcastReceiver.
        myBroadcastReceiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("creat_homefragment");
        intentFilter.addAction("no_creat_homefragment");
        intentFilter.addAction("home_mediaplay");
        intentFilter.addAction("find_mediaplay");
        intentFilter.addAction("home_find");
        registerReceiver(myBroadcastReceiver, intentFilter);
        // Must run before setDefaultFragment, because it creates the fragments and finds the
        // bottom-bar views used below.
        initView();
        // An empty class id starts on the find fragment with tab 1 selected and tab 0 hidden;
        // otherwise tab 0 is shown and selected and home becomes the first fragment.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
                "welcome_class_id", this))) {
            isFlag = false;
            setDefaultFragment(findFragment);
            tabBarChangeBackgroundColor(1);
            bottomLinear[0].setVisibility(View.GONE);
        } else {
            isFlag = true;
            bottomLinear[0].setVisibility(View.VISIBLE);
            tabBarChangeBackgroundColor(0);
            setDefaultFragment(homeFragment); // home
        }
    }

    @SuppressWarnings("deprecation")
    public void initView() {
        // Binds each tab container, label and icon by position; each container gets this activity
        // as its click listener.
        for (int i = 0; i < bottomBar.length; i++) {
            bottomLinear[i] = (LinearLayout) findViewById(bottomBar[i]);
            bottomLinear[i].setOnClickListener(this);
            bottomTeView[i] = (TextView) findViewById(bottomTeViewId[i]);
            bottomImageView[i] = (ImageView) findViewById(bottomImageViewId[i]);
        }
        homeFragment = new HomeFragment();
        findFragment = new FindFragment();
        myFragment = new MyFragment();

    }

    /**
     * 设置默认fragment
     */
    public void setDefaultFragment(Fragment mfragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Adds without hiding anything, so it only suits the first fragment; later changes go
        // through switchContent, which needs mContent set here.
        transaction.add(R.id.bczbhfsq_tv, mfragment);
        mContent = mfragment; // get ready the fragment
        // commitAllowingStateLoss lets the commit go through even if the activity state has
        // already been saved.
        transaction.commitAllowingStateLoss();
    }

    class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // "creat_homefragment" and "no_creat_homefragment" both make home current, but the
            // second also calls intent_Class_Id on homeFragment afterwards.
            if (arg1.getAction().equals("creat_homefragment")) {
                // Switches to homeFragment through a fresh transaction.
                showHomeFragment();
            } else if (arg1.getAction().equals("no_creat_homefragment")) {
                isFlag = true;
                bottomLinear[0].setVisibility(View.VISIBLE);
                tabBarChangeBackgroundColor(0);
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transaction = fm.beginTransaction();
                switchContent(homeFragment, transaction);
                transaction.commitAllowingStateLoss();
                homeFragment.intent_Class_Id();
            } else if (arg1.getAction().equals("home_mediaplay")) {
                // Each media action stops playback in the other fragment; "home_find" stops both.
                findFragment.stopMediaPlay();
            } else if (arg1.getAction().equals("find_mediaplay")) {
                homeFragment.stopMediaPlay();
            } else if (arg1.getAction().equals("home_find")) {
                homeFragment.stopMediaPlay();
                findFragment.stopMediaPlay();
            }
        }

    }

    /**
     * 记录标签
     */
    public void sp(String asyn_name) {
        // Records the name of the last tab chosen under the "asyn_name" key.
        HashMap<String, String> sp = new HashMap<String, String>();
        sp.put("asyn_name", asyn_name);
        SPFUtile.saveSharePreferensFinals(sp, this);
    }

    public void onClick(View arg0) {
        // A new transaction is opened per click and committed at the end, even for unknown ids, in
        // which case nothing has been queued.
        fm = getSupportFragmentManager();
        transaction = fm.beginTransaction(); // 开启事务
        switch (arg0.getId()) {
            case R.id.report_listview: // 首页
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                }
                switchContent(homeFragment, transaction);
                tabBarChangeBackgroundColor(0);
                sp("class");
                break;
            case R.id.ed_password:// 发现
                if (findFragment == null) {
                    findFragment = new FindFragment();
                }
                // changeCloer runs only on second and later visits, because the flag is set only
                // after the first switch.
                if (isFlagFindfragment) {
                    findFragment.changeCloer();
                }
                switchContent(findFragment, transaction);
                tabBarChangeBackgroundColor(1);
                isFlagFindfragment = true;
                sp("find");
                break;
            case R.id.textview_sign_in: // 我的
                if (myFragment == null) {
                    myFragment = new MyFragment();
                }
                if (isFlagMyfragment) {
                    myFragment.changeCloer();
                }
                switchContent(myFragment, transaction);
                tabBarChangeBackgroundColor(2);
                isFlagMyfragment = true;
                sp("personal");
                break;
            default:
                break;
        }
        // Uses commit rather than commitAllowingStateLoss, unlike the other switching paths.
        transaction.commit(); // 提交事务
    }

    /**
     * 底部tab背景颜色的改变
     */
    public void tabBarChangeBackgroundColor(int pos) {
        for (int i = 0; i < bottomBar.length; i++) {
            // The selected tab gets the theme color from changeColorUtil on its label and a tinted
            // icon; others get a plain background icon. Example: isFlag false and pos 1 gives tab
            // 1 the label "首页" with click_bottomPic_two[1] tinted, while tabs 0 and 2 get
            // bottomPic_two[0] and bottomPic_two[2].
            if (i == pos) {
                bottomTeView[i].setTextColor(changeColorUtil.color());
                if (isFlag) {
                    Util.newColorPic(MainActivity.this, bottomImageView[i],
                            click_bottomPic[i], changeColorUtil.color());
                    bottomTeView[i].setText(bottom_name[i]);
                } else {
                    Util.newColorPic(MainActivity.this, bottomImageView[i],
                            click_bottomPic_two[i], changeColorUtil.color());
                    bottomTeView[i].setText(bottom_name_two[i]);
                }
            } else {
                if (isFlag) {
                    bottomTeView[i].setTextColor(getResources().getColor(
                            com.ralnenor.R.id.byxxwks_tv));
                    bottomImageView[i].setBackgroundResource(bottomPic[i]);
                    bottomTeView[i].setText(bottom_name[i]);
                } else {
                    bottomTeView[i].setTextColor(getResources().getColor(
                            com.ralnenor.R.id.byxxwks_tv));
                    bottomImageView[i].setBackgroundResource(bottomPic_two[i]);
                    bottomTeView[i].setText(bottom_name_two[i]);
                }
            }
        }
    }

    /**
     * 切换fragment
     */
    @SuppressWarnings("deprecation")
    public void switchContent(Fragment to, FragmentTransaction transaction) {
        // No-op when the target is already current, so reselecting a tab queues nothing.
        if (mContent != to) {
            // First use of a fragment adds it to the container; later uses only show it, keeping
            // its view and state alive while hidden.
            if (!to.isAdded()) {
                transaction.hide(mContent).add(R.id.bczbhfsq_tv, to);
            } else {
                transaction.hide(mContent).show(to);
            }
            // Updated before the caller commits; the caller must commit this same transaction or
            // mContent will not match the screen.
            mContent = to;
        }
    }

    private void exitBy2Click() {
        // First back press arms the flag and shows a toast; a second press within 2000 ms finishes
        // the activity and ends the process with System.exit.
        if (!isExit) {
            isExit = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后重置退出标记
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果是返回键,退出程序
            exitBy2Click();
        }
        // Every key, back or not, is reported as unhandled by returning false, and super.onKeyDown
        // is not called.
        return false;
    }

    // 全部数据请求完成
    public void successValues(String label_ids, String idForceRealname,
                              String memname, LoginModel loginModel,
                              List<ModuleListModel> moduleListModels,
                              List<cycleListBean> list_cycle,
                              List<ButtonListModel> buttonListModels, String bulletin,
                              FinancialMapModel financialMapModel,
                              List<QuestionnaireListModel> questionnaireListModels,
                              List<QuestionnaireListModel> examListModels,
                              List<LiveListModel> liveListModels,
                              List<LiveListModel> courseListModels,
                              List<WorkListModel> workListModels,
                              List<WorkListModel> docListModels,
                              List<ColumnListModel> colModels,
                              StudyHomeModel studyHomeModel) {
        homeFragment.successValues(label_ids, idForceRealname, memname,
                loginModel, moduleListModels, list_cycle, buttonListModels,
                bulletin, financialMapModel, questionnaireListModels,
                examListModels, liveListModels, courseListModels, workListModels,
                docListModels, colModels, studyHomeModel);
        // The home and find callbacks test opposite conditions, so the check runs only when the
        // load matching the current state finishes first. Example: class id set and find data
        // arrives first gives addCount 1 with the test failing; home data then gives addCount 2,
        // so no check runs.
        addCount = addCount + 1;
        if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
                "welcome_class_id", this))) {
            if (addCount == 1) {
                updataAndMessage();
            }
        }
        // Reselects and repaints tab 0 after every home load.
        tabBarChangeBackgroundColor(0);
    }

    public void updataAndMessage() {
        // With no stored welcome message it checks for an update; otherwise it shows that message
        // in a dialog instead.
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
                "welcome_msg", this))) {
            new UpdateManager(this).checkUpdateInfo(true, false);
        } else {
            AlertDialogUtil.dialogShow(MainActivity.this, 1,
                    SPFUtile.getSharePreferensFinals("welcome_msg", this),
                    "提示", "确定");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Logs out and releases media in both fragments before the stored welcome values are
        // cleared.
        application.loginOut();
        if (homeFragment != null) {
            homeFragment.finishMediaPlay();
        }
        if (findFragment != null) {
            findFragment.finishMediaPlay();
        }
        // Clearing "welcome_class_id" makes the next onCreate start on the find tab.
        delClassIdSP();
        unregisterReceiver(myBroadcastReceiver);
    }

    public void delClassIdSP() {
        // Writes empty strings rather than removing keys; the TextUtils.isEmpty checks elsewhere
        // treat these as empty.
        HashMap<String, String> sp = new HashMap<String, String>();
        sp.put("welcome_msg", "");
        sp.put("welcome_code", "");
        sp.put("welcome_class_id", "");
        sp.put("welcome_version_notice", "");
        sp.put("welcome_app_url", "");
        sp.put("welcome_force_update", "");
        SPFUtile.saveSharePreferensFinals(sp,this);
    }

    public void getInfo(GetMemInfoModel getMeminfo) {
        myFragment.getInfo(getMeminfo);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatch is keyed on resultCode, not requestCode, so any child activity returning one of
        // these codes triggers the matching fragment refresh.
        switch (resultCode) {
            case 1:
                homeFragment.getMemName(data.getStringExtra("memname"));
                break;
            case 2:// 是否有模块变化
                // Cases 2 to 5 act only when an Intent came back; cases 1, 6, 7, 8 and 100 do not
                // test data.
                if (data != null) {
                    // The serialized extra is passed on as a raw List, so its element type is not
                    // checked here.
                    homeFragment.setMoudelList((List) data
                            .getSerializableExtra("moduleList"));
                }
                break;
            case 3: // 班群变化
                if (data != null) {
                    homeFragment.setBanqunChange(data
                            .getStringExtra("last_class_id"));
                }
                break;
            case 4:// 是否有调查
                if (data != null) {
                    homeFragment.setDiaocha((List) data
                            .getSerializableExtra("diaocha"));
                }
                break;
            case 5:
                if (data != null) {
                    homeFragment.setItemDiaocha();
                }
                break;
            case 6: // 每日一测
                findFragment.postAsyn();
                break;
            case 7:
                homeFragment.setItemDiaocha();
                break;
            case 8:
                myFragment.getAsyn();
                break;
            case 100:
                findFragment.setItemDiaocha();
                break;
        }


    }

    public void pifu() {
        // Repaints the bottom bar with tab 0 selected using the current theme color.
        tabBarChangeBackgroundColor(0);
    }

    /**
     * 默认显示首页
     */
    public void showHomeFragment() {
        // Switches to homeFragment and makes it current, with tab 0 shown and selected.
        isFlag = true;
        // Tab 0 is made visible before repainting so the home label and icon appear selected.
        bottomLinear[0].setVisibility(View.VISIBLE);
        tabBarChangeBackgroundColor(0);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switchContent(homeFragment, transaction);
        transaction.commitAllowingStateLoss();
    }

    public void bottomBarTextview() {
        // Overwrites only the first two labels; tab 2 and the icons are left unchanged.
        bottomTeView[0].setText("首页");
        bottomTeView[1].setText("发现");
    }

    // 发现页数据返回
    public void successFindValues(List<ModuleListModel> moduleListModels,
                                  List<cycleListBean> list_cycle,
                                  List<ButtonListModel> buttonListModels, String bulletin,
                                  FinancialMapModel financialMapModel,
                                  List<LiveListModel> liveListModels,
                                  List<LiveListModel> courseListModels,
                                  List<ColumnListModel> colModels,
                                  List<LiveListModel> readPartyListModels,
                                  List<DiscussListModel> discussListModels,
                                  List<CertificateListModel> certificateListModels,
                                  List<CertificateListModel> careerTestListModels,
                                  InferInformationModel model,
                                  SanAndProfessionInfoModel andProfessionInfoModel, String KZmsg) {
        findFragment.successFindValues(moduleListModels, list_cycle,
                buttonListModels, bulletin, financialMapModel, liveListModels,
                courseListModels, colModels, readPartyListModels,
                discussListModels, certificateListModels, careerTestListModels,
                model, andProfessionInfoModel, KZmsg);
        // Shares addCount with successValues; here the update check needs an empty class id and
        // must be the first load overall.
        addCount = addCount + 1;
        if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals(
                "welcome_class_id", this))) {
            if (addCount == 1) {
                updataAndMessage();
            }
        }
    }

    public void mrycDanXuanAnswer(String id, String answer_id) {
        findFragment.mrycDanXuanAnswer(id, answer_id);
    }

    public void getList(List<GetCharacterListModel> list, String fromPerIds) {
        // A new helper is made per call; list and fromPerIds are handed on unchanged.
        DiscOrMbtiUtil discOrMbtiUtil = new DiscOrMbtiUtil(this);
        discOrMbtiUtil.getValuesIntent(list, fromPerIds);
    }

    public void find_live_buy(int position) {
        findFragment.find_live_buy(position);
    }

    public void errorValues(String str) {
        // Shows the given error text in a dialog with type 5 and a single confirm button.
        AlertDialogUtil.dialogShow(MainActivity.this, 5, str, "提示", "确定");
    }

    public void errorAsyn() {
        homeFragment.errorAsyn();
    }

    public void errorAsynFind() {
        findFragment.errorAsynFind();
    }

    public void errorAsynMy() {
        myFragment.errorAsynMy();
    }

    public void getType(String flag, String name) {
        findFragment.getType(flag, name);
    }
}
