/*
 * Shows a paged, pull-to-refresh list of free courses, ten per request, using GetFreeCourseasyn.
 * onCreate wires the views and asks for page 1. Load-more raises page and refresh resets it to 1
 * before asking again. getinfor merges each returned page into list, ends the list view's refresh
 * and load states, and decides whether more pages can be loaded. Tapping a row opens that course
 * through IntentActivityUtil, and the left title button closes the screen.
 */
package com.ralnenor.mianfei;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.LiveAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetFreeCourseasyn;
import com.zenvafen.homeutil.IntentActivityUtil;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;
import com.zenvafen.view.util.MorePageListView.OnLoadMoreListener;
import com.zenvafen.view.util.MorePageListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class MianFeiActivity extends Activity implements OnClickListener,OnItemClickListener{
	MorePageListView listview;
	private Button leftBtn;
	ChangeColorUtil changeColorUtil;
	LiveAdapter adapter;
	private TextView title;
	private RelativeLayout title_bar_layout;
	RequestQueue mQueue;
	List<LiveListModel> list = new ArrayList<LiveListModel>();
	MyApplication application;
	/**
	 * Page number sent with each request; while it is 1, the returned results replace list instead
	 * of being appended to it.
	 */
	private int page = 1;
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.mopuwenzhang_listview);
	changeColorUtil = new ChangeColorUtil(this);
	application = (MyApplication)getApplicationContext();
	application.addActivity(this);
	mQueue = application.getRequestQueue();
	initView();
	changeColor();
	asynValues();
}
public void changeColor()
{
	title_bar_layout = (RelativeLayout)findViewById(com.calranix.R.id.tv_m);
	title_bar_layout.setBackgroundColor(changeColorUtil.color());
}
private void initView() {
	title = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
	title.setText("免费课程");
	leftBtn = (Button)findViewById(com.calranix.R.id.tv_zuoyename);
	leftBtn.setBackgroundResource(R.drawable.arrow_right);
	leftBtn.setOnClickListener(this);
	listview = (MorePageListView)findViewById(com.calranix.R.id.pop_timelistview);
	adapter = new LiveAdapter(this, list,"4","0","0");
	listview.setAdapter(adapter);
	adapter.notifyDataSetChanged();
	listview.setCanRefresh(true);
	listview.setCanLoadMore(true);
	listview.setOnLoadListener(new OnLoadMoreListener() {
		
		@Override
		public void onLoadMore() {
			// Asks for the next page; getinfor appends it to list because page is no longer 1.
			page = page+1;
			asynValues();
		}
	});
	listview.setOnRefreshListener(new OnRefreshListener() {
		
		@Override
		public void onRefresh() {
			page = 1;
			asynValues();
		}
	});
	listview.setOnItemClickListener(this);
}
private void asynValues()
{
	GetFreeCourseasyn asyn = new GetFreeCourseasyn(this);
	// Asks for 10 items of the current page; getinfor uses the same size of 10 to judge whether
	// another page may exist.
	asyn.postHttp(mQueue, "10", page+"");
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
public void overRefresh(){
	if(listview!=null){
		listview.onRefreshComplete();
		listview.onLoadMoreComplete();
	}
}
public void getinfor(List<LiveListModel> listmodel) {
	// An empty page turns off load-more but keeps pull-to-refresh available.
	if(listmodel.size()==0)
	{
		listview.setCanLoadMore(false);
		listview.setCanRefresh(true);
	}
	overRefresh();
	// Page 1 comes from the first load or a refresh, so the old rows are dropped before the new
	// ones are added.
	if(page==1){
		list.clear();
	}
	list.addAll(listmodel);
	// A short page is taken as the last one: 7 items switch load-more off, while 10 items leave it
	// on.
	if(listmodel.size()<10)
	{
		listview.setCanLoadMore(false);
	}else{
		listview.setCanLoadMore(true);
	}
	adapter.setData(list);
	adapter.notifyDataSetChanged();
}
@Override
public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	// Subtracts one from the clicked position, so row position 1 reads list index 0.
	IntentActivityUtil.kechengIntentActivity(this, "true", list.get(arg2-1).getKc_course_type(),list.get(arg2-1).getKc_course_id(), "0",list.get(arg2-1).getCover());
}
}
