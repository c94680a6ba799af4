/*
 * Lists purchase records page by page. The page field drives paging: asyn posts DealRecordListasyn
 * for the current page, pull-to-refresh resets it to 1 and load-more increments it, and the
 * request calls back getValues with the rows. getValues replaces or appends to listValues, toggles
 * the empty view and decides whether more pages may be loaded.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.DealRecordAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.DealRecordListasyn;
import com.zenvafen.model.DealRecordModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class BuyMoneyListActivity extends Activity implements View.OnClickListener{
	private RelativeLayout title_bar_layout;
	private TextView title;
	private Button leftBtn;
	ChangeColorUtil changeColorUtil;
	LinearLayout no_values_linear;
	MorePageListView listview;
	RequestQueue mQueue;
	DealRecordAdapter adapter;
	MyApplication application;
	/**
	 * One-based page number sent with each request; refresh and load-more both change it before
	 * calling asyn.
	 */
	int page=1;
	 /**
	  * Backing list shared with the adapter; page 1 replaces its contents, later pages append to
	  * it.
	  */
	 List<DealRecordModel> listValues=new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_caisicourse_listview_popitem);
		changeColorUtil=new ChangeColorUtil(this);
		application=(MyApplication)getApplicationContext();
		mQueue = application.getRequestQueue();
        application.addActivity(this);
        initView();
        changeColor();
        asyn();
	}
	/**
	 * The page is sent as a string; the counter itself is not changed here.
	 */
	public void asyn(){
		new DealRecordListasyn(this).postHttp(mQueue, page+"");
	}
	
	public void changeColor(){
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView(){
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("购买记录");
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		no_values_linear=(LinearLayout)findViewById(com.calranix.R.id.pop_progresslistview);
		listview=(MorePageListView)findViewById(com.calranix.R.id.pop_timelistview);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			
			@Override
			public void onLoadMore() {
				page++;
				asyn();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				page=1;
				asyn();
			}
		});
		adapter=new DealRecordAdapter(this,listValues);
		listview.setAdapter(adapter);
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
	 * Ends both the refresh and the load-more spinners, whichever one started the request.
	 */
	public void overRefresh(){
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
	/**
	 * Merges one page of results. For example, page 1 returning 20 rows clears the list, adds 20
	 * and keeps load-more on; page 2 returning 5 rows appends to give 25 and turns load-more off.
	 * An empty first page shows the empty-state layout.
	 */
	public void getValues(List<DealRecordModel> list){
		
		 if(page==1 && list.size()<=0){
			no_values_linear.setVisibility(View.VISIBLE);
			listview.setVisibility(View.GONE);
			listview.setCanLoadMore(false);
			listview.setCanLoadMore(false);
		}
		 if(list.size()>0){
			 no_values_linear.setVisibility(View.GONE);
		 }
		listview.setVisibility(View.VISIBLE);
		 overRefresh();
	     if(page==1){
	    		listValues.clear();
	    	}
			 listValues.addAll(list);
		   // a full page of 20 means more pages may follow
		   if(list.size()<20){
				listview.setCanLoadMore(false);
		   }else{
				listview.setCanLoadMore(true);
		   }
			if(adapter!=null){
				adapter.setData(listValues);
			}
	}

	
}
