/*
 * Lists comments addressed to the user for the class named by the class_id extra, ten per page, in
 * a list with pull-to-refresh and load-more. initView fires the first getCommentToMeAsyn request
 * for page 1. Refresh resets page to 1 and load-more increments it, and each then requests that
 * page. Replies come back through delScuess, which replaces or extends the shared list, or through
 * errorzhihui, which rolls the page counter back. Both callbacks end the list's refresh and
 * load-more states.
 */
package com.ralnenor.ceping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class SayMeActivity extends Activity implements View.OnClickListener {
	MyApplication application;
	RequestQueue mQueue;
	RelativeLayout title_bar_layout;
	TextView title_text, tv_saymemore;
	Button leftBtn;
	MorePageListView saymore_listview;
	CaisiTextStudentListViewAdapter adapter_listview;
	ChangeColorUtil changeColorUtil;
	List<GetMyEvaluationModel> list = new ArrayList<GetMyEvaluationModel>();
	/**
	 * This is the 1-based number of the last page requested. The listeners, delScuess and
	 * errorzhihui all share it.
	 */
	int page = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectclient_listview);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
	}

	public void changeColer() {
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	/**
	 * 初始化界面
	 * */
	private void initView() {
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("对我说");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		saymore_listview = (MorePageListView) findViewById(com.calranix.R.id.search_enter);
		View headerView = getLayoutInflater().inflate(R.layout.search, null);
		// The header is added before setAdapter, which ListView needs on older Android versions.
		saymore_listview.addHeaderView(headerView);
		tv_saymemore = (TextView) headerView.findViewById(com.calranix.R.id.horizontalscrollView);
		saymore_listview.setCanRefresh(true);
		saymore_listview.setCanLoadMore(true);
		saymore_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page is raised before the request, so a failed request can be undone by
				// errorzhihui.
				page++;
				getCommentToMeAsyn getSayMeAsyn = new getCommentToMeAsyn(SayMeActivity.this);
				getSayMeAsyn.postHttp(mQueue,
						getIntent().getStringExtra("class_id"), "10", page
								+ "");
			}
		});
		saymore_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes delScuess clear the list instead of appending.
				page = 1;
				getCommentToMeAsyn getSayMeAsyn = new getCommentToMeAsyn(SayMeActivity.this);
				getSayMeAsyn.postHttp(mQueue,
						getIntent().getStringExtra("class_id"), "10", page
								+ "");
			}
		});
		adapter_listview = new CaisiTextStudentListViewAdapter(this, list);
		saymore_listview.setAdapter(adapter_listview);
		getCommentToMeAsyn getSayMeAsyn = new getCommentToMeAsyn(SayMeActivity.this);
		// The literal 1 matches the starting value of page, so the first reply replaces the empty
		// list.
		getSayMeAsyn.postHttp(mQueue, getIntent().getStringExtra("class_id"),
				"10", 1 + "");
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
	 * 关闭刷新
	 * */
	public void overRefresh() {
		// Both states are ended whichever action is in progress, since a reply does not say which
		// one triggered it.
		saymore_listview.onRefreshComplete();
		saymore_listview.onLoadMoreComplete();
	}
	/**
	 * 成功加载返回数据
	 * */
	public void delScuess(List<GetMyEvaluationModel> list_bean) {
		overRefresh();
		// Page 1 replaces the contents and later pages append to them.
		if (page == 1) {
			list.clear();
		}
		list.addAll(list_bean);
		// A page shorter than 10 is taken as the last one. A reply of 7 items turns load-more off.
		// Exactly 10 items keeps it on, so one more request may come back empty.
		if(list_bean.size()<10){
			saymore_listview.setCanLoadMore(false);
		}else{
			saymore_listview.setCanLoadMore(true);
		}
		// The header shows the size of the latest reply only. After pages of 10 and then 4 items
		// it reads (4).
		tv_saymemore.setText("对我说    " + "(" + list_bean.size() + ")");
		adapter_listview.reloadData(list);
		adapter_listview.notifyDataSetChanged();
	}
	/**
	 * 加载错误显示
	 * */
	public void errorzhihui() {
		overRefresh();
		// The guard keeps page at 1 or more. If loading page 3 fails, page goes back to 2, so the
		// next load-more asks for 3 again.
		if (page > 1) {
			page--;
		}
	}
}
