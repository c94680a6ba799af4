/*
 * Shows the class learning screen. onCreate binds the title bar and the content container, tints
 * the title, then posts a GetClassLearnInfo request for the class_id from the launch intent.
 * getinfor takes the class model and its list and rebuilds the container with a StudyTopUtils
 * header above a TeamStudyUtils status view. Both title buttons close the activity.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetClassLearnInfo;
import com.zenvafen.model.GetClassLearnInfoModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class TeamStudyScheduleActivity extends Activity implements
		View.OnClickListener {
	/** 程序 */
	MyApplication application;
	/** title */
	private TextView title;
	/** 返回按钮 */
	private Button leftBtn;
	/** 右边按钮 */
	private Button rightBtn;
	/** 获取颜色值 */
	ChangeColorUtil changeColorUtil;
	/** title整体布局 */
	private RelativeLayout title_bar_layout;
	private LinearLayout add_view_linear;

	/** 队列 */
	RequestQueue mQueue;

	/** 初始化 **/
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submitgrade);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColor();
		// The same class_id extra is read again in getinfor and handed to the header.
		new GetClassLearnInfo(this).postHttp(mQueue, getIntent()
				.getStringExtra("class_id"));
	}

	// 颜色更改
	public void changeColor() {
		/** title背景的设置 */
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	// 初始化控件
	private void initView() {
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("班级学习");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		// The right button is given text and a listener but stays hidden.
		rightBtn.setVisibility(View.GONE);
		rightBtn.setBackgroundDrawable(null);
		rightBtn.setText("我的学习");
		rightBtn.setOnClickListener(this);
		add_view_linear = (LinearLayout) findViewById(com.calranix.R.id.result_listview);
	}

	@Override
	// 接口回调
	public void onClick(View arg0) {
		switch (arg0.getId()) {

		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			finish();
			break;
		default:
			break;
		}
	}

	public void getinfor(GetClassLearnInfoModel model,
			List<GetClassLearnInfoModel> list) {
		// Clears earlier content first, so a repeated call replaces the header and status view
		// instead of stacking new copies.
		add_view_linear.removeAllViews();
		StudyTopUtils studyTopUtils = new StudyTopUtils(this, model,
				getIntent().getStringExtra("class_id"));
		add_view_linear.addView(studyTopUtils.getView());
		// The order of the addView calls sets the on-screen order, with the header above the
		// status view.
		TeamStudyUtils teamStudyUtils = new TeamStudyUtils(this, model, list);
		add_view_linear.addView(teamStudyUtils.getView());
	}

}
