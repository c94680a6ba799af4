/*
 * Shows the management screen for the group whose id comes in the launching Intent's "group_id"
 * extra; three rows and a back button all send their clicks to onClick. One row opens
 * AddPeopleTwoActivity for a result. One opens CompilePostActivity. One asks in a dialog before
 * sending a delete-group request through delGroupAsyn on the application's shared RequestQueue.
 * Leaving by the back button or back key returns the field number as the result code, which
 * changes from 2000 to 1000 once the child screen reports 1000. delgroup writes to the "lock"
 * preferences, calls clearTwoJoinActivity and closes the screen.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.delGroupAsyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

@SuppressLint("WorldWriteableFiles")
public class GroupManageActivity extends Activity implements View.OnClickListener {
	LinearLayout groupmanage, make_over, dissolve_group;
	Button leftBtn; // 返回
	TextView title_text;// 标题
	ChangeColorUtil changeColorUtil; // 颜色工具
	RelativeLayout title_bar_layout; // 标题
	/**
	 * Result code handed back on leaving: 2000 by default and set to 1000 by onActivityResult, so
	 * a caller sees 1000 only if AddPeopleTwoActivity finished with result 1000.
	 */
	int number = 2000;
	RequestQueue mQueue;
	MyApplication myApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_groupname_result_listview);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.JoinThreeActivity(GroupManageActivity.this);
		initView(); // 初始化按钮
		// Runs after setContentView because it looks up the title bar in the inflated layout.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("群管理");
		groupmanage = (LinearLayout) findViewById(com.calranix.R.id.look_listview);
		make_over = (LinearLayout) findViewById(com.calranix.R.id.yuangong);
		groupmanage.setOnClickListener(this);
		make_over.setOnClickListener(this);
		dissolve_group = (LinearLayout) findViewById(com.calranix.R.id.text_listview);
		dissolve_group.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.yuangong:
			Intent make_intent = new Intent(GroupManageActivity.this,
					AddPeopleTwoActivity.class);
			make_intent.putExtra("group_id",
					getIntent().getStringExtra("group_id"));
			// Request code 1000 is the one onActivityResult checks for.
			startActivityForResult(make_intent, 1000);
			break;
		case com.calranix.R.id.look_listview:
			Intent look_intent = new Intent(this, CompilePostActivity.class);
			look_intent.putExtra("type", "1");
			look_intent.putExtra("group_id",
					getIntent().getStringExtra("group_id"));
			look_intent.putExtra("chuanzhi", "0");
			startActivity(look_intent);
			break;
		case com.calranix.R.id.text_listview:
			// The group name comes from the "title" extra and the id from "group_id"; nothing is
			// sent until the user confirms.
			dialog("您确定要解散" + getIntent().getStringExtra("title")
					+ "群组?", "确定", "取消", getIntent().getStringExtra("group_id"));
			break;
		case com.calranix.R.id.tv_zuoyename:
			// setResult must come before finish for the code to reach the caller.
			setResult(number);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		// The back key still falls through to the default handling after the result has been set.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both codes must equal 1000; any other reply, including a cancel, leaves number at its
		// current value.
		if (requestCode == 1000 && resultCode == 1000) {
			number = 1000;
		}
	}

	/** 弹出dialog */
	public void dialog(String message, String ok, String cancle,
			final String group_id) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8,
				-1);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK(ok);
		alertDialogBase
				.setOkListner(new AlertDialogBase.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						// The dialog closes right after the request is sent, without waiting for
						// the response.
						new delGroupAsyn(GroupManageActivity.this).postHttp(
								mQueue, group_id);
						alertDialogBase.dismiss();
					}
				});
		alertDialogBase.setCancle(cancle);
		alertDialogBase
				.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
					@Override
					public void onBtnClicked() {
						alertDialogBase.dismiss();
					}
				});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}

	/** 删除群组 */
	public void delgroup(String user_id) {
		SharedPreferences setting = getSharedPreferences("lock",
				Activity.MODE_PRIVATE);
		// commit writes synchronously, so "code" is stored before clearTwoJoinActivity runs and
		// this screen finishes.
		setting.edit().putString("code", "1000").commit();
		myApplication.clearTwoJoinActivity();
		finish();
	}

}
