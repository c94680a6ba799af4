/*
 * Shows a group's performance summary as two aligned lists. initView starts a network request with
 * the group id and title from the launching intent, then binds the title bar, list views and
 * buttons. home takes the returned rows plus a group score and turns each row into two beans: one
 * for the left list (project name, id, unit, short term) and one for the right list (totals by
 * day, week, month, quarter and year, plus the plan total). The right-hand button shares a summary
 * link whose title ends with the date formatted in onCreate, and role_type from the intent decides
 * whether that button shows.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.share.ShareDialogUtil;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetTotalProPerformListasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.model.NewGetTotalProPerformListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN) public class PerformanceCollectActivity extends Activity implements
		View.OnClickListener{
	Button leftBtn;
	RequestQueue mQueue;
	MyApplication application;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	
	RelativeLayout linearlayout;
	LinearLayout linearlayoutt;
	TextView title_text, pro, text_huizong;
	Button rightBtn;
	CustomListview left_listview, right_listview;
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();

	JiXiaoListviewAdapter jx_Adapter;
	JiXiaoListviewRightAdapter right_adapter;
	String role_type;
	SimpleDateFormat dffive;
	/**
	 * Today's date in the year-month-day pattern, set once in onCreate, so a share from a screen
	 * left open past midnight still carries the creation date.
	 */
	String df;
	boolean flag = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postcheckmore);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// Read before initView runs, because home compares it against "1" and "2" to show or hide
		// the share button.
		role_type = getIntent().getStringExtra("role_type");
		dffive = new SimpleDateFormat("yyyy年MM月dd日");
		df = dffive.format(new Date());
		initView();
		changeColer();
		
	}
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(PerformanceCollectActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		/** * 加载网络数据 */
		NewGetTotalProPerformListasyn newGetTotalProPerformListasyn = new NewGetTotalProPerformListasyn(
				PerformanceCollectActivity.this);
		// The request is started before the views below are looked up; home dereferences
		// left_listview, right_listview, rightBtn and the layouts assigned here, so it depends on
		// initView having finished.
		newGetTotalProPerformListasyn.postHttp(mQueue, getIntent()
				.getStringExtra("group_id"), "", "", getIntent()
				.getStringExtra("title"));

		linearlayoutt = (LinearLayout) findViewById(com.calranix.R.id.jifen);
		pro = (TextView) findViewById(com.calranix.R.id.ppt_bac);
		text_huizong = (TextView) findViewById(com.calranix.R.id.llll);

		linearlayout = (RelativeLayout) findViewById(com.calranix.R.id.textview_moods);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent()
				.getStringExtra("title"));
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setBackground(getResources().getDrawable(
				R.drawable.shouchang_live_s));
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		// 左Listview控件
		left_listview = (CustomListview) findViewById(com.calranix.R.id.zuhejijin);
		// 右Listview控件
		right_listview = (CustomListview) findViewById(com.calranix.R.id.sll);
		left_listview.setFocusable(false);
		right_listview.setFocusable(false);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			share();
			break;
		default:
			break;
		}
	}

	/**
	 * The link carries the stored token, the URI-encoded group id and title, and type=11; the
	 * share title is the bracketed tag, the group title and the date string df joined with no
	 * separator.
	 */
	public void share() {
		ShareDialogUtil.shareDialog(PerformanceCollectActivity.this,
				"示例绩效管理器，目标导向，敏捷管理！",
				"http://app.example/genii/newGroupShare/alllist.php?token="
						+ SPFUtile.getSharePreferensFinals("token",
								PerformanceCollectActivity.this) + "&group_id="
						+ Uri.encode(getIntent().getStringExtra("group_id"))
						+ "&page=&limit=&group_name="
						+ Uri.encode(getIntent().getStringExtra("title"))
						+ "&type=11",
				"【绩效汇总】" + getIntent().getStringExtra("title") + df, "2");
	}

	/**
	 * 加载网络访问数据
	 */

	public void home(List<NewGetTotalProPerformListModel> list, String group_score) {
		// Both backing lists are emptied first so a repeated call does not append duplicate rows;
		// with an empty input nothing else happens, so the adapters, the score text and all
		// visibilities keep their earlier state.
		jx_list.clear();
		listgridtwo.clear();
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); i++) {
				PerformancerankingLeftBean performancerankingLeftBean = new PerformancerankingLeftBean();
				performancerankingLeftBean.setPro_name(list.get(i).getPro_name());
				performancerankingLeftBean.setPro_id(list.get(i).getPro_id());
				performancerankingLeftBean.setUnit(list.get(i).getUnit());
				performancerankingLeftBean.setShort_term(list.get(i).getShort_term());
				jx_list.add(performancerankingLeftBean);
			}
			// Each call builds a fresh adapter over jx_list rather than updating an earlier one;
			// the "0" argument is passed through as given.
			jx_Adapter = new JiXiaoListviewAdapter(PerformanceCollectActivity.this, jx_list, "0");
			left_listview.setAdapter(jx_Adapter);
			// Roles "1" and "2" see the share button, and any other value hides it; visibility
			// only changes when at least one row arrived.
			if (role_type.equals("1") || role_type.equals("2")) {
				rightBtn.setVisibility(View.VISIBLE);
			}else{
				rightBtn.setVisibility(View.GONE);
			}
			// A second pass over the same list in the same order keeps row i on the right aligned
			// with row i on the left; for three models both lists end with three beans.
			for (int i = 0; i < list.size(); i++) {
				PerformancerankingLeftBean grlistF = new PerformancerankingLeftBean();
				grlistF.setTotal_yeji(list.get(i).getTotal_finish());
				grlistF.setTotal_jifen(list.get(i).getTotal_score());
				grlistF.setTotal_day(list.get(i).getToday_finish());
				grlistF.setTotal_week(list.get(i).getWeek_finish());
				grlistF.setTotal_month(list.get(i).getMonth_finish());
				grlistF.setTotal_season(list.get(i).getQuarter_finish());
				grlistF.setTotal_year(list.get(i).getYear_finish());
				grlistF.setPro_plan_total(list.get(i).getPro_plan_total());
				listgridtwo.add(grlistF);
			}
			right_adapter = new JiXiaoListviewRightAdapter(PerformanceCollectActivity.this, listgridtwo);
			right_listview.setAdapter(right_adapter);
			// The score text and the three containers are made visible only here, so they stay as
			// the layout left them until a non-empty result comes in.
			text_huizong.setText(group_score);
			linearlayout.setVisibility(View.VISIBLE);
			pro.setVisibility(View.VISIBLE);
			linearlayoutt.setVisibility(View.VISIBLE);
		}
	}

	
}
