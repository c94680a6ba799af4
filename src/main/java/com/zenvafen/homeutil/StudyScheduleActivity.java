/*
 * Shows the user's learning progress for one class, whose id comes from the launching intent's
 * "class_id" extra. onCreate binds the title bar and the container. Every onResume asks for
 * learning info again, and getinfor rebuilds the container from the returned model: a
 * StudyTopUtils block, then a StudyProgressUtils block. The right title button opens
 * TeamStudyScheduleActivity for the same class.
 */
package com.zenvafen.homeutil;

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
import com.zenvafen.asyn.GetMyLearnInfoasyn;
import com.zenvafen.model.GetMyLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;

/**
 * 我的学习----学习进度
 */
public class StudyScheduleActivity extends Activity implements View.OnClickListener {
	MyApplication application;
	RequestQueue mQueue;
	private TextView title;// 标题
	private Button leftBtn;// 返回
	private Button rightBtn;// 班级学习
	private RelativeLayout title_bar_layout;
	private LinearLayout add_view_linear;
	ChangeColorUtil changeColorUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitgrade);

		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();

		initView();
		// Runs after setContentView and initView so the title bar view exists to recolor.
		changeColor();

	}
	@Override
	protected void onResume() {
		super.onResume();
		// Requesting in onResume rather than onCreate reloads the data each time the user comes
		// back from a screen opened here.
		new GetMyLearnInfoasyn(StudyScheduleActivity.this).postHttp(mQueue, getIntent().getStringExtra("class_id"));
	}
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}

	private void initView() {

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("我的学习");

		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);

		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackgroundDrawable(null);
		rightBtn.setText("班级学习");
		rightBtn.setOnClickListener(this);

		add_view_linear = (LinearLayout) findViewById(com.calranix.R.id.result_listview);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		case com.calranix.R.id.tv_post_name:
			Intent intent = new Intent(StudyScheduleActivity.this,TeamStudyScheduleActivity.class);
			intent.putExtra("class_id",getIntent().getStringExtra("class_id"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * 多层布局(我的学习)
	 */
	public void getinfor(GetMyLearnInfoModel model){
		// Cleared first because every resume can deliver a new model; without this the blocks
		// would pile up on each return.
		add_view_linear.removeAllViews();
		StudyTopUtils myCourseUtil = new StudyTopUtils(StudyScheduleActivity.this, model,getIntent().getStringExtra("class_id"));
		add_view_linear.addView(myCourseUtil.getView());
		
		// Each call builds a fresh StudyProgressUtils, which starts its own two animation threads.
		StudyProgressUtils myStudyGradeUtils = new StudyProgressUtils(StudyScheduleActivity.this,model,getIntent().getStringExtra("class_id"));
		add_view_linear.addView(myStudyGradeUtils.getView());
	}
	
}
