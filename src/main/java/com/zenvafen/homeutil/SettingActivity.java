/*
 * Settings screen that wires clickable rows for going back, clearing the cache, logging out,
 * sending feedback, checking for updates and opening an about page. The title bar and the logout
 * text take their color from ChangeColorUtil. onCreate registers the activity with the application
 * and fetches the shared request queue, then builds the views. Cache clearing and logout both go
 * through a confirmation dialog. Confirming the cache clear shows a spinner, empties the
 * ImageLoader disk and memory caches, and dialog() closes the spinner two seconds later. logout()
 * empties the stored login fields and relaunches the app's entry activity.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.asyn.LogOutasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.util.SPFUtile;
import com.zenvafen.util.UpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

/**
 * 设置
 */
public class SettingActivity extends Activity implements OnClickListener{
	
	private RelativeLayout title_bar_layout;
	private TextView exit_tv;
	private TextView title;
	private Button leftBtn;
	private Button rightBtn;
	private RelativeLayout about_rl;
	private RelativeLayout clear_rl;
	private RelativeLayout banben_rl;
	private RelativeLayout yijian_rl;
	ChangeColorUtil changeColorUtil;
	RequestQueue mQueue;
	MyApplication application;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sex);
		application=(MyApplication)getApplication();
		application.addActivity(this);
		changeColorUtil = new ChangeColorUtil(this);
		mQueue = application.getRequestQueue();
		initView();
		// initView must run first: changeColor calls setTextColor on exit_tv, which only initView
		// assigns, so swapping the two calls would throw a NullPointerException.
		changeColor();
	}
	public void changeColor(){
		// The title bar is looked up here rather than in initView, so title_bar_layout stays null
		// until changeColor has run.
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		exit_tv.setTextColor(changeColorUtil.color());
	}
	
	private void initView() {
		//退出账号
			exit_tv = (TextView) findViewById(com.calranix.R.id.regist_two_top);
			exit_tv.setOnClickListener(this);
		//标题
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("设置");
		//左转按钮
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		//右转按钮
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		//清楚缓存
		clear_rl = (RelativeLayout) findViewById(com.calranix.R.id.exit_tv);
		clear_rl.setOnClickListener(this);
		//意见反馈
		yijian_rl = (RelativeLayout) findViewById(com.calranix.R.id.seven_table);
		yijian_rl.setOnClickListener(this);
		//版本更新
		banben_rl = (RelativeLayout) findViewById(com.calranix.R.id.aaaaa);
		banben_rl.setOnClickListener(this);
		
		//关于本软件
		about_rl = (RelativeLayout) findViewById(com.calranix.R.id.regist_top);
		about_rl.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Each case matches an id that initView registered with this listener; rightBtn is hidden
		// and never registered, so it has no case.
		switch (v.getId()) {
		//返回
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		//清除缓存
		case com.calranix.R.id.exit_tv:
			(new Getasyn(this)).postHttps(mQueue, "cleanCache", "Setting");
			showDia("提示","清除后再次进入软件会重新加载数据。确定清除缓存？");
			break;
		//退出账号
		case com.calranix.R.id.regist_two_top:
			showDias("提示","是否确定退出?");
			break;
		//意见反馈
		case com.calranix.R.id.seven_table:
			Intent intents = new Intent(SettingActivity.this,
					YiJianActivity.class);
			startActivity(intents);
			break;
		//版本更新
		case com.calranix.R.id.aaaaa:
			UpdateManager update = new UpdateManager(this);
			update.checkUpdateInfo(true, true);
			break;
		//关于本软件
		case com.calranix.R.id.regist_top:
			(new Getasyn(this)).postHttps(mQueue, "AboutVC", "Setting");
			Intent intent = new Intent(SettingActivity.this,
					AboutActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Builds the logout confirmation. OK posts LogOutasyn and then dismisses the dialog, while
	 * Cancel only dismisses it. Because setCancelable(false) stops the back key from closing it,
	 * the user must press one of the two buttons.
	 */
	public void showDias(String title, String message) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle(title);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				(new LogOutasyn(SettingActivity.this)).postHttp();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * Builds the cache-clear confirmation with the same button layout as showDias; only OK does
	 * any work.
	 */
	public void showDia(String title, String message) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(this, 0.8, -1.0);
		alertDialogBase.setMessage(message);
		alertDialogBase.setTitle(title);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				// A new ProgressDialog is stored in the field each time, so dialog() later
				// dismisses whichever instance the field holds when its timer fires.
				progressDialog = new ProgressDialog(SettingActivity.this);
				progressDialog.setIndeterminate(true);
				// The back key may close the spinner, but a touch outside it may not (next line).
				progressDialog.setCancelable(true);// 设置进度条是否可以按退回键取消
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				// The content is replaced after show() with the view DensityUtil builds around the
				// message text.
				progressDialog.setContentView(DensityUtil.getView(SettingActivity.this, "正在清理缓存"));		
				// Both the disk and the memory cache of the shared ImageLoader instance are
				// emptied, so images must be fetched again the next time they are shown.
				ImageLoader.getInstance().clearDiskCache();
				ImageLoader.getInstance().clearMemoryCache();
				// Clearing has already returned at this point, so the spinner stays up for a fixed
				// 2000 ms from here rather than for the length of the clearing work.
				dialog();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle("取消");
		alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
			
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	public void dialog() {
		// The Handler is created on the thread that calls dialog(), here the main thread from a
		// click callback, so the runnable runs on that same thread.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				DensityUtil.dismissDialog(progressDialog);
			}
		}, 2000);
	}
	/**
	 * Logs out locally. It resets application state, then overwrites five saved keys (token,
	 * memid, memname, is_custom, lastclassid) with empty strings. It finishes the tracked
	 * activities and starts the package's launch activity with FLAG_ACTIVITY_CLEAR_TOP.
	 */
	public void logout() {
		application.loginOut();
		HashMap<String,String> hashMap = new HashMap<String, String>();
		hashMap.put("token", "");
		hashMap.put("memid", "");
		hashMap.put("memname", "");
		hashMap.put("is_custom", "");
		hashMap.put("lastclassid", "");
		SPFUtile.saveSharePreferensFinals(hashMap, this);
		application.clearActivity();
		Intent i = getBaseContext().getPackageManager()
				.getLaunchIntentForPackage(getBaseContext().getPackageName());
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
	}
	
}
