/*
 * Lets the user write a comment and submit it for the course and class named in the intent.
 * initView turns the title-bar buttons into plain text labels for cancel and confirm. Confirm
 * checks that text was entered and sends addCommentasyn. sucess then closes the screen with result
 * code 1.
 */
package com.ralnenor.kechengku;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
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
import com.zenvafen.util.ChangeColorUtil;
import com.fenvilor.activity.addCommentasyn;
import com.fenvilor.activity.getDiscussDetailModel;

import org.json.JSONObject;

/**
 * 评论
 */
public class PingLunCommentActivity extends Activity implements View.OnClickListener{

	Button leftBtn,rightBtn;
	TextView title_text;
	EditText pinglun_et;
	
	RequestQueue mQueue;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	private RelativeLayout title_bar_layout;

	@Override
	protected void onCreate(Bundle saveInstanceState) {
		super.onCreate(saveInstanceState);
		setContentView(R.layout.playbacklist_item);
		changeColorUtil = new ChangeColorUtil(this);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		// 添加到activity集合
		application.addActivity(this);
		initView();
		// 修改标题颜色
		changeColor();
	}
	/**
	 * 修改标题颜色
	 */
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	/**
	 * setBackground needs API 16, and the annotation silences the lint warning for lower targets.
	 */
	@SuppressLint("NewApi")
	private void initView() {
		leftBtn=(Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		// Clearing the background and setting text and size make both title-bar buttons plain
		// labels: "取消" (cancel) on the left and "确定" (confirm) on the right.
		leftBtn.setBackground(null);
		leftBtn.setText("取消");
		leftBtn.setTextSize(13);
		
		title_text=(TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("评论");
		
		rightBtn =(Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		rightBtn.setBackground(null);
		rightBtn.setText("确定");
		rightBtn.setTextSize(13);
		
		pinglun_et=(EditText) findViewById(com.calranix.R.id.et_proceed_content);
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// Input made only of whitespace counts as empty, so it shows a toast and nothing is
			// sent.
			if (TextUtils.isEmpty(pinglun_et.getText().toString().trim())) {
				Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
			}else {
				// Type "1" sends an empty comment_id. Any other type, including a missing extra,
				// passes the comment_id extra instead. The arguments "1", "" and "0" are the same
				// in both branches.
				if ("1".equals(getIntent().getStringExtra("type"))) {
					new addCommentasyn(this).postHttp(mQueue, getIntent()
							.getStringExtra("course_id"), pinglun_et.getText()
							.toString().trim(), "", "1", "", "0", getIntent()
							.getStringExtra("class_id"));
				} else {
					new addCommentasyn(this).postHttp(mQueue, getIntent()
							.getStringExtra("course_id"), pinglun_et.getText()
							.toString().trim(), getIntent().getStringExtra(
							"comment_id"), "1", "", "0", getIntent()
							.getStringExtra("class_id"));
				}
			}
			break;

		default:
			break;
		}
	}
	/**
	 * 评论回调
	 */
	public void sucess(getDiscussDetailModel bean, String addNum,
			JSONObject jObject) {
		// Every call ends the screen with result code 1, whatever the returned bean, count and
		// JSON hold.
		setResult(1);
		finish();
	}

}
