/*
 * Shows how a user can earn a reward currency and lets them act on each route. onCreate fires
 * getGoldWayAsyn with this activity, and success takes the resulting bean to fill the reward
 * texts, reveal the scroll view and mark the profile task as done or open. Tapping the profile
 * task sends GetMemInfoasyn, and getInfo takes the member model to open the profile editor for a
 * result. A result code of 1000 on request 100 reloads the reward data. The invite button passes
 * the stored invitation code to the invite screen.
 */
package com.zenvafen.homeutil;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.getGoldWayAsyn;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.getGoldWayBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GainKimmyActiyity extends Activity implements View.OnClickListener{
 	MyApplication application;
	RequestQueue mQueue;
	Button leftBtn;
	TextView title_text;
	TextView perfect_message;
	TextView invite;
	TextView register;
	TextView invite_friend;
	ChangeColorUtil changeColorUtil;
	ScrollView scrollview;
	private RelativeLayout title_bar_layout;
	TextView user_improve_info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_career_testlist);
		application=(MyApplication)getApplicationContext();
		mQueue=application.getRequestQueue();
		application.addActivity(this);
		// The request is sent before initView binds the views that success writes to. This relies
		// on the reply being delivered after onCreate has finished.
		new getGoldWayAsyn(this).postHttp(mQueue);
		initView();
		// changeColorUtil is created here, and changeColor must come after it because it reads the
		// colour from this object.
		changeColorUtil=new ChangeColorUtil(this);
		changeColor();
	}
	
	
	public void changeColor(){
		title_bar_layout=(RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	
	private void initView() {
		leftBtn=(Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text=(TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("如何免费获得爱豆");
		perfect_message=(TextView)findViewById(com.calranix.R.id.tv_pledge_fundname);
		invite_friend=(TextView)findViewById(com.calranix.R.id.period_et);
		invite_friend.setOnClickListener(this);
		invite=(TextView)findViewById(com.calranix.R.id.week_text);
		user_improve_info=(TextView)findViewById(com.calranix.R.id.tv_pledge_fundcode);
		register=(TextView)findViewById(com.calranix.R.id.tt);
		scrollview=(ScrollView)findViewById(com.calranix.R.id.c_tv);
		perfect_message.setOnClickListener(this);
	}

 
	@Override
	public void onClick(View v) {
        switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
		break;
		case com.calranix.R.id.period_et:
			Intent intents =new Intent(this, YaoQingActivity.class);
			// The stored "invitationcode" preference is passed on unchanged to YaoQingActivity.
			intents.putExtra("invitationcode",SPFUtile.getSharePreferensFinals("invitationcode", this));
			startActivity(intents);
		break;
		case com.calranix.R.id.tv_pledge_fundname:
			new GetMemInfoasyn(this).postHttp(mQueue);
		break;
		default:
			break;
		}
	}

	public void getInfo(GetMemInfoModel getMemInfoModel) {
		Intent intent=new Intent(this,UserInfoMessageActivity.class);
		intent.putExtra("qq", getMemInfoModel.getQq());
		intent.putExtra("Memname", getMemInfoModel.getMemname());
		intent.putExtra("Realname", getMemInfoModel.getRealname());
		intent.putExtra("sex", getMemInfoModel.getSex());
		intent.putExtra("email", getMemInfoModel.getEmail());
		intent.putExtra("filepath", getMemInfoModel.getFilepath());
		intent.putExtra("Birthday", getMemInfoModel.getBirthday());
		intent.putExtra("Job", getMemInfoModel.getJob());
		intent.putExtra("Startworktime", getMemInfoModel.getStartworktime());
		intent.putExtra("Organization", getMemInfoModel.getOrganization());
		intent.putExtra("Location", getMemInfoModel.getLocation());
		// Request code 100 is matched in onActivityResult to refresh the reward amounts after the
		// profile screen closes.
		startActivityForResult(intent, 100);
	}
	
	public void success(getGoldWayBean bean) {
		
		scrollview.setVisibility(View.VISIBLE);
		register.setText("好友获得"+bean.getRegister()+"爱豆！");
		invite.setText("每邀请一个好友您可以获得"+bean.getInvite()+"爱豆");
		user_improve_info.setText("完善个人信息可以获得"+bean.getUser_improve_info()+"爱豆！");
		// A Hasimproveinfo of "1" disables the button and shows the completed label, so member
		// info cannot be requested again. Any other value keeps the button clickable with the
		// active background.
		if (bean.getHasimproveinfo().equals("1")) {
			perfect_message.setFocusable(false);
			perfect_message.setEnabled(false);
			perfect_message.setBackground(this.getResources().getDrawable(R.drawable.huibian_two));
			perfect_message.setText("已完成");
		}else {
			perfect_message.setBackground(this.getResources().getDrawable(R.drawable.xuexizhong));
		}
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 1000 from request 100 triggers a reload, so leaving the profile screen
		// without that code leaves the figures as they were.
		if (requestCode==100&&resultCode==1000) {
			new getGoldWayAsyn(this).postHttp(mQueue);
		}
	}

}
