/*
 * Shows a paged list of articles whose source is chosen by the "type" intent extra: "1" uses the
 * finance news request, and any other value uses the important-share request. onCreate binds the
 * views, colours the title bar and fires the first request. Each request is handed this activity,
 * and firstpagetwo takes each page of results. Pull-to-refresh resets page to 1 and load-more
 * increments it, and both call asynValues again. firstpagetwo then clears or appends to the shared
 * listbean to match.
 */
package com.zenvafen.homeutil;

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
import com.zenvafen.asyn.getFinanceNewsListAsyn;
import com.zenvafen.asyn.getImportantShateListAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

public class FinancebulletinActivity extends Activity implements View.OnClickListener{
 Button leftBtn;
 TextView title_text;
 MyApplication application;
 FinancebulletinAdapter wenzhang_adapter;
 RequestQueue mQueue;
 MorePageListView listview;
 ChangeColorUtil changeColorUtil;
 int page = 1;
  String stringthree = "1";
  boolean flagtwo = false;
  List<hotListBean> listbean = new ArrayList<hotListBean>();
  RelativeLayout title_bar_layout;
  String string="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five);
        application=(MyApplication)getApplicationContext();
        mQueue=application.getRequestQueue();
        application.addActivity(this);
        initView();
        changeColer();
        asynValues();
    }

    /**
     * 根据type请求文章
     */
    public void asynValues() {
    	// page is read when this runs, so the refresh and load-more listeners must set it before
    	// calling here. The page size is always sent as "10".
    	if (getIntent().getStringExtra("type").equals("1")) {
    		new getFinanceNewsListAsyn(this).postHttp(mQueue, "10", page+"");
		}else {
			new getImportantShateListAsyn(this).postHttp(mQueue, "10", page+"");
		}
    }
    
    
    public void changeColer(){
    	title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
    	changeColorUtil=new ChangeColorUtil(this);
    	title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }
    
    /**
     * 初始化控件
     */
    private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		if (getIntent().getStringExtra("type").equals("1")) {
			title_text.setText("学院快报");
			string="学院快报";
		} else {
			title_text.setText("重要分享");
			string="重要分享";
		}

		listview = (MorePageListView) findViewById(com.calranix.R.id.pop_timelistview);
		listview.setCanRefresh(true);
		listview.setCanLoadMore(true);
		listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Advancing page before the request makes asynValues fetch the next page. For
				// example, page 1 becomes 2 after the first ten items.
				page = page + 1;
				asynValues();
			}
		});
		listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// Resetting page to 1 makes firstpagetwo clear listbean before adding the fresh
				// results.
				page = 1;
				asynValues();
			}
		});

		// The adapter is given the same listbean object that firstpagetwo fills and later passes
		// back through reloadData.
		wenzhang_adapter = new FinancebulletinAdapter(FinancebulletinActivity.this, listbean);
		listview.setAdapter(wenzhang_adapter);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				IntentActivityUtil.kechengIntentActivity(FinancebulletinActivity.this, "true", listbean.get(position-1).getCourse_type(), listbean.get(position-1).getCourse_id(),"0",listbean.get(position-1).getPic_path());
				
			}
		});
    }

    /**
     * Ends both the refresh and the load-more indicators together, because the result callback
     * does not know which gesture started the request.
     */
    public void overRefresh() {
		if (listview != null) {
			listview.onRefreshComplete();
			listview.onLoadMoreComplete();
		}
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

	
	
	
//	 重要快报-文章-学院快报回调方法
	public void firstpagetwo(List<hotListBean> list) {
		// An empty result completes the loading indicator and stops load-more.
		if (list.size() == 0) {
			overRefresh();
			listview.setCanLoadMore(false);
		} else {
			overRefresh();
			// Only the first page replaces the list; later pages are appended to it.
			if (page == 1) {
				listbean.clear();
			}
			listbean.addAll(list);
			// A short page is treated as the last one. A reply of 7 items turns load-more off,
			// while exactly 10 keeps it on.
			if (list.size() < 10) {
				listview.setCanLoadMore(false);
			} else {
				listview.setCanLoadMore(true);
			}
			wenzhang_adapter.reloadData(listbean);
			wenzhang_adapter.notifyDataSetChanged();
			listview.setVisibility(View.VISIBLE);
		}
	}
	
}
