/*
 * Shows a course library screen made of seven panels that share one layout. Each panel has a
 * header, a tinted icon, a "more" view and a grid of courses. onCreate looks up every panel's
 * views, wires the click handlers and tints the icons. Each onResume then posts a course-list
 * request on the application's Volley queue. sp_classlist stores the seven returned lists and
 * gives each grid a new adapter. A grid item click reads its course from the list field at the
 * clicked position. A panel header or bottom row opens KeChengVideoMoreActivity with that panel's
 * code, "01" to "07".
 */
package com.ralnenor.kechengku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.IntentActivityUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener for the back button and the seven bottom rows, all
 * dispatched by view id in onClick. The seven panel headers use anonymous listeners instead.
 */
public class KeChengFragmentActivity extends Activity implements View.OnClickListener {
    private Button leftBtn;
    private TextView title;
    /**
     * Seven panel containers inflated from the same layout, so each panel's children are found
     * inside its container using ids that every panel shares.
     */
    LinearLayout yxfm, xfjt, zyzn, lahy, smcz, rjgx, gazx;
    TextView yxfm_name, xfjt_name, zyzn_name, lahy_name, smcz_name, rjgx_name,
            gazx_name;
    /**
     * Icon views with no text set here. changeColor gives each one a bitmap background drawn in
     * the theme colour.
     */
    TextView yxfm_name_pic, xfjt_name_pic, zyzn_name_pic, lahy_name_pic,
            smcz_name_pic, rjgx_name_pic, gazx_name_pic;
    RelativeLayout xfjt_rl, zyzn_rl, lahy_rl, smcz_rl, rjgx_rl, yxfm_rl,
            gazx_rl;
    /**
     * The "more" indicator of each panel; changeColor sets its image through
     * changeColorUtil.change.
     */
    TextView yxfm_more_tv, zyzn_more_tv, lahy_more_tv, smcz_more_tv,
            rjgx_more_tv, xfjt_more_tv, gazx_more_tv;
    /**
     * A new adapter is built on every sp_classlist call rather than an old one being refilled.
     */
    KeChengGridviewAdapter adapter_zyzn, adapter_lahy, adapter_gazx,
            adapter_smcz, adapter_xfjt, adapter_rjgx, adapter_yxfm;
    MyGridView zyzn_gridview, lahy_gridview, smcz_gridview, rjgx_gridview,
            xfjt_gridview, gazx_gridview, yxfm_gridview;
    /**
     * Header row of each panel. Clicking it opens the more list with the same code as that panel's
     * bottom row.
     */
    RelativeLayout xfjt_mamage_two, zyzn_mamage_three, lahy_mamage_four,
            smcz_mamage_five, rjgx_mamage_six, gazx_mamage_seven,
            yxfm_mamage_one;
    /**
     * These start as empty lists so the fields are never null. sp_classlist replaces each with the
     * list it receives. The item handlers index these fields by grid position, so each field must
     * stay the same list its grid's adapter was built from.
     */
    private List<GetCourseModel> zyznList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> lahyList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> gazxList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> smczList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> xfjtList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> yxfmList = new ArrayList<GetCourseModel>();
    private List<GetCourseModel> rjgxList = new ArrayList<GetCourseModel>();

