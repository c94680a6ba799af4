/*
 * Activity that inflates the course_gridview layout in onCreate and then calls initView, whose
 * body is empty. Its fields declare custom list views, grids, adapters, text views and several
 * lists of PerformancerankingLeftBean for a ranking and summary screen. None of these fields is
 * assigned or read by the code in this class beyond their initial values.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.JiXiaoListviewRightAdapter;
import com.zenvafen.adapter.PerformacerankinggridviewAdapter;
import com.zenvafen.adapter.PerformacerankingrigthtAdapter;
import com.zenvafen.adapter.PerformancerankingLeftAdapter;
import com.zenvafen.view.util.CustomListview;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.ArrayList;
import java.util.List;

public class CreationSucceedTwoActivity extends Activity {
	CustomListview jiiao_listview;
	PerformancerankingLeftAdapter left_adapter;

	CustomListview left_listview;
	PerformacerankingrigthtAdapter right_adapter;
	CustomListview right_listview;

	MyGridView mygridview;
	MyGridView mygridview_two;
	PerformacerankinggridviewAdapter gridadapter;
	// 汇总
	// 汇总列表工具
	CustomListview right_huizonglistview;

	/**
	 * Each list starts as its own empty ArrayList, so filling one of them never changes the
	 * others.
	 */
	List<PerformancerankingLeftBean> listleft = new ArrayList<PerformancerankingLeftBean>();
	List<PerformancerankingLeftBean> listright = new ArrayList<PerformancerankingLeftBean>();

	List<PerformancerankingLeftBean> listgrid = new ArrayList<PerformancerankingLeftBean>();

	List<PerformancerankingLeftBean> listgridtwo = new ArrayList<PerformancerankingLeftBean>();

	TextView line_one;
	TextView line_two;
	/**
	 * Holds the string "1" from construction onward; no code in this class changes it.
	 */
	String type = "1";
	TextView redact;
	TextView textview_more;
	// 绩效
	// 绩效Tab更换List
	JiXiaoListviewAdapter jx_Adapter;
	JiXiaoListviewRightAdapter right_jadapter;
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
	TextView group_information;
	TextView product_information;

	TextView submit_grade;
	LinearLayout jixiao_ranking;
	TextView tv_ranking;
	LinearLayout jixiao_collect;
	TextView tv_collect;
	LinearLayout performanceranking, performancesummary;

	LinearLayout notice_content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.course_gridview);
		// Called after setContentView so that any view lookups added to initView can find views in
		// the inflated layout.
		initView();
	}

	private void initView() {

	}
}
