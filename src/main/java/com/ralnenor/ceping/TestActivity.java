/*
 * Shows the list of available tests. onCreate builds the views, then requests the list with
 * GetCharacterListasyn and the argument "0". The reply arrives through getList, which stores the
 * list and installs a new TestAdapter. Tapping a row opens TestInforActivity and passes that
 * test's title, paper_id, type_code and paperAttention as extras.
 */
package com.ralnenor.ceping;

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
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends Activity implements View.OnClickListener {
	MyApplication application;
	RequestQueue mQueue;
	private TextView title;
	private RelativeLayout title_bar_layout;
	private Button leftBtn;
	private Button rightBtn;
	ChangeColorUtil changeColorUtil;
	private ListView test_listview;
	/**
	 * The same field is overwritten with a new Intent on every tap.
	 */
	Intent intent;
	/**
	 * getList replaces this list wholesale. The item listener always reads the current one.
	 */
	List<GetCharacterListModel> characterListModels = new ArrayList<GetCharacterListModel>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_testinfor);
		// changeColorUtil is created first because changeColor uses it.
		changeColorUtil = new ChangeColorUtil(this);
		application=(MyApplication) getApplicationContext();
		mQueue=application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColor();
		GetCharacterListasyn getCharacterListasyn = new GetCharacterListasyn(this);
		// The request goes out after the list view exists, so getList can attach its adapter.
		getCharacterListasyn.postHttp(mQueue, "0");
		
	}

	public void changeColor(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("职业测试");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn=(Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		test_listview = (ListView) findViewById(com.calranix.R.id.im);
		test_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				intent = new Intent(TestActivity.this,TestInforActivity.class);
				// Positions map straight into the list because the list view has no header rows.
				intent.putExtra("title", characterListModels.get(position).getPaper_name());
				intent.putExtra("paper_id", characterListModels.get(position).getPaper_id());
				intent.putExtra("type_code", characterListModels.get(position).getType_code());
				intent.putExtra("paperAttention", characterListModels.get(position).getPaperAttention());
				startActivity(intent);
			}
		});
		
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
	 * Each reply builds a fresh adapter rather than updating the old one. The adapter and the
	 * click listener share the same list reference.
	 */
	public void getList(List<GetCharacterListModel> list) {
		characterListModels = list;
		TestAdapter adapter = new TestAdapter(this,list);
		test_listview.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
}
