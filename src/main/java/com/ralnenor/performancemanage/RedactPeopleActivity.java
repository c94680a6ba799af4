/*
 * Shows one group member and lets the user change a yes/no setting and the member's job; the
 * intent supplies name, job name, title, group id, member id and the "type" and "role_type" flags.
 * Tapping the toggle row flips type between "1" and "0" and swaps its icon, submit sends that
 * value through NewSetObserverasyn, and tapping the job name opens CompilePostActivity. number is
 * the result code returned on every exit: 2000 unless a job change came back or the success dialog
 * was confirmed, both of which set 1000.
 */
package com.ralnenor.performancemanage;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewSetObserverasyn;
import com.zenvafen.util.AlertDialogBase;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RedactPeopleActivity extends Activity implements View.OnClickListener{
	RelativeLayout title_bar_layout;
	Button leftBtn;
	Button rightBtn;
	TextView text,post,line; 
	TextView title_text,ed_groupname;
	RelativeLayout relativelayout;
	RequestQueue mQueue;
	MyApplication application;
	String type;
	ChangeColorUtil changeColorUtil;
	int number=2000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_repost_listview);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColer();
	}
	
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(RedactPeopleActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	

	/**
	 * setCompoundDrawables shows nothing unless the drawable has bounds, so they are set to its
	 * minimum size first.
	 */
	public void left(TextView view,int id){
		Drawable img = getResources().getDrawable(id);
		img.setBounds(0, 0, img.getMinimumWidth(),
				img.getMinimumHeight());
		view.setCompoundDrawables(img, null, null, null);
		}

	private void initView() {
		text =(TextView) findViewById(com.calranix.R.id.country_lvcountry);
		line =(TextView) findViewById(com.calranix.R.id.tv_sure);
		relativelayout=(RelativeLayout) findViewById(com.calranix.R.id.tv_two_image);
		relativelayout.setOnClickListener(this);
		
		ed_groupname =(TextView) findViewById(com.calranix.R.id.textview_sure);
		ed_groupname.setText(getIntent().getStringExtra("name"));
		post =(TextView) findViewById(com.calranix.R.id.mujq);
		post.setText(getIntent().getStringExtra("jobname"));
		post.setOnClickListener(this);
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);   
		title_text.setText(getIntent().getStringExtra("title"));
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("提交");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setOnClickListener(this);
		// The intent must carry "type" and "role_type", or equals throws a NullPointerException.
		// Type "1" shows the selected icon, taken from the custom "yesselect.png" image when the
		// is_custom preference is "1".
		if(getIntent().getStringExtra("type").equals("1")){
			if("1".equals(SPFUtile.getSharePreferensFinals("is_custom",this))){
				changeiamge("yesselect", text);
			}else {
				left(text, R.drawable.qcloud_player_icon_audio_vol);
			}
			type = "1";
		}else {
			left(text, R.drawable.online_back);
			type = "0";
		}
		
		// role_type "1" hides the toggle row, the line view and the submit button, so the type
		// cannot be changed or sent.
		if(getIntent().getStringExtra("role_type").equals("1")){
			relativelayout.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
			rightBtn.setVisibility(View.GONE);
		}else {
			relativelayout.setVisibility(View.VISIBLE);
			line.setVisibility(View.VISIBLE);
			rightBtn.setVisibility(View.VISIBLE);
		}
	}
	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			// Returns the current number so the caller can tell whether a job change or save
			// happened.
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_two_image:

				// Same icon choice as in initView, applied to the state after flipping.
				if (type.equals("1")) {
					type = "0";
					left(text, R.drawable.online_back);
				} else {
					if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom",this))) {
						changeiamge("yesselect", text);
					} else {
						left(text, R.drawable.qcloud_player_icon_audio_vol);
					}

					type = "1";
				}

			break;
		case com.calranix.R.id.tv_post_name://提交
		// Sends group_id and memid from the intent with the current type; the last argument is
		// always "1".
		new NewSetObserverasyn(RedactPeopleActivity.this).postHttp(mQueue,getIntent().getStringExtra("group_id"),getIntent().getStringExtra("memid"),type,"1");
			break;
		case com.calranix.R.id.mujq:
			Intent postintent = new Intent(RedactPeopleActivity.this,	CompilePostActivity.class);
			postintent.putExtra("type", "11");
			postintent.putExtra("group_id", getIntent().getStringExtra("group_id"));
			postintent.putExtra("boolean", "true");
			postintent.putExtra("memid", getIntent().getStringExtra("memid"));
			postintent.putExtra("chuanzhi", "0");
			// Request code 1000 is the one onActivityResult matches.
			startActivityForResult(postintent, 1000);
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(number);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shows the success dialog; neither argument is read.
	 */
	public void getinfor(String string,String type){
		dialog("设置成功");
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a reply with data and both codes equal to 1000 updates the job text and switches
		// the exit result to 1000.
		if(data!=null&&requestCode==1000&&resultCode==1000){//岗位提交回调
			number = 1000;
			post.setText(data.getStringExtra("postname"));
		}
	}
	public void dialog(String str){
		final AlertDialogBase  alertDialogBase = new AlertDialogBase(RedactPeopleActivity.this, 0.8, -1);
		alertDialogBase.setMessage(str);
		alertDialogBase.setTitle("提示");
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				// Confirming sets result 1000 before closing, so the caller sees the save.
				number = 1000;
				setResult(number);
				finish();
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * getPic is called three times for the same file, for the drawable, its width and its height;
	 * the bounds are needed for setCompoundDrawables to draw it.
	 */
	public void changeiamge(String name, TextView view) {
		BitmapDrawable bitmapDrawable_add = new BitmapDrawable(ChangeColorUtil .getPic(name + ".png"));
		int width = ChangeColorUtil.getPic(name + ".png").getWidth();
		int height = ChangeColorUtil.getPic(name + ".png").getHeight();
		bitmapDrawable_add.setBounds(0, 0, width, height);
		// 设置显示位置
		view.setCompoundDrawables(bitmapDrawable_add, null, null, null);
	}
	
}
