/*
 * This screen is the first step of a password reset or change. The user enters a phone number,
 * requests a code through GetCodeasyn, then submits the code to VerifyVcodeasyn. success() starts
 * a 60-second countdown on the Chronometer that blocks further requests. verifyVcode() forwards
 * phone, code and the "type" extra to ForgetNextActivity. When type is "true" the phone field is
 * editable (forgot mode). Otherwise it is filled from preferences and locked (change mode). Both
 * requests share one Volley queue, which is stopped in onDestroy.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetCodeasyn;
import com.zenvafen.asyn.VerifyVcodeasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;

public class ForgetActivity extends Activity implements android.view.View.OnClickListener{
	private Button leftBtn;
	EditText edittext_phone,ed_auth_code;
	Chronometer textview_sendauthcode;
	TextView textview_next;
	private TextView title;
	RequestQueue mQueue;
	MyApplication myApplication;
	/**
	 * Holds the seconds left in the countdown. success() sets it to 60 and each tick shows it and
	 * then decrements it.
	 */
	private int times = 0;
	public boolean isClose=false;
	private RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_funddepth_depthfragment_change);
		// One request queue per screen, passed to both code requests and stopped on destroy.
		mQueue = Volley.newRequestQueue(ForgetActivity.this);
		myApplication=(MyApplication)getApplicationContext();
		// The screen registers in both the login list and the general activity list, so clearing
		// either group closes it.
		myApplication.addLoginActivity(this);
		myApplication.addActivity(this);
		changeColorUtil=new ChangeColorUtil(this);
		initView();
		changeColor();
	}
	public void changeColor(){
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
				title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(textview_next, changeColorUtil.color(), DensityUtil.dip2px(this, 15));
		ChangeColorUtil.BitmapDra(textview_sendauthcode, changeColorUtil.color(), DensityUtil.dip2px(this, 15));
	}
	private void initView() {
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		edittext_phone=(EditText)findViewById(com.calranix.R.id.edittext_good);
		// Callers must supply the "type" extra, because a missing extra makes equals throw a
		// NullPointerException.
		if(getIntent().getStringExtra("type").equals("true")){
			title.setText("忘记密码");
		}else{
			title.setText("修改密码");
			edittext_phone.setEnabled(false);
			edittext_phone.setText(SPFUtile.getSharePreferensFinals("phone",this));
		}
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		ed_auth_code=(EditText)findViewById(com.calranix.R.id.swipe_ly);
		textview_sendauthcode=(Chronometer)findViewById(com.calranix.R.id.textview_invite);
		textview_next=(TextView)findViewById(com.calranix.R.id.textview_submitimage);
		textview_next.setOnClickListener(this);
		textview_sendauthcode.setOnClickListener(this);
		textview_sendauthcode.setText("发送验证码");
		textview_sendauthcode.setOnClickListener(this);
		// Once start() is called, the listener fires about once a second and drives the countdown
		// text.
		textview_sendauthcode.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			
			@Override
			public void onChronometerTick(Chronometer arg0) {
				// 超过60秒后恢复为可重新发送
				if (SystemClock.elapsedRealtime()
						- arg0.getBase() > 60 * 1000) {
					textview_sendauthcode.stop();// 停止计时
					textview_sendauthcode.setText("发送验证码");
					ChangeColorUtil.BitmapDra(textview_sendauthcode,getResources().getColor(R.id.cp_name),0);
					// This undoes the setClickable(false) from success(), so a new code can be
					// requested.
					textview_sendauthcode.setClickable(true);
				} else {
					textview_sendauthcode.setText("剩余 "+times--+" 秒");
				}
			}
		});
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.textview_submitimage:
			// Only the code field is checked here. The phone text is sent as it stands.
			if (isFlag()) {
				new VerifyVcodeasyn(ForgetActivity.this).postHttp(mQueue, edittext_phone.getText().toString(), ed_auth_code.getText().toString(),"RESET_PASSWORD");
				
			}
			break;
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.textview_invite:
			// Any non-empty phone text is sent, with no format check.
			if(TextUtils.isEmpty(edittext_phone.getText())){
				Toast.makeText(ForgetActivity.this, "请输入您的手机号", Toast.LENGTH_SHORT).show();
			}else{
				new GetCodeasyn(ForgetActivity.this).postHttp(mQueue, edittext_phone.getText().toString(),"RESET_PASSWORD");
			}
			break;
		default:
			break;
		}
		
	}
	
	public boolean isFlag(){
		if(TextUtils.isEmpty(ed_auth_code.getText().toString())){
			Toast.makeText(ForgetActivity.this, "验证码不能为空", Toast.LENGTH_SHORT).show();
			return false;
		}else {
			return true;
		}
	}
	/**
	 * Locks the send button and starts the timer. The tick listener is what unlocks it again,
	 * after 60 seconds.
	 */
	public void success(){
		times=60;
		textview_sendauthcode.setClickable(false);
		ChangeColorUtil.BitmapDra(textview_sendauthcode, getResources().getColor(R.id.byxxwks_tv), 200);
		// 开始计时
		textview_sendauthcode.setBase(SystemClock.elapsedRealtime());
		textview_sendauthcode.start();
		
	}
	/**
	 * ForgetNextActivity reads all three extras. Its submit uses phone and vcode, and its title
	 * and post-reset branch depend on type.
	 */
	public void verifyVcode(){
		Intent intent =new Intent(ForgetActivity.this, ForgetNextActivity.class);
		intent.putExtra("phone", edittext_phone.getText().toString());
		intent.putExtra("vcode", ed_auth_code.getText().toString());
		intent.putExtra("type", getIntent().getStringExtra("type"));
		startActivity(intent);
	}
	@Override
	protected void onDestroy() {
		// The chronometer is stopped so no ticks fire against a destroyed screen.
		textview_sendauthcode.stop();
		if (mQueue != null) {
			mQueue.stop();
		}
		super.onDestroy();
	}
	
}
