/*
 * Shows a list of column entries for the class_id passed in the launching intent, and opens a
 * detail screen when one is tapped. onCreate registers the activity with the application, takes
 * the application's shared Volley queue, wires the views and sends a ZhuanlanListasyn request
 * keyed by class_id. successValues takes a result list, keeps it in columnListModels and binds it
 * to a RecommendationAdapter, so a click position always indexes the same list the rows were built
 * from. The title bar background comes from ChangeColorUtil once the views exist.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.RecommendationAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ZhuanlanListasyn;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 专栏列表
 */
public class ZhuanlanListActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private TextView title;
	/*** 返回 **/
	private Button leftBtn;
	private RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	RequestQueue mQueue;
	ListView no_scroll_listview;
	/**
	 * Starts empty and is replaced wholesale by successValues, so onItemClick reads the list the
	 * adapter currently shows.
	 */
	List<ColumnListModel> columnListModels = new ArrayList<ColumnListModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ziliaodetail_gridview);
		changeColorUtil = new ChangeColorUtil(ZhuanlanListActivity.this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(ZhuanlanListActivity.this);
		// The queue has to be assigned before initView, because initView sends the list request on
		// it.
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
	}

	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		// 标题
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText(getIntent().getStringExtra("title"));
		// 返回箭头
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		no_scroll_listview = (ListView) findViewById(com.calranix.R.id.linealayout);
		no_scroll_listview.setOnItemClickListener(this);
		// The class_id extra is read twice: here to request the list, and again in onItemClick to
		// pick the type passed on.
		new ZhuanlanListasyn(ZhuanlanListActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case com.calranix.R.id.tv_zuoyename:
			finish();

			break;

		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		Intent intent = new Intent(ZhuanlanListActivity.this, ZhuanlanInformationActivity.class);
		intent.putExtra("column_id", columnListModels.get(arg2).getColumn_id());
		intent.putExtra("column_name", columnListModels.get(arg2).getColumn_name());
		// class_id "0" is the value sent by the "more" link in ZhuanlanUtils and gives type "2".
		// Any other value, including a missing extra (since "0".equals(null) is false), gives type
		// "1".
		if ("0".equals(getIntent().getStringExtra("class_id"))) {
			intent.putExtra("type", "2");
		} else {
			intent.putExtra("type", "1");
		}
		startActivity(intent);
	}

	public void successValues(List<ColumnListModel> list) {
		// The list is stored before the adapter is set, so a tap at position 2 reads the same
		// third entry that the adapter drew.
		columnListModels = list;
		RecommendationAdapter adapter = new RecommendationAdapter(ZhuanlanListActivity.this, list);
		no_scroll_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}

}
