/*
 * Entry screen for creating or joining a group. onCreate sets the layout, registers with the
 * application, then runs initView and changeColer, which colours the title bar from
 * ChangeColorUtil. initView wires the back button and the two option texts and sizes both through
 * imgWHTwo. onClick sends back to finish, create to BasicInformationActivity and join to
 * JoinGroupActivity, and each of the three handled cases finishes this screen.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * 绩效管理
 */
public class PerformanceManageActivity extends Activity implements View.OnClickListener {
	Button leftBtn;
	RequestQueue mQueue;
	MyApplication application;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	TextView title_text, textview_create, textview_join;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_postcollect);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		mQueue = application.getRequestQueue();
		initView();
		changeColer();
	}
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(PerformanceManageActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	/**
	 * 设置选择图片宽高
	 */
	public void imgWHTwo(TextView tv, int width, int height) {
		// Passes the given width and height together with 24 dp converted to pixels; how these
		// values are applied to the view is decided inside DensityUtil.setParamsText.
		DensityUtil.setParamsText(PerformanceManageActivity.this, width, height, tv, DensityUtil.dip2px(
				PerformanceManageActivity.this, 24));
	}

	
	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("创建/加入群组");
		textview_create = (TextView) findViewById(com.calranix.R.id.tv_speaker);
		textview_join = (TextView) findViewById(com.calranix.R.id.leixing);
		textview_create.setOnClickListener(this);
		textview_join.setOnClickListener(this);
		
		// Both options receive identical arguments, the 1053 by 293 pair.
		imgWHTwo(textview_create, 1053, 293);
		imgWHTwo(textview_join, 1053, 293);
	}
	@Override
	public void onClick(View v) {
		 switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_speaker:
			Intent intentw = new Intent(PerformanceManageActivity.this,
					BasicInformationActivity.class);
			startActivity(intentw);
			// Finishing right after startActivity removes this chooser from the back stack, so
			// pressing back on the next screen does not return here.
			finish();
			
			break;
		case com.calranix.R.id.leixing:
			Intent intent = new Intent(PerformanceManageActivity.this,
					JoinGroupActivity.class);
			// The join screen is opened with the extra "chuanzhi" set to "0", while the create
			// path passes no extras.
			intent.putExtra("chuanzhi", "0");
			startActivity(intent);
			finish();
			break;
		}
	 }
}
