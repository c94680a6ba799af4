package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;

public class AboutActivity extends Activity implements View.OnClickListener{
	private RelativeLayout title_bar_layout;
	private TextView title;
	private Button leftBtn,rightBtn;
	ChangeColorUtil changeColorUtil;
	private TextView banben;
	private TextView text;
	MyApplication application;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addpeopletwo);
		changeColorUtil=new ChangeColorUtil(AboutActivity.this);
		application=(MyApplication)getApplicationContext();
        application.addActivity(this);
		initView();
		changeColor();
	}
	
	public void changeColor(){
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	
	private void initView(){
		title=(TextView)findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("关于我们");
		leftBtn=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn=(Button)findViewById(com.calranix.R.id.tv_post_name);
		// The right title button is hidden; only the left one is wired to a listener.
		rightBtn.setVisibility(View.GONE);
		text=(TextView)findViewById(com.calranix.R.id.country_lvcountry);
		text.setText("@版权所有");
		banben=(TextView)findViewById(com.calranix.R.id.wechat_add); 
		PackageManager pm = this.getPackageManager();
		PackageInfo pi;
		try {
			// The version label comes from this package's versionName; if the lookup throws
			// NameNotFoundException the trace is printed and the label keeps its layout text.
			pi = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
			banben.setText("版本号:" + pi.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view id, and only the left button, which finishes the activity, is
		// handled.
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		default:
			break;
		}
	}

	
	
}
