/*
 * Lists the user's favourite courses in a list view with refresh and load-more, backed by one list
 * shared with the adapter. initView wires refresh to reload page 1 and load-more to request the
 * next page, 10 items each, and then starts the first load. getkecheng, errorkecheng and
 * delkecheng apply a page, a failure or a removal, and end the loading indicators. A long press
 * asks whether to cancel the favourite and stores the row in position for delkecheng. A tap opens
 * the course through IntentActivityUtil.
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
import com.zenvafen.adapter.KechengAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.CancelCourseFavasyn;
import com.zenvafen.asyn.CourseListasyn;
import com.zenvafen.model.CourseListModel;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MorePageListView;

import java.util.ArrayList;
import java.util.List;

public class MyCoolActivity extends Activity implements View.OnClickListener {
	private Button leftBtn;
	private Button rightBtn;
	private TextView title;
	private RelativeLayout title_bar_layout;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;
	MorePageListView mycool_listview;
	KechengAdapter adapter;
	/**
	 * Backing data shared with the adapter. The list view reports positions one higher than the
	 * list index, so list index 0 is row 1.
	 */
	List<CourseListModel> list = new ArrayList<CourseListModel>();
	/**
	 * One-based number of the latest page requested; load-more raises it and refresh resets it to
	 * 1.
	 */
	int page = 1;
	/**
	 * Zero-based list index chosen in the latest cancel dialog; delkecheng reads it.
	 */
	int position;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myquiz);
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

	public void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("我的收藏");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		mycool_listview = (MorePageListView) findViewById(com.calranix.R.id.top_tv);
		mycool_listview.setCanRefresh(true);
		mycool_listview.setCanLoadMore(true);
		mycool_listview.setOnLoadListener(new MorePageListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Raised before the request so the call fetches the next page.
				page++;
				new CourseListasyn(MyCoolActivity.this).postHttp(mQueue, "10",
						page + "");
			}
		});
		mycool_listview.setOnRefreshListener(new MorePageListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				page = 1;
				new CourseListasyn(MyCoolActivity.this).postHttp(mQueue, "10",
						page + "");
			}
		});
		mycool_listview
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// Passes the raw list-view position; dialog converts it to a list index.
						dialog("是否取消收藏", position, "是", "否");
						return true;
					}
				});

		mycool_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position - 1 turns the list-view row into the list index, so the first course
				// row (position 1) opens list.get(0).
				IntentActivityUtil.kechengIntentActivity(
						MyCoolActivity.this,"true", list.get(position - 1)
								.getCourse_type(), list.get(position - 1)
								.getCourse_id(), "0","2");
			}
		});
		adapter = new KechengAdapter(this, list);
		mycool_listview.setAdapter(adapter);
		// Initial load of page 1, after the adapter is attached.
		new CourseListasyn(this).postHttp(mQueue, "10", page + "");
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

	public void dialog(String message, int rowPosition, String ok, String cancel) {
		// Stored in the field so that the OK handler and delkecheng use the same index. Opening
		// another dialog before the removal replaces it.
		position = rowPosition - 1;
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.00);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(ok);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// Only sends the cancel request; the row leaves the list through delkecheng, not
				// here.
				new CancelCourseFavasyn(MyCoolActivity.this).postHttp(mQueue,
						list.get(position).getCourse_id());
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle(cancel);
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	public void overRefresh() {
		mycool_listview.onRefreshComplete();
		mycool_listview.onLoadMoreComplete();
	}

	public void getkecheng(List<CourseListModel> newlist) {
		if (mycool_listview != null) {
			overRefresh();
			// Page 1 replaces the list, while later pages append to it.
			if (page == 1) {
				list.clear();
			}
			list.addAll(newlist);
			// A page shorter than 10 turns off load-more. With 23 favourites, pages 1 and 2 return
			// 10 each, page 3 returns 3, and no further loads are offered.
			if (newlist.size() < 10) {
				mycool_listview.setCanLoadMore(false);
			} else {
				mycool_listview.setCanLoadMore(true);
			}
			adapter.reloadData(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Stops the refresh and load-more indicators and steps back from a page that failed to load;
	 * the list stays as it was.
	 */
	public void errorkecheng() {
		overRefresh();
		if (page > 1) {
			page--;
		}
	}

	public void delkecheng() {
		// Removes the index stored by the latest dialog call, so the list must still hold that
		// index.
		list.remove(position);
		adapter.notifyDataSetChanged();
	}
}
