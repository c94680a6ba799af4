/*
 * Shows a group's performance ranking for one date, with day, week, month and year tabs plus a
 * summary tab, using the group id and title read from the launching intent. Each ranking tab sets
 * type, restyles the tab strip and posts a ranking request with the current date string df, while
 * the summary tab posts a product totals request that carries no date. The four-list home method
 * binds ranking results into a member list and three column-aligned grids, and the two-argument
 * home binds summary results into two parallel lists. The fields type, df and sb are shared by the
 * tab handlers, share() and the date picker result, so each reads whatever the last tab click or
 * picked date left there. changeColer must run after initView, because it styles views that
 * initView looks up and creates the color helper that every tab click uses.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetPerformRankingasyn;
import com.zenvafen.asyn.NewGetTotalProPerformListasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewGetTotalProPerformListModel;
import com.galrero.model.PerformHomaPageProListModel;
import com.galrero.model.PerformHomaPageperformListModel;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Tab state lives in type and in which underline is visible; onClick changes both together, and
 * share() and onActivityResult read type back.
 */
@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class JixiaoCollectMoreActivity extends Activity implements View.OnClickListener {

    MyApplication application;
    RequestQueue mQueue;
    /**
     * Tab labels and their underline views; each tab click colors its own label and underline,
     * makes that underline visible and hides the other four.
     */
    TextView day,week, month, year, season, line_day,line_week,line_month, line_season, line_year;
    PerformancerankingLeftAdapter left_adapter;
    PerformacerankingrigthtAdapter right_adapter;
    PerformacerankinggridviewAdapter gridadapter;
    CustomListview left_listview;
    CustomListview right_huizonglistview;
    TextView visit,more_data;
    //绩效汇总
    LinearLayout performancesummary;
    CustomListview jiiao_listview;
    TextView jixiao_huizong;
    RelativeLayout huizong;
    PerformancerankingLeftBean bean;
    Calendar calendar;
    LinearLayout linearlayout;
    ChangeColorUtil changeColorUtil;
    /**
     * Today's date with its weekday name, pattern yyyy-MM-dd followed by two spaces and EEEE; it
     * is set only in onCreate and used only as the first title.
     */
    String dd;
    /**
     * Selected date as yyyy-MM-dd; sent with every ranking request, put into the share link and
     * title, and replaced when the date picker returns a date.
     */
    String df;
    /**
     * The selected date with 年 after the year and 月 after the month, kept in step with df; share()
     * appends 日 so the ranking share title ends in year年month月day日.
     */
    StringBuilder sb;
    SimpleDateFormat dffour,dffive;
    MyGridView mygridview, mygridview_two, mygridview_three;
    RelativeLayout title_bar_layout;
    TextView title_text;
    Button leftBtn, rightBtn;
    LinearLayout performanceranking;
    LinearLayout.LayoutParams params;
    /**
     * Members in the order the ranking result lists them, each with its 1-based rank.
     */
    List<PerformancerankingLeftBean> listleft = new ArrayList<PerformancerankingLeftBean>();
    /**
     * Product header cells for the top grid; its size sets the column count and the total width of
     * all three ranking grids.
     */
    List<PerformancerankingLeftBean> listright = new ArrayList<PerformancerankingLeftBean>();
    /**
     * Flat list of completion cells for the middle grid, wrapped into rows of listright.size()
     * cells.
     */
    List<PerformancerankingLeftBean> listgrid = new ArrayList<PerformancerankingLeftBean>();
    boolean flag = false;
    /**
     * Current tab code: "1" day, "2" week, "3" month, "5" year and "4" summary; "4" switches
     * share() to the summary link and is not sent by any tab handler as a ranking period.
     */
    String type = "1";
    //角色类型
    String role_type = "";
    String yearstring = "年";
    String monthstring = "月";
    /**
     * Suffixes for the first two parts of a split yyyy-MM-dd, so the year gets 年, the month gets 月
     * and the third part, the day, gets nothing.
     */
    String[] arrayStr = {yearstring, monthstring};
    /**
     * Counter for the date build in onCreate; it ends at 3 after the three date parts, so reusing
     * it later without a reset would add no suffixes, which is why the picker rebuild uses a local
     * counter.
     */
    int i = 0;

    //绩效汇总listview右边集合
    List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();
    /**
     * Left column of the summary, one entry per product, matched by index with listgridtwo built
     * from the same input.
     */
    List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
    int n = 0;
    List<PerformHomaPageperformListModel> mode_llist = new ArrayList<>();
    /**
     * Cells of the totals row shown in the third ranking grid.
     */
    List<PerformancerankingLeftBean> huiz = new ArrayList<>();
    /**
     * Month from the date picker padded to two digits so df keeps the yyyy-MM-dd shape.
     */
    String monthtime = "";
    String daytime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_joingroup);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        application.addActivity(this);
        // The two formatters differ only in the weekday suffix; dffive gives the df shape that
        // requests, share links and getWeek all expect.
        dffour = new SimpleDateFormat("yyyy-MM-dd  EEEE");//格式化对象
        dffive = new SimpleDateFormat("yyyy-MM-dd");
        df = dffive.format(new Date());
        dd = dffour.format(new Date());
        //获取当前的角色
        role_type = getIntent().getStringExtra("role_type");
        sb = new StringBuilder();
        // Rebuilds df without dashes: the three parts year, month and day become year年month月day,
        // because only the first two positions have a suffix in arrayStr.
        for (String temp : df.split("-")) {
            sb.append(temp);
            if (i < arrayStr.length)
                sb.append(arrayStr[i]);
            i++;
        }

        // initView comes first because changeColer styles day, line_day and more_data, which
        // initView finds.
        initView();
        changeColer();
    }

    /**
     * Creates the color helper and paints the title bar, the day tab label, its underline and the
     * date button with it, marking day as selected to match the type "1" request initView sends.
     */
    public void changeColer(){
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        changeColorUtil = new ChangeColorUtil(this);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        day.setTextColor(changeColorUtil.color());
        line_day.setBackgroundColor(changeColorUtil.color());
        more_data.setTextColor(changeColorUtil.color());

    }

    /**
     * Sends the first ranking request with type "1" and today's df, then finds the views and wires
     * their clicks; tabs, back, share and the date button all route into onClick.
     */
    private void initView() {
        NewGetPerformRankingasyn gpr = new NewGetPerformRankingasyn(this);
        gpr.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));

        visit = (TextView) findViewById(com.calranix.R.id.week);
        //绩效汇总
        jixiao_huizong = (TextView) findViewById(com.calranix.R.id.tv_proceed_choose_one);
        huizong = (RelativeLayout) findViewById(com.calranix.R.id.linear_select);
        right_huizonglistview = (CustomListview) findViewById(com.calranix.R.id.tv_proceed_title);
        performancesummary = (LinearLayout) findViewById(com.calranix.R.id.exercise_type);
        jiiao_listview = (CustomListview) findViewById(com.calranix.R.id.exercise_number);
        more_data = (TextView) findViewById(com.calranix.R.id.line_week);
        more_data.setOnClickListener(this);

        day = (TextView) findViewById(com.calranix.R.id.close);
        week = (TextView) findViewById(com.calranix.R.id.one_iv);
        month = (TextView) findViewById(com.calranix.R.id.suo);
        year = (TextView) findViewById(com.calranix.R.id.star_two);
        season = (TextView) findViewById(com.calranix.R.id.day);
        line_day = (TextView) findViewById(com.calranix.R.id.one_rl);
        line_week = (TextView) findViewById(com.calranix.R.id.one_number);
        line_month = (TextView) findViewById(com.calranix.R.id.star_one);
        line_season = (TextView) findViewById(com.calranix.R.id.line_day);
        line_year = (TextView) findViewById(com.calranix.R.id.star_three);

        day.setOnClickListener(this);
        week.setOnClickListener(this);
        month.setOnClickListener(this);
        year.setOnClickListener(this);
        season.setOnClickListener(this);

        linearlayout = (LinearLayout) findViewById(com.calranix.R.id.textview_moods);
        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setOnClickListener(this);
        title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);

        // Starts with today's date and weekday; onActivityResult later replaces it with the picked
        // date.
        title_text.setText(dd);
        rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
        /*
        * 修改按钮的大小
		*/
        rightBtn.setBackground(getResources().getDrawable(R.drawable.shouchang_live_s));
        rightBtn.setTextSize(14);

        rightBtn.setOnClickListener(this);
        performanceranking = (LinearLayout) findViewById(com.calranix.R.id.realtivelayout_sure);
        left_listview = (CustomListview) findViewById(com.calranix.R.id.zuhejijin);
        // The member list draws a 1-pixel divider between ranking rows.
        left_listview.setDividerHeight(1);
        mygridview = (MyGridView) findViewById(com.calranix.R.id.textview_one);
        mygridview_two = (MyGridView) findViewById(com.calranix.R.id.textview_two);
        mygridview_three = (MyGridView) findViewById(com.calranix.R.id.textview_three);
        // The member list and the three grids are made non-focusable, so none of them takes focus.
        left_listview.setFocusable(false);
        mygridview.setFocusable(false);
        mygridview_two.setFocusable(false);
        mygridview_three.setFocusable(false);

    }


    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view id; the four ranking tabs follow one pattern: show
        // ranking views, hide the summary, color the chosen tab, reset the others, set type and
        // request.
        switch (v.getId()) {
            case com.calranix.R.id.tv_zuoyename:
                finish();
                break;

            case com.calranix.R.id.tv_post_name:
                share();
                break;
            // Day tab: shows the ranking and the date button, hides the summary heading and list,
            // and requests type "1" for df.
            case com.calranix.R.id.close:
                visit.setVisibility(View.VISIBLE);
                performanceranking.setVisibility(View.VISIBLE);
                performancesummary.setVisibility(View.GONE);
                day.setTextColor(changeColorUtil.color());
                more_data.setVisibility(View.VISIBLE);
                line_day.setBackgroundColor(changeColorUtil.color());
                huizong.setVisibility(View.GONE);
                // Unselected tabs all get the same reset color, so only the clicked tab keeps the
                // theme color.
                week.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                month.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                season.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                year.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                line_day.setVisibility(View.VISIBLE);


                line_week.setVisibility(View.INVISIBLE);
                line_month.setVisibility(View.INVISIBLE);
                line_season.setVisibility(View.INVISIBLE);
                line_year.setVisibility(View.INVISIBLE);

                // type is set before the request so that the request, a later share and a later
                // date pick all use this tab's period.
                type = "1";
                NewGetPerformRankingasyn gpr_day = new NewGetPerformRankingasyn(this);
                gpr_day.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));
                break;
            // Week tab: same steps as the day tab, with type "2".
            case com.calranix.R.id.one_iv:
                visit.setVisibility(View.VISIBLE);
                performanceranking.setVisibility(View.VISIBLE);
                performancesummary.setVisibility(View.GONE);
                week.setTextColor(changeColorUtil.color());
                more_data.setVisibility(View.VISIBLE);
                line_week.setBackgroundColor(changeColorUtil.color());
                huizong.setVisibility(View.GONE);
                day.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                month.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                season.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                year.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                line_week.setVisibility(View.VISIBLE);

                line_day.setVisibility(View.INVISIBLE);
                line_month.setVisibility(View.INVISIBLE);
                line_season.setVisibility(View.INVISIBLE);
                line_year.setVisibility(View.INVISIBLE);

                type = "2";
                NewGetPerformRankingasyn gpr_day_one = new NewGetPerformRankingasyn(this);
                gpr_day_one.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));
                break;
            // Month tab: same steps as the day tab in a different order, with type "3".
            case com.calranix.R.id.suo:
                visit.setVisibility(View.VISIBLE);
                huizong.setVisibility(View.GONE);
                month.setTextColor(changeColorUtil.color());
                more_data.setVisibility(View.VISIBLE);
                line_month.setBackgroundColor(changeColorUtil.color());
                line_month.setVisibility(View.VISIBLE);

                line_week.setVisibility(View.INVISIBLE);
                line_day.setVisibility(View.INVISIBLE);
                line_season.setVisibility(View.INVISIBLE);
                line_year.setVisibility(View.INVISIBLE);

                performanceranking.setVisibility(View.VISIBLE);
                performancesummary.setVisibility(View.GONE);
                day.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                week.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                season.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                year.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                type = "3";
                NewGetPerformRankingasyn gpr_day_two = new NewGetPerformRankingasyn(this);
                gpr_day_two.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));
                break;
            // Year tab: same steps with type "5", since code "4" belongs to the summary tab.
            case com.calranix.R.id.star_two:
                visit.setVisibility(View.VISIBLE);
                performanceranking.setVisibility(View.VISIBLE);
                performancesummary.setVisibility(View.GONE);
                huizong.setVisibility(View.GONE);
                year.setTextColor(changeColorUtil.color());
                more_data.setVisibility(View.VISIBLE);
                line_year.setBackgroundColor(changeColorUtil.color());
                line_year.setVisibility(View.VISIBLE);

                line_week.setVisibility(View.INVISIBLE);
                line_month.setVisibility(View.INVISIBLE);
                line_day.setVisibility(View.INVISIBLE);
                line_season.setVisibility(View.INVISIBLE);
                day.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                week.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                month.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                season.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                type = "5";
                NewGetPerformRankingasyn gpr_day_three = new NewGetPerformRankingasyn(this);
                gpr_day_three.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));
                break;
            // Summary tab: requests product totals with only the group id and title, so the
            // selected date plays no part; it hides the date button, so the picker can be opened
            // only from a ranking tab.
            case com.calranix.R.id.day:
                NewGetTotalProPerformListasyn totalProPerformListasyn = new NewGetTotalProPerformListasyn(this);
                totalProPerformListasyn.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", getIntent().getStringExtra("title"));
                visit.setVisibility(View.GONE);
                huizong.setVisibility(View.VISIBLE);
                performanceranking.setVisibility(View.GONE);
                performancesummary.setVisibility(View.VISIBLE);
                season.setTextColor(changeColorUtil.color());
                more_data.setVisibility(View.GONE);
                line_season.setBackgroundColor(changeColorUtil.color());
                 line_season.setVisibility(View.VISIBLE);
                   line_week.setVisibility(View.INVISIBLE);
            line_month.setVisibility(View.INVISIBLE);
            line_day.setVisibility(View.INVISIBLE);
            line_year.setVisibility(View.INVISIBLE);
                day.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                week.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                month.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                year.setTextColor(getResources().getColor(R.id.tv_realization_earnings));
                // Setting "4" after the request affects only share(), which then sends the summary
                // link.
                type = "4";
                break;
            // Opens the date picker with request code 1000, the code onActivityResult checks.
            case com.calranix.R.id.line_week:
                Intent intent = new Intent(this, CalendarTwoActivity.class);
                startActivityForResult(intent, 1000);
                break;
            default:
                break;
        }
    }

    /**
     * Picks one of two share payloads by type: a ranking tab shares a link with the token from
     * saved preferences, the group id, the UTF-8-encoded title, df and type, titled with sb plus
     * 日; the summary tab shares a link with no date or period, titled with df.
     */
    public void share() {
        if (!"4".equals(type)) {
            try {
                ShareDialogUtil.shareDialog(this,
                        "示例绩效管理器，目标导向，敏捷管理！",
                        "http://share.example/genii/newGroupShare/rank.php?token="
                                + SPFUtile.getSharePreferensFinals("token", this) + "&group_id="
                                + getIntent().getStringExtra("group_id") + "&group_name=" + URLEncoder.encode(getIntent().getStringExtra("title"), "utf-8") + "&date=" + df + "&typeapp=" + type + "&page=&limit=&type=10",
                        "【绩效排名】" + getIntent().getStringExtra("title") + sb.toString() + "日", "2");

            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run.
                e.printStackTrace();
            }

        } else {

            try {
                ShareDialogUtil.shareDialog(this,
                        "分享导语：示例绩效管理器，目标导向，敏捷管理！",
                        "http://share.example/genii/newGroupShare/alllist.php?token="
                                + SPFUtile.getSharePreferensFinals("token", this) + "&group_id="
                                + getIntent().getStringExtra("group_id") + "&page=&limit=&group_name=" + URLEncoder.encode(getIntent().getStringExtra("title"), "utf-8"),
                        "【绩效汇总】" + getIntent().getStringExtra("title") + "营业部" + df, "2");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Rebuilds the ranking view from a result: products become the header grid, members the ranked
     * list, modelslist the completion grid and huizs the totals row, each list cleared first so a
     * repeat call does not stack rows.
     */
    public void home(List<PerformHomaPageProListModel> list, List<PerformHomaPageperformListModel> lists, List<PerformHomaPageperformListModel> modelslist, List<PerformHomaPageperformListModel> huizs) {
        listright.clear();
        listleft.clear();
        listgrid.clear();
        mode_llist.clear();
        huiz.clear();
        n = 0;
        // Views are rebound only when list, lists and huizs are all non-empty; otherwise only the
        // clears above run and the views keep their previous adapters.
        if (list.size() != 0 && lists.size() != 0 && huizs.size() != 0) {
            rightBtn.setVisibility(View.VISIBLE);
            performanceranking.setVisibility(View.VISIBLE);
            linearlayout.setVisibility(View.VISIBLE);
            //---------------------第一个Adapter为商品名称
            for (int i = 0; i < list.size(); i++) {
                bean = new PerformancerankingLeftBean();
                bean.setPro_name(list.get(i).getPro_name());
                bean.setUnit(list.get(i).getUnit());
                bean.setPro_id(list.get(i).getPro_id());
                bean.setShort_term(list.get(i).getShort_term());
                listright.add(bean);
            }
            // Grid width is 120dp per product converted to pixels, so 4 products give 480dp; with
            // NO_STRETCH and one column per product, each column stays exactly 120dp wide.
            params = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 120) * listright.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
            mygridview.setLayoutParams(params);
            mygridview.setColumnWidth(DensityUtil.dip2px(this, 120));
            mygridview.setHorizontalSpacing(0);
            mygridview.setStretchMode(GridView.NO_STRETCH);
            mygridview.setNumColumns(listright.size());
            right_adapter = new PerformacerankingrigthtAdapter(this, listright);
            mygridview.setAdapter(right_adapter);
            //------------------------第二个Adapter排名，名字以及id
            for (int i = 0; i < lists.size(); i++) {
                PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
                bean.setName(lists.get(i).getMemname());
                bean.setRanking((i + 1) + "");
                bean.setMemid(lists.get(i).getMemid());
                listleft.add(bean);

                PerformHomaPageperformListModel homaPageperformListModel = new PerformHomaPageperformListModel();
                homaPageperformListModel.setSum_perform(lists.get(i).getSum_score());
                mode_llist.add(homaPageperformListModel);
            }

            left_adapter = new PerformancerankingLeftAdapter(this, listleft);
            left_listview.setAdapter(left_adapter);
            //-------------------------第三个Adapter实现完成情况列表
            for (int i = 0; i < modelslist.size(); i++) {
                PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
                bean.setSum_perform(modelslist.get(i).getSum_perform());
                bean.setPro_id(modelslist.get(i).getPro_id());
                listgrid.add(bean);
            }

            // One totals entry per product fills exactly one row of the third grid.
            for (int i = 0; i < huizs.size(); i++) {
                PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
                bean.setSum_perform(huizs.get(i).getSum_perform());
                bean.setPro_id(huizs.get(i).getPro_id());
                huiz.add(bean);
            }
            //大小与列表数据相吻合
            mygridview_two.setLayoutParams(params);
            mygridview_two.setColumnWidth(DensityUtil.dip2px(this, 120));
            mygridview_two.setHorizontalSpacing(0);
            mygridview_two.setStretchMode(GridView.NO_STRETCH);
            mygridview_two.setNumColumns(listright.size());
            gridadapter = new PerformacerankinggridviewAdapter(this, listgrid);
            mygridview_two.setAdapter(gridadapter);

            //合计行
            mygridview_three.setLayoutParams(params);
            mygridview_three.setColumnWidth(DensityUtil.dip2px(this, 120));
            mygridview_three.setHorizontalSpacing(0);
            mygridview_three.setStretchMode(GridView.NO_STRETCH);
            mygridview_three.setNumColumns(listright.size());
            // gridadapter is overwritten here; the middle grid still holds its own adapter through
            // mygridview_two.
            gridadapter = new PerformacerankinggridviewAdapter(this, huiz);
            mygridview_three.setAdapter(gridadapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1000: the request code set by the date button and a result code the
        // picker must set.
        if (requestCode == 1000 && resultCode == 1000) {
            // With no date returned, df and the title stay as they were, but the request below is
            // still sent with the current type and df.
            if (!TextUtils.isEmpty(data.getStringExtra("date"))) {

                // Only "1" to "9" get a leading zero, so "7" becomes "07"; "10" to "12" and any
                // other value pass through unchanged.
                if (data.getStringExtra("month").equals("1") || data.getStringExtra("month").equals("2") || data.getStringExtra("month").equals("3") || data.getStringExtra("month").equals("4") || data.getStringExtra("month").equals("5") || data.getStringExtra("month").equals("6") || data.getStringExtra("month").equals("7") || data.getStringExtra("month").equals("8") || data.getStringExtra("month").equals("9")) {
                    monthtime = "0" + data.getStringExtra("month");
                } else {
                    monthtime = data.getStringExtra("month");
                }

                // Same padding for the day: "5" becomes "05", while "25" is kept as is.
                if (data.getStringExtra("day").equals("1") || data.getStringExtra("day").equals("2") || data.getStringExtra("day").equals("3") || data.getStringExtra("day").equals("4") || data.getStringExtra("day").equals("5") || data.getStringExtra("day").equals("6") || data.getStringExtra("day").equals("7") || data.getStringExtra("day").equals("8") || data.getStringExtra("day").equals("9")) {
                    daytime = "0" + data.getStringExtra("day");
                } else {
                    daytime = data.getStringExtra("day");
                }
                df = data.getStringExtra("year") + "-" + monthtime + "-" + daytime;
                // Clears and rebuilds sb from the new df, giving the same year年month月day shape as
                // in onCreate.
                sb.setLength(0);
                String[] parts = df.split("-");
                for (int k = 0; k < parts.length; k++) {
                    sb.append(parts[k]);
                    if (k < arrayStr.length)
                        sb.append(arrayStr[k]);
                }


                // Title becomes df, two spaces, 星期 and the weekday character from getWeek, in
                // place of the EEEE name used by dd.
                title_text.setText(df + "  星期" + getWeek(df));
            }
            // Reloads the ranking for the current tab's type on the new df.
            NewGetPerformRankingasyn gpr_day_three = new NewGetPerformRankingasyn(this);
            gpr_day_three.postHttp(mQueue, getIntent().getStringExtra("group_id"), "", "", type, df, getIntent().getStringExtra("title"));

        }
    }

    /**
     * Parses a yyyy-MM-dd string and maps Calendar.DAY_OF_WEEK to a weekday character: 1 (Sunday)
     * gives 日, 2 (Monday) gives 一, through 7 (Saturday) giving 六.
     */
    private String getWeek(String pTime) {
        String Week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails, the stack trace is printed and the Calendar keeps the current
            // time, so today's weekday is returned.
            c.setTime(format.parse(pTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK is always in 1 to 7, so exactly one of the seven checks appends a character.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            Week += "日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            Week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            Week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            Week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            Week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            Week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            Week += "六";
        }
        return Week;
    }

    //实现汇总
    public void home(List<NewGetTotalProPerformListModel> list, String string) {
        // Fills the summary from product totals; both lists are cleared first so a repeat call
        // replaces rather than appends.
        jx_list.clear();
        listgridtwo.clear();
        //第一个jixiao_adpter
        for (int i = 0; i < list.size(); i++) {
            PerformancerankingLeftBean jixiao_bean = new PerformancerankingLeftBean();
            jixiao_bean.setPro_name(list.get(i).getPro_name());
            jixiao_bean.setPro_id(list.get(i).getPro_id());
            jixiao_bean.setUnit(list.get(i).getUnit());
            jixiao_bean.setShort_term(list.get(i).getShort_term());
            jx_list.add(jixiao_bean);
        }
        //绩效汇总适配器
        JiXiaoListviewAdapter jx_Adapter = new JiXiaoListviewAdapter(this, jx_list, "0");
        jiiao_listview.setAdapter(jx_Adapter);
        jx_Adapter.notifyDataSetChanged();
        //第二个右边列表数据
        for (int i = 0; i < list.size(); i++) {
            PerformancerankingLeftBean jixiaorishu_bean = new PerformancerankingLeftBean();
            jixiaorishu_bean.setTotal_yeji(list.get(i).getTotal_finish());
            jixiaorishu_bean.setTotal_jifen(list.get(i).getTotal_score());
            jixiaorishu_bean.setTotal_day(list.get(i).getToday_finish());
            jixiaorishu_bean.setTotal_week(list.get(i).getWeek_finish());
            jixiaorishu_bean.setTotal_month(list.get(i).getMonth_finish());
            jixiaorishu_bean.setTotal_season(list.get(i).getQuarter_finish());
            jixiaorishu_bean.setTotal_year(list.get(i).getYear_finish());
            jixiaorishu_bean.setPro_plan_total(list.get(i).getPro_plan_total());
            listgridtwo.add(jixiaorishu_bean);
        }

        JiXiaoListviewRightAdapter right_jadapter = new JiXiaoListviewRightAdapter(this, listgridtwo);
        right_huizonglistview.setAdapter(right_jadapter);
        right_jadapter.notifyDataSetChanged();


        // The text passed in by the caller becomes the summary heading above both lists.
        jixiao_huizong.setText(string);


    }

}
