/*
 * Lets the user enter two amounts and hands both back to the calling screen. onCreate registers
 * the activity with the application, then initView looks up the views and changeColor applies the
 * theme color to the title bar and two labels. changeColor must run after initView because it
 * writes to labels that initView assigns. The right button returns both amounts; the left button
 * closes the screen without setting a result.
 */
package com.ralnenor.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

public class LiveSettingMoneyActivity extends Activity implements View.OnClickListener  {
	ChangeColorUtil changeColorUtil;
	private Button leftBtn;
	private Button rightBtn;
	MyApplication application;
	TextView bczbhfsq_tv,bczbsf_tv;
	private TextView title;
	private RelativeLayout  title_bar_layout;
	private EditText money_et,money_ethuifang;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		changeColorUtil = new ChangeColorUtil(this);// 更换颜色
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		initView();
		changeColor();
	}

	
	
	public void changeColor() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		bczbsf_tv.setTextColor(changeColorUtil.color());
		bczbhfsq_tv.setTextColor(changeColorUtil.color());
	}

	
	@SuppressLint("NewApi")
	private void initView() {
		bczbhfsq_tv = (TextView) findViewById(com.calranix.R.id.line_hj_iv);
		bczbsf_tv = (TextView) findViewById(com.calranix.R.id.line_ll);

		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("设置收费标准");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setBackground(null);
		rightBtn.setText("确定");
		rightBtn.setOnClickListener(this);
		money_et=(EditText) findViewById(com.calranix.R.id.line_red_iv);
		money_ethuifang=(EditText) findViewById(com.calranix.R.id.line_ee_iv);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			Intent intent=new Intent();
			// An empty field is returned as "0", so the caller always receives both extras: money
			// from the first field and moneyhf from the second.
			if (TextUtils.isEmpty(money_et.getText().toString())) {
				intent.putExtra("money", "0");
			}else{
				intent.putExtra("money", money_et.getText().toString());
			}
			
			if (TextUtils.isEmpty(money_ethuifang.getText().toString())) {
				intent.putExtra("moneyhf", "0");
			}else{
				intent.putExtra("moneyhf", money_ethuifang.getText().toString());
			}
			
			// Result code 1 marks a confirmed entry. Closing through the left button leaves the
			// default canceled result instead.
			setResult(1, intent);
			finish();
			break;

			
		default:
			break;
		}

	}
	
	
	
	
	
}