    RelativeLayout relativelayout;
    /**
     * Taken from the application object in onCreate and used by onResume to send the course-list
     * request.
     */
    RequestQueue mQueue;
    MyApplication application;
    private RelativeLayout title_bar_layout;
    /**
     * Created in onCreate before changeColor runs; it supplies the one colour used for the title
     * bar and every icon.
     */
    ChangeColorUtil changeColorUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initView, because every findViewById lookup in initView searches this
        // layout.
        setContentView(R.layout.kechenglistview);
        application = (MyApplication) getApplicationContext();
        mQueue = application.getRequestQueue();
        // Registers this activity with the application object.
        application.addActivity(this);
        changeColorUtil = new ChangeColorUtil(this);
        // initView must run before changeColor. changeColor reads the icon and "more" fields that
        // initView assigns and would throw a NullPointerException if the order were swapped.
        initView();
        changeColor();
    }

    /**
     * * 修改图片颜色
     */
    public void changeColor() {
        //更改标题颜色
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        // The same changeColorUtil.color() value tints the title bar here and all seven icons
        // below, so the whole screen uses one colour.
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
        // The icon's bitmap background uses 10 dp converted to pixels for this screen's density,
        // so it looks the same size on any screen. The "more" view is set from the asset name
        // "gengduo.png" together with the given drawable id.
        ChangeColorUtil.BitmapDra(yxfm_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(yxfm_more_tv, "gengduo.png", R.drawable.goumai_new_pic);

        ChangeColorUtil.BitmapDra(xfjt_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(xfjt_more_tv, "gengduo.png", R.drawable.goumai_new_pic);

        ChangeColorUtil.BitmapDra(zyzn_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(zyzn_more_tv, "gengduo.png", R.drawable.goumai_new_pic);


        ChangeColorUtil.BitmapDra(lahy_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(lahy_more_tv, "gengduo.png", R.drawable.goumai_new_pic);

        ChangeColorUtil.BitmapDra(smcz_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(smcz_more_tv, "gengduo.png", R.drawable.goumai_new_pic);

        ChangeColorUtil.BitmapDra(rjgx_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(rjgx_more_tv, "gengduo.png", R.drawable.goumai_new_pic);

        // Last of the seven icon and "more" pairs. Adding a panel means adding a pair here as well
        // as in initView, onClick and sp_classlist.
        ChangeColorUtil.BitmapDra(gazx_name_pic, changeColorUtil.color(), DensityUtil.dip2px(this, 10));
        changeColorUtil.change(gazx_more_tv, "gengduo.png", R.drawable.goumai_new_pic);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new request object is built on every resume, so the grids are refreshed whenever the
        // user comes back from a detail or more screen. The request receives this activity.
        GetCourseListasyn getCourse = new GetCourseListasyn(this);
        getCourse.postHttp(mQueue);
    }

    /**
     * 点击更多标题
     *
     * @param theme
     * @param title
     */
    public void intentActivity(String theme, String title) {
        // theme is the panel's two-digit code ("01" to "07") and title is its heading text. Both
        // travel as string extras under the keys "theme" and "title", which the receiving activity
        // must read with the same keys.
        Intent intent_manage = new Intent(this, KeChengVideoMoreActivity.class);
        intent_manage.putExtra("theme", theme);
        intent_manage.putExtra("title", title);
        startActivity(intent_manage);
    }

    /**
     * 初始化控件
     */
    public void initView() {
        title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
        // Fixed screen title text, set once at startup.
        title.setText("\u8bfe\u7a0b\u5e93");
        leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
        leftBtn.setOnClickListener(this);
        relativelayout = (RelativeLayout) findViewById(com.calranix.R.id.tv_two_image);

        // Bottom row of the yxfm panel. This activity is its listener, and the redu_live_rl case
        // in onClick handles it with code "01".
        yxfm_rl = (RelativeLayout) findViewById(com.calranix.R.id.redu_live_rl);// 优秀父母底部点击进入
        yxfm_rl.setOnClickListener(this);
        // Each panel container is found on the whole activity, and then its children are found
        // inside that container. The children use the same ids in every panel, so an
        // activity-level lookup would only ever return the first panel's view.
        yxfm = (LinearLayout) findViewById(com.calranix.R.id.number_add);
        yxfm_name = (TextView) yxfm.findViewById(com.calranix.R.id.progressBar);
        yxfm_name.setText("\u4f18\u79c0\u7236\u6bcd");
        yxfm_name_pic = (TextView) yxfm.findViewById(com.calranix.R.id.frameLayout);
        yxfm_more_tv = (TextView) yxfm.findViewById(com.calranix.R.id.pager);
        yxfm_mamage_one = (RelativeLayout) yxfm.findViewById(com.calranix.R.id.tv_grade);
        yxfm_mamage_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Panel header: opens the more list with code "01" and the same title text set on
                // yxfm_name.
                intentActivity("01", "\u4f18\u79c0\u7236\u6bcd");
            }
        });

        xfjt = (LinearLayout) findViewById(com.calranix.R.id.relativelayout_kechengitem);
        xfjt_name = (TextView) xfjt.findViewById(com.calranix.R.id.progressBar);
        xfjt_name_pic = (TextView) xfjt.findViewById(com.calranix.R.id.frameLayout);
        xfjt_name.setText("\u5e78\u798f\u5bb6\u5ead");
        xfjt_more_tv = (TextView) xfjt.findViewById(com.calranix.R.id.pager);

        xfjt_mamage_two = (RelativeLayout) xfjt.findViewById(com.calranix.R.id.tv_grade);
        xfjt_mamage_two.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same pattern as the first header, with code "02".
                intentActivity("02", "\u5e78\u798f\u5bb6\u5ead");
            }
        });
        // Not focusable, so the grid does not take focus when it is laid out inside the page.
        xfjt_gridview = (MyGridView) xfjt.findViewById(com.calranix.R.id.tianjia_linear);
        xfjt_gridview.setFocusable(false);
        zyzn = (LinearLayout) findViewById(com.calranix.R.id.kc_name_pic);
        zyzn_name = (TextView) zyzn.findViewById(com.calranix.R.id.progressBar);
        zyzn_name.setText("\u5353\u8d8a\u5b50\u5973");
        zyzn_name_pic = (TextView) zyzn.findViewById(com.calranix.R.id.frameLayout);
        zyzn_more_tv = (TextView) zyzn.findViewById(com.calranix.R.id.pager);

        zyzn_mamage_three = (RelativeLayout) zyzn.findViewById(com.calranix.R.id.tv_grade);
        zyzn_mamage_three.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Header of the zyzn panel, code "03", matching the renqi_tv case in onClick.
                intentActivity("03", "\u5353\u8d8a\u5b50\u5973");
            }
        });
        zyzn_gridview = (MyGridView) zyzn.findViewById(com.calranix.R.id.tianjia_linear);
        zyzn_gridview.setFocusable(false);

        lahy = (LinearLayout) findViewById(com.calranix.R.id.kc_name);
        lahy_name = (TextView) lahy.findViewById(com.calranix.R.id.progressBar);
        lahy_name.setText("\u604b\u7231\u5a5a\u59fb");
        lahy_name_pic = (TextView) lahy.findViewById(com.calranix.R.id.frameLayout);
        lahy_more_tv = (TextView) lahy.findViewById(com.calranix.R.id.pager);

        lahy_mamage_four = (RelativeLayout) lahy.findViewById(com.calranix.R.id.tv_grade);
        lahy_mamage_four.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Header of the lahy panel, code "04", matching the title_iamge case in onClick.
                intentActivity("04", "\u604b\u7231\u5a5a\u59fb");
            }
        });
        lahy_gridview = (MyGridView) lahy.findViewById(com.calranix.R.id.tianjia_linear);
        lahy_gridview.setFocusable(false);
        smcz = (LinearLayout) findViewById(com.calranix.R.id.textview_kecheng_mamage);
        smcz_name = (TextView) smcz.findViewById(com.calranix.R.id.progressBar);// 生命成长
        smcz_name.setText("\u751f\u547d\u6210\u957f");
        smcz_name_pic = (TextView) smcz.findViewById(com.calranix.R.id.frameLayout);
        smcz_more_tv = (TextView) smcz.findViewById(com.calranix.R.id.pager);
        smcz_mamage_five = (RelativeLayout) smcz.findViewById(com.calranix.R.id.tv_grade);
        smcz_mamage_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Header of the smcz panel, code "05", matching the item_umeng_img case in
                // onClick.
                intentActivity("05", "\u751f\u547d\u6210\u957f");
            }
        });
        smcz_gridview = (MyGridView) smcz.findViewById(com.calranix.R.id.tianjia_linear);
        smcz_gridview.setFocusable(false);
        rjgx = (LinearLayout) findViewById(com.calranix.R.id.more_tv);
        rjgx_name = (TextView) rjgx.findViewById(com.calranix.R.id.progressBar);
        rjgx_name.setText("\u4eba\u9645\u5173\u7cfb");
        rjgx_name_pic = (TextView) rjgx.findViewById(com.calranix.R.id.frameLayout);
        rjgx_more_tv = (TextView) rjgx.findViewById(com.calranix.R.id.pager);
        rjgx_mamage_six = (RelativeLayout) rjgx.findViewById(com.calranix.R.id.tv_grade);
        rjgx_mamage_six.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Header of the rjgx panel, code "06", matching the item_umeng_tx case in onClick.
                intentActivity("06", "\u4eba\u9645\u5173\u7cfb");
            }
        });
        rjgx_gridview = (MyGridView) rjgx.findViewById(com.calranix.R.id.tianjia_linear);
        rjgx_gridview.setFocusable(false);
        gazx = (LinearLayout) findViewById(com.calranix.R.id.textview_line);
        gazx_name = (TextView) gazx.findViewById(com.calranix.R.id.progressBar);
        gazx_name.setText("\u4e2a\u6848\u54a8\u8be2");
        gazx_more_tv = (TextView) gazx.findViewById(com.calranix.R.id.pager);
        gazx_name_pic = (TextView) gazx.findViewById(com.calranix.R.id.frameLayout);
        gazx_mamage_seven = (RelativeLayout) gazx.findViewById(com.calranix.R.id.tv_grade);
        gazx_mamage_seven.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Header of the gazx panel, code "07", matching the bac_linear case in onClick.
                intentActivity("07", "\u4e2a\u6848\u54a8\u8be2");
            }
        });
        // The yxfm and gazx grids are looked up later than the others. They must still be assigned
        // before the item listeners below and before sp_classlist runs, or setOnItemClickListener
        // and setAdapter would hit null.
        yxfm_gridview = (MyGridView) yxfm.findViewById(com.calranix.R.id.tianjia_linear);
        yxfm_gridview.setFocusable(false);
        gazx_gridview = (MyGridView) gazx.findViewById(com.calranix.R.id.tianjia_linear);
        gazx_gridview.setFocusable(false);


        /**
         * 点击更多
         */
        xfjt_rl = (RelativeLayout) findViewById(com.calranix.R.id.title_tv);// 幸福家庭底部点击收进
        // Each bottom row routes through onClick, where its id picks the same code and title that
        // the matching panel header passes.
        xfjt_rl.setOnClickListener(this);
        zyzn_rl = (RelativeLayout) findViewById(com.calranix.R.id.renqi_tv);// 卓越子女底部点击进入
        zyzn_rl.setOnClickListener(this);
        lahy_rl = (RelativeLayout) findViewById(com.calranix.R.id.title_iamge); // 恋爱婚姻底部点击收进
        lahy_rl.setOnClickListener(this);
        smcz_rl = (RelativeLayout) findViewById(com.calranix.R.id.item_umeng_img);// 生命成长底部点击收进
        smcz_rl.setOnClickListener(this);
        rjgx_rl = (RelativeLayout) findViewById(com.calranix.R.id.item_umeng_tx);// 人际关系底部点击收进
        rjgx_rl.setOnClickListener(this);
        gazx_rl = (RelativeLayout) findViewById(com.calranix.R.id.bac_linear);// 个案咨询
        gazx_rl.setOnClickListener(this);

        /******************** 单击item进入详情 **/
        // 优秀父母
        yxfm_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", yxfmList.get(position)
                                .getCourse_type(),
                        yxfmList.get(position).getCourse_id(), "0", yxfmList
                                .get(position).getPic_path());

            }
        });
        // 幸福家庭
        xfjt_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from xfjtList.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", xfjtList.get(position)
                                .getCourse_type(),
                        xfjtList.get(position).getCourse_id(), "0", xfjtList
                                .get(position).getPic_path());

            }

        });
        // 卓越子女
        zyzn_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from zyznList.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", zyznList.get(position)
                                .getCourse_type(),
                        zyznList.get(position).getCourse_id(), "0", zyznList
                                .get(position).getPic_path());

            }
        });
        // 恋爱婚姻
        lahy_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from lahyList.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", lahyList.get(position)
                                .getCourse_type(),
                        lahyList.get(position).getCourse_id(), "0", lahyList
                                .get(position).getPic_path());

            }
        });
        // 生命成长
        smcz_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from smczList.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true",
                        smczList.get(position).getCourse_type(),
                        smczList.get(position).getCourse_id(), "0",
                        smczList.get(position).getPic_path());

            }
        });
        // 人际关系
        rjgx_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from rjgxList.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", rjgxList
                                .get(position).getCourse_type(),
                        rjgxList.get(position).getCourse_id(), "0", rjgxList
                                .get(position).getPic_path());

            }
        });
        // 个案咨询
        gazx_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Same detail call, reading from gazxList; it is the last of the seven grid
                // handlers.
                IntentActivityUtil.kechengIntentActivity(
                        KeChengFragmentActivity.this, "true", gazxList
                                .get(position).getCourse_type(),
                        gazxList.get(position).getCourse_id(), "0", gazxList
                                .get(position).getPic_path());

            }
        });

    }

    @Override
    public void onClick(View arg0) {
        // Dispatches on the clicked view's id. Every id here was registered with this listener in
        // initView, and any other id falls through to default and does nothing.
        switch (arg0.getId()) {
            case com.calranix.R.id.tv_zuoyename:
                // Back button: closes this screen and returns to the previous activity.
                this.finish();
                break;
            case com.calranix.R.id.redu_live_rl:
                // yxfm bottom row: code "01".
                intentActivity("01", " \u4f18\u79c0\u7236\u6bcd");
                break;
            case com.calranix.R.id.title_tv:
                // xfjt bottom row: code "02".
                intentActivity("02", "\u5e78\u798f\u5bb6\u5ead");
                break;
            case com.calranix.R.id.renqi_tv:
                intentActivity("03", "\u5353\u8d8a\u5b50\u5973");
                break;
            case com.calranix.R.id.title_iamge:
                intentActivity("04", "\u604b\u7231\u5a5a\u59fb");
                break;
            case com.calranix.R.id.item_umeng_img:
                intentActivity("05", "\u751f\u547d\u6210\u957f");
                break;
            case com.calranix.R.id.item_umeng_tx:
                intentActivity("06", "\u4eba\u9645\u5173\u7cfb");
                break;
            // gazx bottom row: code "07".
            case com.calranix.R.id.bac_linear:
                intentActivity("07", "\u4e2a\u6848\u54a8\u8be2");
                break;
            default:
                break;
        }
    }

    /**
     * Receives the seven course lists in the order zyzn, lahy, gazx, smcz, xfjt, yxfm, rjgx, which
     * differs from the order of the assignments below. Callers must follow the parameter order, or
     * panels will show another panel's courses. The lists are kept by reference, not copied. The
     * method sets adapters on views, so it must run on the UI thread.
     */
    public void sp_classlist(List<GetCourseModel> zyznList,
                             List<GetCourseModel> lahyList, List<GetCourseModel> gazxList,
                             List<GetCourseModel> smczList, List<GetCourseModel> xfjtList,
                             List<GetCourseModel> yxfmList, List<GetCourseModel> rjgxList) {
        // Each field is stored before its adapter is built from the same list, so the item handler
        // and the grid both read one list.
        this.yxfmList = yxfmList;
        // Each panel's grid gets the same kind of adapter; only the list passed to it differs.
        adapter_yxfm = new KeChengGridviewAdapter(this, yxfmList);
        yxfm_gridview.setAdapter(adapter_yxfm);

        this.xfjtList = xfjtList;
        adapter_xfjt = new KeChengGridviewAdapter(this, xfjtList);
        xfjt_gridview.setAdapter(adapter_xfjt);

        this.zyznList = zyznList;
        adapter_zyzn = new KeChengGridviewAdapter(this, zyznList);
        zyzn_gridview.setAdapter(adapter_zyzn);

        this.lahyList = lahyList;
        adapter_lahy = new KeChengGridviewAdapter(this, lahyList);
        lahy_gridview.setAdapter(adapter_lahy);

        this.smczList = smczList;
        adapter_smcz = new KeChengGridviewAdapter(this, smczList);
        smcz_gridview.setAdapter(adapter_smcz);

        this.rjgxList = rjgxList;
        adapter_rjgx = new KeChengGridviewAdapter(this, rjgxList);
        rjgx_gridview.setAdapter(adapter_rjgx);

        this.gazxList = gazxList;
        adapter_gazx = new KeChengGridviewAdapter(this, gazxList);
        // Last of the seven panels. With an empty list, that panel's grid simply shows no items,
        // and its header and bottom row still open the more list.
        gazx_gridview.setAdapter(adapter_gazx);

    }
}
