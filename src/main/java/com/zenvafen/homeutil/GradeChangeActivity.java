/*
 * Shows the classes available for switching and returns the chosen class to the caller. initView
 * sends a ClassListasyn request with the "type" extra; sp and cs each fill one of the two lists
 * and hide the other, passing last_class_id so the adapter can mark the current class. Only the cs
 * list has an item listener: a tap returns result code 3 with the chosen class id under
 * "last_class_id". The back button finishes without setting a result.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Intent;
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
import com.zenvafen.MainActivity;
import com.zenvafen.adapter.CaiSiListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.ClassListasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.NoScrollListView;
import com.galrero.model.CSListModel;
import com.galrero.model.ClassListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 年级切换
 * 
 * 
 */
public class GradeChangeActivity extends Activity implements OnClickListener {

	NoScrollListView shapan_list, cs_list;
	RelativeLayout shapan_class;

	List<ClassListModel> classListModels = new ArrayList<ClassListModel>();
	List<CSListModel> csModel = new ArrayList<CSListModel>();
	TextView title_text;
	Button leftBtn;
	RelativeLayout title_bar_layout;
	// 默认班级id
	String last_class_id;
	// 异步
	RequestQueue mQueue;
	MyApplication application;
	// 颜色
	ChangeColorUtil changeColorUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contrastanalyze_listview);
		// 默认班级id
		last_class_id = getIntent().getStringExtra("last_class_id");

		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		// The request is sent before the list views are looked up, using the caller's "type"
		// extra; the title text comes from the "name" extra.
		new ClassListasyn(this).postHttp(mQueue, getIntent().getStringExtra(
				"type"));
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText(getIntent().getStringExtra("name"));
		shapan_class = (RelativeLayout) findViewById(com.calranix.R.id.total);
		shapan_list = (NoScrollListView) findViewById(com.calranix.R.id.ed_post);
		shapan_list.setDividerHeight(0);
		shapan_list.setFocusable(false);

		cs_list = (NoScrollListView) findViewById(com.calranix.R.id.imageviewtwo);
		cs_list.setFocusable(false);
		cs_list.setDividerHeight(0);
		cs_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The position indexes csModel, which cs replaced with the list given to the
				// adapter, so the returned id matches the tapped row; setResult delivers this
				// intent's extras to the activity that started this one.
				Intent intent = new Intent(GradeChangeActivity.this,
						MainActivity.class);
				intent.putExtra("last_class_id", csModel.get(position)
						.getClass_id());
				setResult(3, intent);
				finish();
			}
		});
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

	/**
	 * Stores the list, shows it through ShaPanAdapter with the current class id, and hides
	 * cs_list, so only this list is visible; its rows have no click listener.
	 */
	public void sp(List<ClassListModel> classListModel) {
		this.classListModels = classListModel;
		ShaPanAdapter shaPanAdapter = new ShaPanAdapter(this,
				classListModel, last_class_id);
		shapan_list.setAdapter(shaPanAdapter);
		shaPanAdapter.notifyDataSetChanged();
		cs_list.setVisibility(View.GONE);
	}

	/**
	 * Stores the list so the item listener can index it, shows it through CaiSiListAdapter with
	 * the current class id, and hides shapan_list.
	 */
	public void cs(List<CSListModel> csModel) {
		this.csModel = csModel;
		CaiSiListAdapter caiSiListAdapter = new CaiSiListAdapter(this, csModel,
				last_class_id);
		cs_list.setAdapter(caiSiListAdapter);
		caiSiListAdapter.notifyDataSetChanged();
		shapan_list.setVisibility(View.GONE);
	}
}
