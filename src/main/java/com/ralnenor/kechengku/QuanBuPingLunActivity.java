/*
 * Shows the comment list for one course and class, whose ids come from the launching intent's
 * course_id and class_id extras. onCreate sets up the views and tints the title bar, then starts a
 * load through getFirstCommentasyn. getInfor takes a list of getDiscussDetailModel and rebuilds
 * the list container around a new PingLunUtil view. The comment button opens
 * PingLunCommentActivity with request code 1, and a return with that code reloads, as delSuccess
 * does. dianzhan forwards to whichever PingLunUtil is current.
 */
package com.ralnenor.kechengku;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.homeutil.PingLunUtil;
import com.zenvafen.kecheng.getFirstCommentasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.fenvilor.activity.getDiscussDetailModel;

import java.util.List;

public class QuanBuPingLunActivity extends Activity implements
		View.OnClickListener {

	TextView pinglun;
	LinearLayout linear;
	ChangeColorUtil changeColorUtil ;
	MyApplication application;
	/**
	 * Null until the first getInfor call and replaced on each later one, so dianzhan always
	 * reaches the list that is currently shown.
	 */
	PingLunUtil lunUtil;
	private RelativeLayout title_bar_layout;
	RequestQueue mQueue;
	TextView title_text;
	Button leftBtn;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quiz_gridview_item);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();// 获取应用程序
		// The queue must be fetched before asynComment below, which posts on it. changeColor runs
		// after setContentView because it looks the title bar up in that layout.
		mQueue = application.getRequestQueue();
		application.addActivity(this);// 添加该Activity对象
		initView();
		changeColor();
		asynComment();
		
	}
	
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}


	@SuppressLint("NewApi")
	private void initView() {

		pinglun = (TextView) findViewById(com.calranix.R.id.early_warning_image);
		
		pinglun.setOnClickListener(this);
		pinglun.setVisibility(View.VISIBLE);
		linear = (LinearLayout) findViewById(com.calranix.R.id.textview_back);
		
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("评论");

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.early_warning_image:
			Intent intent = new Intent(QuanBuPingLunActivity.this,
					PingLunCommentActivity.class);
			// Course and class ids pass through unchanged from this screen's own intent. type is
			// fixed to "1" here, while getInfor hands PingLunUtil "2".
			intent.putExtra("course_id",
					getIntent().getStringExtra("course_id"));
			 intent.putExtra("type", "1");
			intent.putExtra("class_id",
					getIntent().getStringExtra("class_id"));
			// Request code 1 is the code onActivityResult matches to reload.
			startActivityForResult(intent, 1);
			break;
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Reloads whatever the resultCode is, so even a cancelled comment screen triggers a fresh
		// fetch.
		case 1:
			// 刷新评论
			asynComment();
			break;

		default:
			break;
		}

	}

	public void getInfor(List<getDiscussDetailModel> data) {
		// Clearing first leaves a single comment view in the container; without it, each reload
		// would stack another list under the old one.
		linear.removeAllViews();
		lunUtil = new PingLunUtil(this, data, mQueue,
				getIntent().getStringExtra("course_id"),
				getIntent().getStringExtra("class_id"), "2");
		linear.addView(lunUtil.getView());
	}
	public void dianzhan(String discuss_id, String like_num) {
		// Before the first getInfor the util is null, so the like update is dropped.
		if (lunUtil!=null) {
			lunUtil.dianzhan(discuss_id, like_num);
		}
	}
	
	/*
	 * 获取评论数据
	 */
	public void asynComment() {
		getFirstCommentasyn asyn = new getFirstCommentasyn(this);
		// Appending "" turns a missing course_id extra into the text "null" rather than a null
		// argument. class_id is passed as is.
		asyn.postHttp(mQueue, getIntent().getStringExtra("course_id") + "", "1",
				"1", getIntent().getStringExtra("class_id"), "");
	};

	/**
	 * The position is not used; the whole list is fetched again instead of one row being removed.
	 */
	public void delSuccess(int pos) {

		asynComment();
	}
}
