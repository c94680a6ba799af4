/*
 * Lists articles for the theme given in the intent in a MorePageListView with pull-to-refresh and
 * load-more, ten per page. The list view's listeners reset or advance page and send
 * getDocByThemeAsyn requests. firstpage merges each returned page into list_bean, which the
 * adapter also shows, and closes both indicators through overRefresh. Tapping a row opens its
 * course. Leaving by the title-bar button or the back key sets result code 1000.
 */
package com.ralnenor.kechengku;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.zenvafen.view.util.MorePageListView;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

public class KeChengWenZhangMoreActivity extends Activity implements
		View.OnClickListener {
	Button leftBtn;
	TextView title_text;
	RequestQueue mQueue;
	MoPuWenZhangAdapter wenzhang_adapter;

	MorePageListView kechengwzmore_listview;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_item);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		// The argument order here puts the page size "10" first, then the page number, which
		// starts from stringtwo ("1").
		new getDocByThemeAsyn(this).postHttp(mQueue, "10", stringtwo,
				getIntent().getStringExtra("theme"));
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
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent().getStringExtra("title"));
		kechengwzmore_listview = (MorePageListView) findViewById(com.calranix.R.id.kechengvideomore_gridview);
		wenzhang_adapter = new MoPuWenZhangAdapter(this, list_bean);
		kechengwzmore_listview.setAdapter(wenzhang_adapter);
		kechengwzmore_listview.setCanRefresh(true);
		kechengwzmore_listview.setCanLoadMore(true);
		kechengwzmore_listview
				.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
					@Override
					public void onLoadMore() {

						// page advances before the request is sent, and it stays advanced even if
						// that page comes back empty.
						page++;
						new getDocByThemeAsyn(KeChengWenZhangMoreActivity.this)
								.postHttp(mQueue, "10", page + "",
										getIntent().getStringExtra("theme"));

					}
				});
		kechengwzmore_listview
				.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						// Refresh restarts at page 1, which makes firstpage clear list_bean before
						// adding the new items.
						page = 1;
						new getDocByThemeAsyn(KeChengWenZhangMoreActivity.this)
								.postHttp(mQueue, "10", page + "",
										getIntent().getStringExtra("theme"));

					}
				});
		kechengwzmore_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Row positions are shifted back by one to index list_bean, so row 1 maps to
				// list_bean[0]. The small picture path is passed here, not the path the adapter
				// displays.
				IntentActivityUtil.kechengIntentActivity(
						KeChengWenZhangMoreActivity.this, "true", list_bean
								.get(arg2 - 1).getCourse_type(), list_bean.get(
								arg2 - 1).getCourse_id(), "", list_bean.get(
								arg2 - 1).getPic_path_little());
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(NUMBER);
			finish();
			break;

		default:
			break;
		}
	}

	int page = 1;
	/**
	 * Result code handed back to the caller by both exit paths, onClick and onKeyDown.
	 */
	int NUMBER = 1000;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(NUMBER);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Both the refresh and the load-more indicators are closed, because the page that arrives does
	 * not say which gesture asked for it.
	 */
	public void overRefresh() {
		kechengwzmore_listview.onRefreshComplete();
		kechengwzmore_listview.onLoadMoreComplete();
	}

	List<hotListBean> list_bean = new ArrayList<hotListBean>();

	/**
	 * An empty page turns off load-more and leaves the list as it is. Fewer than 10 items
	 * turns off load-more. A full page of 10 keeps it on.
	 */
	public void firstpage(List<hotListBean> beans) {
		if (beans.size() == 0) {
			overRefresh();
			kechengwzmore_listview.setCanLoadMore(false);
		} else {
			overRefresh();
			// Only page 1 clears the old rows, so a refresh replaces the list and a load-more
			// appends to it; for example, page 2 with 10 items makes list_bean 20 long.
			if (page == 1) {
				list_bean.clear();
			}
			list_bean.addAll(beans);
			if (beans.size() < 10) {
				kechengwzmore_listview.setCanLoadMore(false);
			} else {
				kechengwzmore_listview.setCanLoadMore(true);
			}
			wenzhang_adapter.reloadData(list_bean);
			wenzhang_adapter.notifyDataSetChanged();
		}
	}

	String stringtwo = "1";

	boolean flagtwo = false;

}
