/*
 * Shows a recharge screen with a themed title bar and two actions. Tapping the link row copies a
 * fixed web address to the clipboard and shows a toast. Tapping the phone text starts a direct
 * call to a fixed number, and the back button finishes the screen.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

public class WeChatBuyActivity extends Activity implements View.OnClickListener {

	TextView fuzhi, title_text;
	Button leftBtn;
	TextView tv_phone;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	MyApplication application;
	LinearLayout tv_lianjie ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wjwebview);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);

		// changeColor styles tv_phone and fuzhi, so initView must find them first.
		initView();
		changeColor();
	}

	private void initView() {

		fuzhi = (TextView) findViewById(com.calranix.R.id.copy_url);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("爱豆充值");

		tv_phone = (TextView) findViewById(com.calranix.R.id.share_qrcode);
		tv_phone.setOnClickListener(this);
		tv_lianjie = (LinearLayout) findViewById(com.calranix.R.id.tv_url);
		tv_lianjie.setOnClickListener(this);
		
	}

	public void changeColor() {
		// Created here rather than in onCreate, so this method must run before anything else uses
		// changeColorUtil.
		changeColorUtil = new ChangeColorUtil(this);
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		tv_phone.setTextColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDraS(fuzhi,
				getResources().getColor(R.id.tv_years_yield), 200, 1,
				changeColorUtil.color());
		fuzhi.setTextColor(changeColorUtil.color());
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		
		case com.calranix.R.id.tv_url:

			// setText is the plain-text clipboard call and replaces whatever the clipboard held.
			ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			String url_txt="https://www.shop-portal.example/app/wx/index.php?#!/";
			clip.setText(url_txt);
			Toast.makeText(this, "已复制到剪切板", Toast.LENGTH_SHORT).show();

			break;
		case com.calranix.R.id.share_qrcode:
			
			// ACTION_CALL places the call at once without showing the dialer, and it needs the
			// CALL_PHONE permission; without that permission startActivity throws a
			// SecurityException.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-55501234-100"));
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
