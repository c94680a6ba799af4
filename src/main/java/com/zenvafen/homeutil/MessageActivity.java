/*
 * Shows a message-reminder screen. onCreate sets the layout, takes the request queue from the
 * application object and registers the activity with it. It then starts the Messageasyn request in
 * initView and tints the title bar. Two public methods switch the display between an empty-state
 * text and a single reminder row, each hiding the other.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.Messageasyn;
import com.zenvafen.model.MessageModel;
import com.zenvafen.util.ChangeColorUtil;

public class MessageActivity extends Activity implements View.OnClickListener {
	private Button leftBtn;
	private Button rightBtn;
	private TextView title;
	RequestQueue mQueue;
	private TextView zwsj,jjyj_date,jjyj_name;
	private RelativeLayout title_bar_layout,jjyj_rl;
	MyApplication application;
	ChangeColorUtil changeColorUtil;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modul_title);
		changeColorUtil=new ChangeColorUtil(this);
		application=(MyApplication)getApplicationContext();
		mQueue=application.getRequestQueue();
		application.addActivity(this);
		initView();
		changeColor();
		
	}
	public void changeColor()
	{
		title_bar_layout=(RelativeLayout)findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	private void initView() {
		// The request is posted before the views below are found, so getinfor and getinfors depend
		// on initView finishing these lookups.
		new Messageasyn(this).postHttp(mQueue);
		title = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("消息提醒");
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setBackgroundResource(R.drawable.arrow_right);
		leftBtn.setOnClickListener(this);
		rightBtn=(Button)findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setVisibility(View.GONE);
		zwsj=(TextView)findViewById(com.calranix.R.id.mangdian_tv);
		jjyj_rl=(RelativeLayout)findViewById(com.calranix.R.id.fenxi_tv);
		// The row gets this listener, but onClick handles only the back button, so tapping the row
		// does nothing.
		jjyj_rl.setOnClickListener(this);
		jjyj_date=(TextView)findViewById(com.calranix.R.id.progress_relative);
		jjyj_name=(TextView)findViewById(com.calranix.R.id.custom_progress);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;

		default:
			break;
		}

	}
	/**
	 * Empty state: shows the placeholder text and hides the reminder row.
	 */
	public void  getinfors()
	{
		zwsj.setVisibility(View.VISIBLE);
		jjyj_rl.setVisibility(View.GONE);
	}
	/**
	 * Fills the row with the entry's date and warning content and shows it in place of the
	 * placeholder.
	 */
	public void  getinfor(MessageModel messageModel)
	{
		jjyj_date.setText(messageModel.getNewDate());
		jjyj_name.setText(messageModel.getWarnContent());
		jjyj_rl.setVisibility(View.VISIBLE);
		zwsj.setVisibility(View.GONE);
	}
}
