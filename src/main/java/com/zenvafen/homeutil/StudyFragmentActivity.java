/*
 * Two-page course screen. Page 0 holds StudyKechengFragment and page 1 holds StudyZhiboFragment,
 * shown in a ViewPager. onCreate stores the class_id and mon intent extras on the application,
 * then builds the fragment list before the pager, since the pager's adapter reads that list.
 * Tapping a tab label and swiping the pager both go through changeClick to recolor the labels and
 * underlines. The success/error methods forward loaded lists or failures to the matching fragment.
 */
package com.zenvafen.homeutil;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class StudyFragmentActivity extends FragmentActivity implements
		OnClickListener, OnPageChangeListener{

	StudyKechengFragment kechengFragment;
	StudyZhiboFragment zhiboFragment;
	private ViewPager vPager;
	private List<Fragment> list;
	RequestQueue mQueue;
	private RelativeLayout title_bar_layout;
	private TextView zhibo_tv;
	private TextView kecheng_tv;
	private TextView left_line;
	private TextView right_line;
	private TextView title;
	private Button leftBtn;
	ChangeColorUtil changeColorUtil;
	MyApplication applacation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_study_schedule);
		changeColorUtil = new ChangeColorUtil(this);
		// The application context is cast to MyApplication, whose setters are then used to store
		// the class id and mon before any fragment is attached.
		applacation = (MyApplication) getApplicationContext();
		mQueue = applacation.getRequestQueue();
		applacation.addActivity(this);
		applacation.setClass_id(getIntent().getStringExtra("class_id"));
		applacation.setMon(getIntent().getStringExtra("mon"));
		initFragment();
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	public void initFragment() {
		// The list is created only once, but every call to initFragment appends two fragments, so
		// a second call would produce four pages.
		if (list == null) {
			list = new ArrayList<Fragment>();
		}
		// The "android:switcher:<pager id>:<position>" form is the tag FragmentPagerAdapter gives
		// its fragments. After the activity is recreated, the fragment manager already holds those
		// fragments and the adapter reuses them instead of calling getItem. Looking them up here
		// keeps kechengFragment and zhiboFragment pointing at the fragments actually on screen, so
		// the forwarding methods reach them. This only works because the id matches the pager
		// found in initView.
		Fragment restoredKecheng = getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + com.calranix.R.id.search_tv + ":0");
		Fragment restoredZhibo = getSupportFragmentManager().findFragmentByTag(
				"android:switcher:" + com.calranix.R.id.search_tv + ":1");
		kechengFragment = restoredKecheng instanceof StudyKechengFragment
				? (StudyKechengFragment) restoredKecheng : new StudyKechengFragment();
		zhiboFragment = restoredZhibo instanceof StudyZhiboFragment
				? (StudyZhiboFragment) restoredZhibo : new StudyZhiboFragment();
		list.add(kechengFragment);
		list.add(zhiboFragment);
	}

	public void initView() {
		vPager = (ViewPager) findViewById(com.calranix.R.id.search_tv);
		vPager.setAdapter(new DiagnoseAdapter(getSupportFragmentManager()));
		vPager.setOnPageChangeListener(this);
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("课程");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		zhibo_tv = (TextView) findViewById(com.calranix.R.id.search_relat);
		zhibo_tv.setOnClickListener(this);
		kecheng_tv = (TextView) findViewById(com.calranix.R.id.statue_tv);
		kecheng_tv.setOnClickListener(this);

		left_line = (TextView) findViewById(com.calranix.R.id.media_time);
		right_line = (TextView) findViewById(com.calranix.R.id.zwsj);

		// These colors set the initial state for page 0, the pager's default page; the other label
		// keeps its layout color until changeClick first runs.
		kecheng_tv.setTextColor(changeColorUtil.color());
		left_line.setBackgroundColor(changeColorUtil.color());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.statue_tv:
			// setCurrentItem fires onPageSelected only if the page actually changes, which would
			// call changeClick again; the repeat call is harmless because it sets the same colors.
			changeClick(0);
			vPager.setCurrentItem(0);
			break;
		case com.calranix.R.id.search_relat:
			changeClick(1);
			vPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Type 0 selects the course tab, and any other value selects the live tab. The unselected
	 * underline is not hidden but recolored with the resource color, so both lines stay visible
	 * once either has been shown.
	 */
	public void changeClick(int type) {
		if (type == 0) {
			kecheng_tv.setTextColor(changeColorUtil.color());
			zhibo_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			left_line.setVisibility(View.VISIBLE);
			left_line.setBackgroundColor(changeColorUtil.color());
			right_line.setBackgroundColor(getResources().getColor(
					R.id.quanbu));
		} else {
			kecheng_tv.setTextColor(getResources().getColor(
					R.id.tv_recruitment_interval));
			zhibo_tv.setTextColor(changeColorUtil.color());
			right_line.setVisibility(View.VISIBLE);
			right_line.setBackgroundColor(changeColorUtil.color());
			left_line.setBackgroundColor(getResources().getColor(
					R.id.quanbu));
		}
	}

	@Override
	public void onPageScrollStateChanged(int position) {

	}

	@Override
	public void onPageScrolled(int position, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		// Only positions 0 and 1 exist, because the list holds exactly two fragments.
		switch (position) {
		case 0:
			changeClick(0);
			break;
		case 1:
			changeClick(1);
			break;
		default:
			break;
		}
	}

	public class DiagnoseAdapter extends FragmentPagerAdapter {

		public DiagnoseAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int arg0) {
			// FragmentPagerAdapter calls getItem only when the fragment manager has no fragment
			// under that position's tag.
			return list.get(arg0);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	/**
	 * Results go to the instances that initFragment chose, which may be restored fragments rather
	 * than newly created ones.
	 */
	public void successValues(List<LiveListModel> courseListModels) {
		kechengFragment.getkecheng(courseListModels);
	}

	public void errorAsyn() {
		kechengFragment.errorkecheng();
	}

	public void successZbValues(List<LiveListModel> liveListModels) {
		zhiboFragment.getkecheng(liveListModels);
	}

	public void errorzbAsyn() {
		zhiboFragment.errorkecheng();
	}
}
