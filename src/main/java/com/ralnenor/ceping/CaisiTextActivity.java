/*
 * Shows two tabs: a list of evaluation papers, and a pager holding one student fragment for the
 * intent's class_id. onCreate builds the fragment list before initView, because the pager adapter
 * reads it, and then colors the header and requests the paper list with "0". getList installs the
 * papers, and tapping one opens TestInforActivity with its name, id, type code and attention text.
 * The two header labels switch between the list and the pager and swap their highlight colors.
 * getInfor hands score data to the student fragment.
 */
package com.ralnenor.ceping;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class CaisiTextActivity extends FragmentActivity implements
		View.OnClickListener, ViewPager.OnPageChangeListener {
	private Button leftBtn, rightBtn;
	ViewPager text_viewPager;
	private TextView title, cp_line, pl_line;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	private ListView test_listview;
	Intent intent;

	private TextView tv_text, tv_comment;

	CaisiTextstudentFragment student_fragment;
	String class_id;
	MyApplication application;
	RequestQueue mQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisiwendadetail);
		class_id = getIntent().getStringExtra("class_id");
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();

		application.addActivity(this);
		// 初始化fragment
		initFragment();
		// 初始化
		initView();
		// 改变颜色
		changeColer();
		// 获取测评课程
		new GetCharacterListasyn(CaisiTextActivity.this).postHttp(mQueue, "0");
	}

	List<Fragment> list = new ArrayList<Fragment>();

	/**
	 * Colors the title bar, and marks the paper label and its underline as active.
	 */
	public void changeColer() {
		// 标题颜色变化

		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_text.setTextColor(changeColorUtil.color());
		cp_line.setBackgroundColor(changeColorUtil.color());

	}

	public void initFragment() {
		// Guards against a missing list before the single student fragment is added.
		if (list == null)
			list = new ArrayList<Fragment>();
		student_fragment = new CaisiTextstudentFragment(class_id);
		list.add(student_fragment);
	}

	private void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("测评");

		cp_line = (TextView) findViewById(com.calranix.R.id.tv_wendadetail_title);
		pl_line = (TextView) findViewById(com.calranix.R.id.creattime);
		text_viewPager = (ViewPager) findViewById(com.calranix.R.id.content);
		text_viewPager.setCurrentItem(0);
		tv_text = (TextView) findViewById(com.calranix.R.id.teacher_listview);
		text_viewPager
				.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
		text_viewPager.setOnPageChangeListener(this);
		tv_comment = (TextView) findViewById(com.calranix.R.id.wendadetail_image);
		tv_text.setOnClickListener(this);
		tv_comment.setOnClickListener(this);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		test_listview = (ListView) findViewById(com.calranix.R.id.im);
		test_listview.setDividerHeight(0);
		// The tapped position indexes characterListModels, which getList replaces.
		test_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				intent = new Intent(CaisiTextActivity.this,
						TestInforActivity.class);
				intent.putExtra("title", characterListModels.get(arg2)
						.getPaper_name());
				intent.putExtra("paper_id", characterListModels.get(arg2)
						.getPaper_id());
				intent.putExtra("type_code", characterListModels.get(arg2)
						.getType_code());
				intent.putExtra("paperAttention", characterListModels.get(arg2)
						.getPaperAttention());

				startActivity(intent);
			}

		});
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		// The paper label highlights itself and its underline, shows the list and hides the pager.
		case com.calranix.R.id.teacher_listview:
			cp_line.setBackgroundColor(changeColorUtil.color());
			pl_line.setBackgroundColor(getResources().getColor(
					R.id.tv_years_yield));
			tv_text.setTextColor(changeColorUtil.color());
			tv_comment.setTextColor(getResources().getColor(
					R.id.join_team_data));
			test_listview.setVisibility(View.VISIBLE);
			text_viewPager.setVisibility(View.GONE);

			break;
		// The student label does the reverse: it highlights its own underline and text, hides the
		// list and shows the pager.
		case com.calranix.R.id.wendadetail_image:
			cp_line.setBackgroundColor(getResources().getColor(
					R.id.tv_years_yield));
			pl_line.setBackgroundColor(changeColorUtil.color());
			tv_comment.setTextColor(changeColorUtil.color());
			tv_text.setTextColor(getResources().getColor(R.id.join_team_data));
			test_listview.setVisibility(View.GONE);
			text_viewPager.setVisibility(View.VISIBLE);
			break;

		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		}

	}

	/**
	 * Serves fragments from list by position, and the page count is the size of list. As onCreate
	 * builds it, there is one page.
	 */
	public class DiagnoseAdapter extends FragmentPagerAdapter {

		public DiagnoseAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	public void jjxz(String course_offline_id, String course_name,
			List<GetCourseEvaluationBean> list, List<GetCourseEvaluationBean> selectList) {

	}

	/**
	 * Passes every score unchanged to the student fragment. This relies on initFragment having
	 * run, which onCreate ensures.
	 */
	public void getInfor(List<GetMyEvaluationModel> list_one, String leadershipScore,
			String influenceScore, String communicationScore, String executionScore, String professionalismScore, String expressionScore,
			String total, String name, String memimg) {
		student_fragment.getInfor(list_one, leadershipScore, influenceScore, communicationScore, executionScore, professionalismScore,
				expressionScore, total, name, memimg);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	List<GetCharacterListModel> characterListModels = new ArrayList<GetCharacterListModel>();

	/**
	 * Replaces the list that item clicks read from, and installs a new adapter over it.
	 */
	public void getList(List<GetCharacterListModel> list_list) {
		characterListModels = list_list;
		TestAdapter testAdapter = new TestAdapter(CaisiTextActivity.this,
				list_list);
		test_listview.setAdapter(testAdapter);
		testAdapter.notifyDataSetChanged();

	}
}
