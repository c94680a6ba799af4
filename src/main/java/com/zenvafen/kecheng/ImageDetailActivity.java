/*
 * Pages through image URLs with a ViewPager. onPageSelected keeps an "n/total" title and raises
 * isLast at the final index. The back arrow and the Back key both route through finishActivity,
 * which finishes directly unless a pass report is due. ImagePagerAdapter builds one ImageView per
 * page and hands it to ImageLoader with the application's display options; getCount reads the same
 * shared list.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 课件图片详情：左右翻看application.list里的图片，从extra_image那一张开始。
 * type "1"(财商课程)看到最后一张后返回时上报课程通过，上报成功后succ()关闭
 */
public class ImageDetailActivity extends Activity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	TextView title;
	Button leftBtn;
	ViewPager pager;
	List<String> urls;
	// 是否翻到过最后一张
	boolean isLast = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_detail_pager);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		// Holds a reference to the application's list, not a copy, so it sees whatever the
		// launching screen put there.
		urls = application.list;
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		pager = (ViewPager) findViewById(com.calranix.R.id.pager);
		pager.setAdapter(new ImagePagerAdapter());
		pager.addOnPageChangeListener(this);
		int position = getIntent().getIntExtra("extra_image", 0);
		// setCurrentItem reports a selection only when the item changes, so for index 0 the title
		// and isLast would stay unset without the direct call below.
		pager.setCurrentItem(position);
		onPageSelected(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finishActivity();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			// Consuming the key stops the default finish, so a pending pass report can be sent
			// first.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 财商课程看完全部图片时上报通过："2" 表示课程还有测试，否则 "1"
	 */
	private void finishActivity() {
		// isLast is never reset, so reaching the last page once and then paging back still counts.
		// A null or any other type finishes directly.
		if ("1".equals(getIntent().getStringExtra("type")) && isLast) {
			if ("1".equals(getIntent().getStringExtra("course_ques_status"))) {
				new CoursePassOperateAsyn(this).postHttp(mQueue,
						getIntent().getStringExtra("course_id"), "2");
			} else {
				new CoursePassOperateAsyn(this).postHttp(mQueue,
						getIntent().getStringExtra("course_id"), "1");
			}
		} else {
			finish();
		}
	}

	/** 上报通过后关闭 */
	public void succ() {
		finish();
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		// E.g. index 4 of 5 URLs shows "5/5" and sets isLast, since 4 == 5 - 1.
		title.setText((arg0 + 1) + "/" + urls.size());
		if (arg0 == urls.size() - 1) {
			isLast = true;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	private class ImagePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return urls == null ? 0 : urls.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself, so an identity comparison is enough.
			return arg0 == arg1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView imageView = new ImageView(ImageDetailActivity.this);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ImageLoader.getInstance().displayImage(urls.get(position), imageView,
					application.getOptions());
			container.addView(imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
