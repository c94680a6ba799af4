/*
 * Activity titled 读书会 that shows a paged list of reading-party items. onCreate sets up the title
 * bar, the pull-to-refresh and load-more list and its adapter, then requests page 1 with a limit
 * of 10 through getReadPartyTwoListAsyn. Load-more increments page and requests the next page, and
 * refresh resets page to 1. The request class calls back firstpagedushuhuitwo, which ends both
 * loading indicators, replaces or appends to listbean depending on page, and turns off load-more
 * when a page returns fewer than 10 items. Tapping a row opens that course through
 * IntentActivityUtil.
 */
package com.ralnenor.dushuhui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.ralnenor.kechengku.MoPuWenZhangAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.IntentActivityUtil;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;
import com.galrero.bean.hotListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 读书会列表Activity
 *
 */
@SuppressLint("ValidFragment")
public class WenZhangFragment extends Activity {

	Button leftBtn;// 返回按钮
	TextView title;// 标题
	MorePageListView mopuwenzhang_listview;// 显示数据的ListView列表
	MoPuWenZhangAdapter wenzhang_adapter;// 列表的填充
	/**
	 * The same list object is shared with the adapter and the click handler; it is cleared and
	 * refilled, never replaced.
	 */
	List<hotListBean> listbean = new ArrayList<hotListBean>();
	/**
	 * Page number of the most recent request. It starts at 1, and the callbacks read it to decide
	 * between clearing and appending.
	 */
	int page = 1;
	MyApplication application;
	RequestQueue mQueue;
	ChangeColorUtil changeColorUtil;
	RelativeLayout title_bar_layout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wisdom);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		// Must run after setContentView, because it looks up the title bar view.
		changeCloer();
		// The arguments are limit "10", page "1" and type "1".
		new getReadPartyTwoListAsyn(WenZhangFragment.this)
		.postHttp(mQueue, "10", "1", "1");
	}
	public void changeCloer() {
        changeColorUtil = new ChangeColorUtil(this);
        title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
        title_bar_layout.setBackgroundColor(changeColorUtil.color());
    }

	public void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
        title.setText("读书会");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mopuwenzhang_listview = (MorePageListView) findViewById(com.calranix.R.id.progress_dialog_icon);
		mopuwenzhang_listview.setCanRefresh(true);
		mopuwenzhang_listview.setCanLoadMore(true);
		mopuwenzhang_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// page is raised before the request is sent, so its callback sees page 2 or higher
				// and appends instead of clearing.
				page++;
				new getReadPartyTwoListAsyn(WenZhangFragment.this)
				.postHttp(mQueue, "10", page + "", "1");
			}
		});
		mopuwenzhang_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 1 makes the callback clear listbean before it adds the fresh first
				// page.
				page = 1;
				new getReadPartyTwoListAsyn(WenZhangFragment.this)
				.postHttp(mQueue, "10", "1", "1");
			}
		});
		wenzhang_adapter = new MoPuWenZhangAdapter(this, listbean);
		mopuwenzhang_listview.setAdapter(wenzhang_adapter);
		mopuwenzhang_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Items are read at position - 1, so a click reported at position 1 opens
				// listbean's first item.
				IntentActivityUtil.kechengIntentActivity(WenZhangFragment.this, "true",
						listbean.get(position - 1).getCourse_type(), listbean.get(position - 1).getCourse_id(),
						"0", listbean.get(position - 1).getPic_path());
			}
		});
	}
	/**
	 * Both indicators are ended because a callback cannot tell whether a refresh or a load-more
	 * triggered it.
	 */
	public void overRefresh() {
		mopuwenzhang_listview.onRefreshComplete();
		mopuwenzhang_listview.onLoadMoreComplete();
	}

	/**
	 * 列表数据
	 */
	public void firstpagetwo(List<hotListBean> list) {
		// Same handling as firstpagedushuhuitwo.
		overRefresh();
		if (page == 1) {
			listbean.clear();
		}
		listbean.addAll(list);
		// 10 matches the limit sent with each request. A page of 7 items ends paging, while
		// exactly 10 keeps load-more enabled even if the next page is empty.
		if (list.size() < 10) {
			mopuwenzhang_listview.setCanLoadMore(false);
		} else {
			mopuwenzhang_listview.setCanLoadMore(true);
		}
		wenzhang_adapter.reloadData(listbean);
		wenzhang_adapter.notifyDataSetChanged();
	}
	/**
	 * 读书会列表数据回调此方法
	 * @param list
	 */
	public void firstpagedushuhuitwo(List<hotListBean> list) {
		overRefresh();
		if (page == 1) {
			listbean.clear();
		}
		listbean.addAll(list);
		// A page shorter than the requested limit of 10, for example 4 items, marks the end and
		// turns off load-more.
		if (list.size() < 10) {
			mopuwenzhang_listview.setCanLoadMore(false);
		} else {
			mopuwenzhang_listview.setCanLoadMore(true);
		}
		// The adapter is handed the same listbean object that it already holds, then told to
		// redraw.
		wenzhang_adapter.reloadData(listbean);
		wenzhang_adapter.notifyDataSetChanged();
	}

}
