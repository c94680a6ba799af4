/*
 * Shows a paged grid of courses for the theme given in the intent, with pull-to-refresh and
 * load-more. onCreate, onResume, onRefresh and onLoadMore each send a getCourseTwoListAsyn request
 * for ten items. courselist merges each returned page into list_coursetwo, and the adapter shows
 * that same list by reference. The string field records which gesture started the latest request
 * so the matching indicator can be finished; page tracks the page number, and flag marks that no
 * further page exists.
 */
package com.ralnenor.kechengku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.IntentActivityUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout;
import com.jingchen.pulltorefresh.pullableview.PullableGridView;

import java.util.ArrayList;
import java.util.List;

public class KeChengVideoMoreActivity extends Activity implements
		View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
	Button leftBtn;
	TextView title_text;
	RequestQueue mQueue;
	PullableGridView kechengvideomore_gridview;
	KeChengGridviewAdapter adapter_neikong;
	PullToRefreshLayout pull;
	PullToRefreshLayout pullToRefreshLayout;
	MyApplication application;
	RelativeLayout loadmore_view;
	RelativeLayout head_view;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lecturerapprove);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// The first request asks for page stringtwo ("1") with a page size of "10", keyed by the
		// theme extra, before initView builds the grid.
		new getCourseTwoListAsyn(this)
				.postHttp(mQueue, stringtwo, "10", getIntent()
						.getStringExtra("theme"));
		initView();
		// 修改标题颜色
		changeColor();
	}

	/**
	 * 修改标题颜色
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		loadmore_view = (RelativeLayout) findViewById(com.calranix.R.id.zyzl_image);
		head_view = (RelativeLayout) findViewById(com.calranix.R.id.video_frame);
		// pull is only used to register this activity as the listener. The layout that gets
		// finished later is the one handed to each callback, stored in pullToRefreshLayout.
		pull = (PullToRefreshLayout) findViewById(com.calranix.R.id.textview_wenzhangmore);
		pull.setOnRefreshListener(this);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent().getStringExtra("title"));
		kechengvideomore_gridview = (PullableGridView) findViewById(com.calranix.R.id.refresh_viewtwo);
		kechengvideomore_gridview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {
						// Opens the tapped course with "true" and "0" as fixed arguments. Type, id
						// and picture path are read from list_coursetwo at the tapped position,
						// which matches the grid because the adapter holds the same list.
						IntentActivityUtil.kechengIntentActivity(
								KeChengVideoMoreActivity.this, "true",
								list_coursetwo.get(position).getCourse_type(),list_coursetwo.get(position).getCourse_id(),"0",list_coursetwo.get(position).getPic_path());

					}
				});
		adapter_neikong = new KeChengGridviewAdapter(this, list_coursetwo);
		kechengvideomore_gridview.setAdapter(adapter_neikong);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		default:
			break;
		}
	}
	/**
	 * Which request is in flight: "1" for the initial or resume load, "2" for refresh, "3" for
	 * load-more. pullToRefreshLayout is assigned before string ever becomes "2" or "3", so the
	 * finish calls never run while it is still unset.
	 */
	String string = "1";

	int page = 1;

	/**
	 * Set once a page comes back with fewer than 10 items; onLoadMore then stops sending requests.
	 */
	boolean flag = false;

	public void courselist(List<GetCourseModel> list_course) {
		// An empty page ends paging and hides the footer. On page 1 it also empties the grid so
		// that no old courses remain.
		if (list_course.size() == 0) {
			flag = true;
			if (page == 1) {
				list_coursetwo.clear();
				adapter_neikong.setData(list_coursetwo);
			}
			if (string.equals("2")) {
				pullToRefreshLayout.refreshFinish(0);
			}
			if (string.equals("3")) {
				pullToRefreshLayout.loadmoreFinish(0);
			}
			loadmore_view.setVisibility(View.GONE);
		} else {
			// Page 1 replaces the list and later pages append to it. A full page of 10 keeps
			// load-more on with the footer visible; for example, 7 items sets flag and hides the
			// footer.
			if (page == 1) {
				list_coursetwo.clear();
			}
			if (list_course.size() < 10) {
				flag = true;
				loadmore_view.setVisibility(View.GONE);
			} else {
				flag = false;
				loadmore_view.setVisibility(View.VISIBLE);
			}
			list_coursetwo.addAll(list_course);
			adapter_neikong.setData(list_coursetwo);
			if (string.equals("2")) {
				pullToRefreshLayout.refreshFinish(0);
			}
			if (string.equals("3")) {
				pullToRefreshLayout.loadmoreFinish(0);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen resets to page 1, so the reply replaces the whole list.
		page = 1;
		new getCourseTwoListAsyn(this)
				.postHttp(mQueue, stringtwo, "10", getIntent()
						.getStringExtra("theme"));
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		string = "2";
		this.pullToRefreshLayout = pullToRefreshLayout;
		page = 1;
		new getCourseTwoListAsyn(this)
				.postHttp(mQueue, stringtwo, "10", getIntent()
						.getStringExtra("theme"));
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		this.pullToRefreshLayout = pullToRefreshLayout;
		// When the last page is already known, the load-more indicator closes at once with no
		// request. Otherwise page advances and that number is sent.
		if (flag) {
			pullToRefreshLayout.loadmoreFinish(0);
		} else {
			string = "3";
			page += 1;
			new getCourseTwoListAsyn(this).postHttp(mQueue, page + "", "10",
					getIntent().getStringExtra("theme"));
		}
	}

	String stringtwo = "1";

	boolean flagtwo = false;

	List<GetCourseModel> list_coursetwo = new ArrayList<GetCourseModel>();

}
