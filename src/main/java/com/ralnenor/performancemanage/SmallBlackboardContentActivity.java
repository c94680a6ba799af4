/*
 * Shows one notice of a group and lets some roles share it. onCreate requests the notice detail
 * through NewGetNoticeDetailasyn, using the intent's group_id and notice_id, before it builds the
 * views. getContent puts the date and text on screen and stores the text in noticeContent. The
 * right button opens a dialog with two choices. One just dismisses. The other copies the shown
 * text to the clipboard and launches another app by its package name.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewGetNoticeDetailasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;

@SuppressWarnings("deprecation")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SmallBlackboardContentActivity extends Activity implements
		View.OnClickListener {
	TextView time;
	TextView content;
	Button leftBtn;
	Button rightBtn;
	/**
	 * Set only by getContent. Until then it is null, and the share dialog opens with no message.
	 */
	String noticeContent;
	RequestQueue mQueue;
	MyApplication application;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	TextView title_text;
	EditText edittext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		
		// The request goes out before initView binds the views. getContent writes into time and
		// content, so it must not run until initView has.
		new NewGetNoticeDetailasyn(SmallBlackboardContentActivity.this).postHttp(mQueue, getIntent()
				.getStringExtra("group_id"), getIntent().getStringExtra(
				"notice_id"));
		initView();
		changeColer();
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(SmallBlackboardContentActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());

	}
	private void initView() {
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(SmallBlackboardContentActivity.this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("小黑板");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setBackground(getResources().getDrawable(R.drawable.shouchang_live_s));
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(SmallBlackboardContentActivity.this);
		time = (TextView) findViewById(R.dimen.image_size);
		content = (TextView) findViewById(com.calranix.R.id.tv_newimage);
		// Only role_type "1" or "2" sees the share button, and any other value hides it. The
		// launching intent must carry role_type, because equals is called on it directly.
		if (getIntent().getStringExtra("role_type").equals("1") ||getIntent().getStringExtra("role_type").equals("2")) {
			rightBtn.setVisibility(View.VISIBLE);
		} else {
			rightBtn.setVisibility(View.GONE);
		}
		}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			dialog(noticeContent);
			break;
		}
	}

	public void dialog(String msg) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(SmallBlackboardContentActivity.this, 0.8,
				-1.0);
		alertDialogBase.setMessage(msg);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("不分享了");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		// The cancel-side button is the share action. Both buttons dismiss the dialog, except the
		// share button when content is empty, which leaves it open.
		alertDialogBase.setCancle("微信分享");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				ClipboardManager clips = (ClipboardManager) SmallBlackboardContentActivity.this
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// Copies the text shown in the content view, not noticeContent. With nothing shown
				// it returns before dismissing.
				if (TextUtils.isEmpty(content.getText().toString())) {
					return;
				}
				clips.setText(content.getText().toString());
				// getLaunchIntentForPackage returns null when that package is not installed. In
				// that case the text is still copied but nothing is launched.
				Intent mIntent = getPackageManager()
						.getLaunchIntentForPackage("com.tencent.mm");
				if (mIntent != null) {
					SmallBlackboardContentActivity.this.startActivity(mIntent);
				}
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * Sets the date and body views and keeps the body as the dialog message. It touches views, so
	 * it must run on the UI thread.
	 */
	public void getContent(final String notice_date, final String notice_content) {
		time.setText(notice_date);
		content.setText(notice_content);
		noticeContent=notice_content;
	}

}
