/*
 * Shows a list of records fetched 20 at a time through YQLBasyn, with pull-to-refresh, load-more
 * and two summary totals above it. onCreate sets the layout, registers with the application and
 * takes its shared request queue, then initView sends the page 1 request and wires the list
 * listeners. Each refresh or load-more sends another request with the current page counter.
 * getinfor takes one page of YQLBModel rows, merges it into yqlbModels (the list the adapter was
 * built on) and updates the totals and the list's refresh and load-more state.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.YQLBAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.YQLBasyn;
import com.zenvafen.model.YQLBModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class YQLBActivity extends Activity implements View.OnClickListener{

	private RelativeLayout title_bar_layout; // 标题颜色
	private MorePageListView yqlb;
	private TextView title, number, money,zwsj;
	private Button leftBtn, rightBtn;

	private YQLBAdapter yqlbAdapter;
	RequestQueue mQueue;

	private RelativeLayout top_rl;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	/**
	 * Page number sent with each request. It starts at 1, refresh resets it and load-more
	 * increments it, and getinfor reads it to choose between replacing and appending rows.
	 */
	private int page = 1;
	/**
	 * Backing list shared with yqlbAdapter; getinfor changes it in place and then reloads the
	 * adapter.
	 */
	List<YQLBModel>yqlbModels = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_zhuanlan);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);

		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {
		// The first request is sent before the views are looked up, with page 1 and the fixed page
		// size of 20.
		new YQLBasyn(this).postHttp(mQueue, "20", page+"");
		zwsj = (TextView) findViewById(com.calranix.R.id.mangdian_tv);
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("邀请列表");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);

		number = (TextView) findViewById(com.calranix.R.id.isgone);
		money = (TextView) findViewById(R.dimen.richtextedit_padding_top);
		top_rl = (RelativeLayout) findViewById(com.calranix.R.id.isff_item);
		yqlb = (MorePageListView) findViewById(com.calranix.R.id.yyq_item);
		yqlb.setCanRefresh(true);
		yqlb.setCanLoadMore(true);
		yqlb.setDividerHeight(0);
		// 上拉加载更多
		yqlb.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Incremented before the request, so after the first page the next call asks for
				// page 2.
				page++;
				new YQLBasyn(YQLBActivity.this).postHttp(mQueue, 20+"", page+"");
			}
		});

		//下拉刷新
		yqlb.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes getinfor clear the old rows instead of appending to them.
				page = 1;
				new YQLBasyn(YQLBActivity.this).postHttp(mQueue, 20+"", page+"");
			}
		});
		yqlbAdapter = new YQLBAdapter(this, yqlbModels);
		yqlb.setAdapter(yqlbAdapter);
		yqlbAdapter.notifyDataSetChanged();
	}
	public void overRefresh() {
		yqlb.onRefreshComplete(); // 下拉刷新成功
		yqlb.onLoadMoreComplete();// 加载更多成功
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
	 * Example: on page 2 with 20 rows already shown and 20 new rows, the list grows to 40 and
	 * load-more stays on; on page 1 the existing rows are dropped first.
	 */
	public void getinfor(List<YQLBModel> list,String num,String mon){
		overRefresh();
		if(page==1){
			yqlbModels.clear();
		}
		yqlbModels.addAll(list);
		// If the merged list is empty, the summary and the list are hidden and the empty-state
		// text is shown. Refresh and load-more are both turned off, so this screen sends no
		// further requests.
		if(yqlbModels.size()<=0){
			top_rl.setVisibility(View.GONE);
			zwsj.setVisibility(View.VISIBLE);
			yqlb.setCanLoadMore(false);
			yqlb.setCanRefresh(false);
			yqlb.setVisibility(View.GONE);
			top_rl.setVisibility(View.GONE);
		}else{
			top_rl.setVisibility(View.VISIBLE);
		}
		// This compares the size of this page with the page size of 20
		// sent in every request; a full page, after a refresh too, lets the next one load.
		if(list.size()<20){
			yqlb.setCanLoadMore(false);
		}else{
			yqlb.setCanLoadMore(true);
		}
		// The totals are inserted into HTML as given, so each appears in the highlight color
		// inside its sentence.
		number.setText(Html.fromHtml("已成功邀请<font color='#f35857'>" + num + "</font>人"));
		money.setText(Html.fromHtml("已获得<font color='#f35857'>" + mon+ "</font>爱豆"));
		yqlbAdapter.reloadData(yqlbModels);
	}

}
