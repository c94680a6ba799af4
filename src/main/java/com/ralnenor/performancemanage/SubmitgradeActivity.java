/*
 * Collects a member's daily performance entries for one group and date, then submits them.
 * onCreate resolves the date, either from the intent's time extra or as today in yyyy-MM-dd, and
 * only then does initView request the project list through NewGetMyProListasyn. sp_classlist takes
 * the fetched models and fills two lists: the right one holds an editable value per project, the
 * left one the project name, unit and short term. Submitting turns each right-hand row into a
 * request map for NewCommitProFinishasyn. submit shows a dialog whose OK returns result 1000 with
 * the date, and leaving by back or the left button returns 2000.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.JiXiaoListviewAdapter;
import com.zenvafen.adapter.SubmitgradeRightAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewCommitProFinishasyn;
import com.zenvafen.asyn.NewGetMyProListasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.view.util.CustomListview;
import com.galrero.bean.PerformancerankingLeftBean;
import com.galrero.bean.SubmitgradeBean;
import com.galrero.model.NewGetMyProListModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
// 提交业绩
public class SubmitgradeActivity extends Activity implements View.OnClickListener {
	CustomListview	left_listview;
	CustomListview	right_listview;
	SubmitgradeRightAdapter adapter;
	JiXiaoListviewAdapter	jx_Adapter;
	SimpleDateFormat		date;
	Button					leftBtn, rightBtn;
	List<PerformancerankingLeftBean> jx_list = new ArrayList<PerformancerankingLeftBean>();
	List<SubmitgradeBean>	list = new ArrayList<SubmitgradeBean>();
	/**
	 * Request rows built on each submit. It is cleared first, so a repeated submit does not resend
	 * old rows.
	 */
	List<Map<String, String>>	list_map = new ArrayList<Map<String, String>>();
	/**
	 * Per-row values given to the right adapter: list_item_inputvalue and day_pro_score, in the
	 * same order as listmodel.
	 */
	private List<Map<String, String>>	mData	= new ArrayList<Map<String, String>>();
	private List<Map<String, String>> mList = new ArrayList<Map<String, String>>();
	String			time;
	Date			now;
	RequestQueue	mQueue;
	MyApplication application;
	TextView				title_text;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	/**
	 * Result code passed to setResult. It is 2000 when leaving by back or the left button, and
	 * dialogtwo's OK sets it to 1000.
	 */
	int number =2000;
	List<NewGetMyProListModel>		listmodel		= new ArrayList<NewGetMyProListModel>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_team_study);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		date = new SimpleDateFormat("yyyy-MM-dd");
		now = new Date();
		// A null or empty time extra falls back to today, so time is never empty when initView
		// sends it.
		if (TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
			time = date.format(now);
		}else {
			time = getIntent().getStringExtra("time");
		}
		initView();
		changeColer();
	}

	public void changeColer(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(SubmitgradeActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());	

	}
	private void initView() {
		if (TextUtils.isEmpty(getIntent().getStringExtra("time"))) {
			// Both branches send group_id with the already resolved time, so initView must run
			// after onCreate has set time.
			new NewGetMyProListasyn(this).postHttp(mQueue,getIntent().getStringExtra("group_id"),time);
		}else {
			new NewGetMyProListasyn(SubmitgradeActivity.this)
			.postHttp(mQueue, getIntent().getStringExtra("group_id"),time);
		}
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(SubmitgradeActivity.this);
		title_text = (TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("业绩提交");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setBackground(null);
		rightBtn.setText("提交");
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setTextSize(14.0f);
		rightBtn.setOnClickListener(SubmitgradeActivity.this);
		left_listview = (CustomListview) findViewById(com.calranix.R.id.zuhejijin);
		right_listview = (CustomListview) findViewById(com.calranix.R.id.one_statue_logo);
		left_listview.setFocusable(false);
		right_listview.setFocusable(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			list_map.clear();
			// Only sp_classlist creates the adapter, so before it has run with rows, submitting
			// does nothing.
			if (adapter == null) {
				break;
			}
			// Adapter rows are paired with listmodel by index, so both must hold the same number
			// of entries in the same order.
			mList=adapter.getList();
			for (int i = 0; i < mList.size(); i++) {
				Map<String, String> m = mList.get(i);
				Map<String, String> map=new HashMap<String, String>();
				map.put("group_id", getIntent().getStringExtra("group_id"));
				map.put("pro_id",listmodel.get(i).getPro_id());
				map.put("finish_id",listmodel.get(i).getFinish_id());
				map.put("perform_time",time);
				map.put("memid",SPFUtile.getSharePreferensFinals("memid", SubmitgradeActivity.this));
				map.put("day_pro_score",m.get("day_pro_score").toString());
				// An empty input is sent as perform_finish "0". For example, a cleared field gives
				// "0", while "12" is sent as is.
				if (TextUtils.isEmpty(m.get("list_item_inputvalue").toString()+"" )) {
					map.put("perform_finish", "0");
				}else {
					map.put("perform_finish", m.get("list_item_inputvalue").toString()+"");
				}
				list_map.add(map);
			}
			new NewCommitProFinishasyn(SubmitgradeActivity.this).postHttp(mQueue, list_map);
			break;
		}
	}
	
	//手机返回键监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		return false;
	}
	
	//提交结果提示，确认后返回并带回日期
	public void dialogtwo(String msg){
		final AlertDialogBase alertDialogBase=new AlertDialogBase(SubmitgradeActivity.this, 0.8,
				-1.0);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setMessage(msg);
		alertDialogBase.setOK("好的");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				// Result 1000 with the time extra tells the caller which date was submitted.
				number = 1000;
				Intent intent =new Intent();
				intent.putExtra("time", time);
				setResult(number, intent);
				finish();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	
	public void sp_classlist(final List<NewGetMyProListModel> model){
		// Both lists are cleared before the size check, so an empty model leaves no stored rows
		// but keeps the adapters set earlier.
		listmodel.clear();
		mData.clear();
		if (model.size()==0) {
			return;
		}
		// From here on listmodel is the caller's list itself, so the clear at the next call
		// empties that list too.
		listmodel=model;
		for (int i = 0; i < model.size(); i++) {
			Map<String, String> m=new HashMap<String, String>();
			// A null perform_finish becomes "0".
			m.put("list_item_inputvalue",model.get(i).getPerform_finish()==null?"0":model.get(i).getPerform_finish()+"");
			m.put("day_pro_score", model.get(i).getDay_pro_score());
			mData.add(m);
		}
			adapter=new SubmitgradeRightAdapter(SubmitgradeActivity.this, listmodel,
					mData);
			right_listview.setAdapter(adapter);
			for (int i = 0; i < model.size(); i++) {
				// Each left-column bean carries only the name, unit and short term of the model at
				// the same index.
				PerformancerankingLeftBean bean = new PerformancerankingLeftBean();
				bean.setPro_name(model.get(i).getPro_name());
				bean.setUnit(model.get(i).getUnit());
				bean.setShort_term(model.get(i).getShort_term());
				jx_list.add(bean);
			}
			jx_Adapter = new JiXiaoListviewAdapter(SubmitgradeActivity.this, jx_list,"0");
			left_listview.setAdapter(jx_Adapter);

	}
	
	public void submit(String msg){
		dialogtwo(msg);
		
	}
	
	
}
