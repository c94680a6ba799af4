/*
 * Lets the user join a group by typing a code: the confirm button sends a non-empty code through
 * NewBindGroupasyn on the application's shared RequestQueue, and scuess is the success entry that
 * opens CompilePostActivity for the new group. The confirm button is tinted with the same theme
 * color as the title bar, and text below the input explains how the code is obtained.
 */
package com.ralnenor.performancemanage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewBindGroupasyn;
import com.zenvafen.util.ChangeColorUtil;

public class JoinGroupActivity extends Activity implements View.OnClickListener {
	Button leftBtn; // 返回
	RelativeLayout title_bar_layout; // 标题
	ChangeColorUtil changeColorUtil; // 颜色工具
	TextView title_text, textview_sure, textview;// 标题
	EditText edittext_code; // 编辑框
	RequestQueue mQueue;
	MyApplication myApplication;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kechengmanage);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(JoinGroupActivity.this);
		initView();
		// Must follow initView, because changeColer tints textview_sure, which initView assigns.
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_sure, changeColorUtil.color(), 200);
	}

	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("输入特权码");
		textview_sure = (TextView) findViewById(com.calranix.R.id.dialog_sure);
		textview_sure.setOnClickListener(this);
		edittext_code = (EditText) findViewById(com.calranix.R.id.month);
		textview = (TextView) findViewById(com.calranix.R.id.tv_bankname);
		textview.setText(Html.fromHtml("如何获得特权码?"
				+ "<br/>特权码可以通过向群组创建者索要取得。"
				+ "<br/>1、群组创建者点击绩效管理器首页的“群组信息”"
				+ "<br/>2、点击群组名称右方二维码"
				+ "<br/>3、点击“复制特权码”"
				+ "<br/>4、将特权码通过微信等途径分享给您"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.dialog_sure:
			// Only an empty field is rejected; a code made of spaces passes this check and is sent
			// as typed.
			if (TextUtils.isEmpty(edittext_code.getText().toString())) {
				Toast.makeText(this, "请输入特权码", Toast.LENGTH_SHORT).show();
			} else {
				new NewBindGroupasyn(this).postHttp(mQueue, edittext_code
						.getText().toString());
			}
			break;
		default:
			break;
		}
	}

	/** 加入群组成功 */
	public void scuess(String group_id) {
		Intent secretIntent = new Intent(this, CompilePostActivity.class);
		// Opens the post screen in mode "2" with the joined group's id, forwarding the "chuanzhi"
		// extra this screen was started with.
		secretIntent.putExtra("type", "2");
		secretIntent.putExtra("group_id", group_id);
		secretIntent.putExtra("chuanzhi", getIntent().getStringExtra("chuanzhi"));
		startActivity(secretIntent);
		// startActivity is called before clearJoinActivity and finish, so the new screen is
		// already launched when this one closes.
		myApplication.clearJoinActivity();
		finish();
	}
}
