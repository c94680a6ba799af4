/*
 * A dialog-style activity tells the user that the account has signed in on another device and
 * offers two buttons. "退出" blanks the stored token and memid, clears the application's activity
 * list and relaunches the package's launch activity. "重新登录" posts a new login through Loginasyn,
 * using the phone number and the AES-encrypted password read from shared preferences.
 * success(LoginModel, ...) writes the returned session fields back to preferences, marks the
 * application logged in and closes the dialog.
 */
package com.ralnenor.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Loginasyn;
import com.zenvafen.model.LoginModel;
import com.zenvafen.util.AES;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.Util;

import java.util.HashMap;

public class DialogActivity extends Activity{
	private TextView txt_title,txt_content;
	private Button btn_cancle,btn_sure;
	ChangeColorUtil changeColorUtil;
	private MyApplication myApplication;
	private AES aes;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.disc);
		myApplication = (MyApplication) getApplicationContext();
		myApplication.addActivity(this);
		changeColorUtil=new ChangeColorUtil(this);
		// Wrapping the window to its content keeps the layout at dialog size instead of filling
		// the screen.
		getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A single AES instance is kept so the re-login click can encrypt the stored password.
		aes=new AES();
		initView();
	}

	private void initView() {
		txt_title=(TextView)findViewById(R.dimen.folder_cover_size);
		txt_content=(TextView)findViewById(com.calranix.R.id.tv_dataanalyze_name);
		btn_cancle=(Button)findViewById(com.calranix.R.id.table_three);
		btn_cancle.setVisibility(View.VISIBLE);
		btn_sure=(Button)findViewById(com.calranix.R.id.table_two);
		btn_sure.setVisibility(View.VISIBLE);
		txt_content.setVisibility(View.VISIBLE);

		txt_title.setText("下线通知！");
		txt_content.setText("您的帐号在另一台设备登录，请重新登录");
		btn_sure.setText("退出");
		// The corner value is converted from 5dp to pixels so both buttons look the same on any
		// screen density.
		ChangeColorUtil.BitmapDra(btn_sure, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		ChangeColorUtil.BitmapDra(btn_cancle, changeColorUtil.color(), DensityUtil.dip2px(this, 5));
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Only token and memid go into this map, so only those two preference keys are
				// overwritten with empty strings.
				HashMap<String,String> hashMap=new HashMap<String, String>();
				hashMap.put("token","");
				hashMap.put("memid","");
				SPFUtile.saveSharePreferensFinals(hashMap, getApplicationContext());
				myApplication.clearActivity();
				// Relaunching the package's own launch intent with FLAG_ACTIVITY_CLEAR_TOP
				// restarts the app at its entry screen after the activity list has been cleared.
				Intent i =getBaseContext().getPackageManager()
						.getLaunchIntentForPackage(getBaseContext().getPackageName());
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});
		btn_cancle.setText("重新登录");
		btn_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The password is read as stored and encrypted here. getBytes() uses the platform
				// default charset. The device id, "Android", an empty string and "1" are passed as
				// fixed arguments.
				new Loginasyn(DialogActivity.this).postHttp(SPFUtile.getSharePreferensFinals("phone",DialogActivity.this),aes.encrypt(SPFUtile.getSharePreferensFinals("password",DialogActivity.this).getBytes()), Util.getUniquePsuedoID(),"Android","","1");
			}
		});
	}

	/**
	 * Returning false for the back key without calling super skips the default back handling, so
	 * the dialog cannot be dismissed that way. The user must pick one of the two buttons.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//判断是否点击了返回键
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//这里重写返回键
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public void success(LoginModel loginModel, String memno, String password) {
		HashMap<String,String> map=new HashMap<String,String>();
		map.put("token",loginModel.getToken());
		map.put("memno",loginModel.getMemno());
		map.put("memid",loginModel.getMemid());
		map.put("memname",loginModel.getMemname());
		map.put("filepath",loginModel.getFilepath());
		map.put("userSig",loginModel.getUserSig());
		// The phone key takes the memno argument, so a later re-login from this dialog reads it
		// back as the phone number.
		map.put("phone",memno);
		map.put("password",SPFUtile.getSharePreferensFinals("password",this));
		SPFUtile.saveSharePreferensFinals(map, this);
		myApplication.login();

		// The dialog is finished only after the preferences are saved and login() is called.
		finish();
	}

}
