/*
 * Adds a member to a group by phone number. The typed number is mirrored into a result row;
 * tapping that row first looks it up in the application's phone list and, if found, shows it as a
 * phone contact. Otherwise, or when that contact row is tapped, the number is checked against the
 * existing members passed in as "list": a duplicate gets a warning dialog, a new number a confirm
 * dialog. Confirming posts the number with the intent's job id to NewAddGroupMemberasyn for the
 * intent's group.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.example.sortlistview.SortModel;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.NewAddGroupMemberasyn;
import com.zenvafen.util.AlertDialogBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPhoneActivity extends Activity implements View.OnClickListener{
	MyApplication myApplication;
	EditText enter_phone_et;//输入手机号码
	TextView getinfor_tv,close_tv,get_pohone_number;//显示输入的号码，关闭页面，显示手机联系人
	ImageView clear_iv;
	RelativeLayout get_phone_rl;
	RequestQueue mQueue;
	/**
	 * Existing members from the "list" extra; their getMemno values are what new numbers are
	 * compared against.
	 */
	List<SortModel> listmodel = new ArrayList<SortModel>();
	/**
	 * isFlag true means the typed number was not found in the phone list; one and two mark a
	 * duplicate for the two add paths and are reset to true after each use.
	 */
	boolean isFlag = true;
	boolean one = true;
	boolean two = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seven);
		myApplication = (MyApplication) getApplicationContext();
		mQueue = myApplication.getRequestQueue();
		myApplication.addActivity(this);
		
		listmodel = (List<SortModel>) getIntent().getSerializableExtra("list");
		initView();
	}
	@SuppressLint("NewApi")
	private void initView() {
	
		get_pohone_number = (TextView) findViewById(com.calranix.R.id.about_rl);
		get_pohone_number.setOnClickListener(this);
		getinfor_tv = (TextView) findViewById(com.calranix.R.id.banben_rl);
		enter_phone_et = (EditText) findViewById(com.calranix.R.id.czsjh_pic);
	
		enter_phone_et.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// These views are looked up later in initView, but this only runs on later edits,
				// by which time they are set. Empty text hides the clear icon and result row; any
				// text shows both and copies the text into the row.
				if(enter_phone_et.getText().toString().length() <= 0){
					clear_iv.setVisibility(View.GONE);
					get_phone_rl.setVisibility(View.GONE);
				}else {
					clear_iv.setVisibility(View.VISIBLE);
					get_phone_rl.setVisibility(View.VISIBLE);
					getinfor_tv.setText(enter_phone_et.getText().toString());
				}
			}
		});
	
		clear_iv = (ImageView) findViewById(com.calranix.R.id.czsjh);
		clear_iv.setOnClickListener(this);
		close_tv = (TextView) findViewById(com.calranix.R.id.getinfor_tv);
		close_tv.setOnClickListener(this);
		get_phone_rl = (RelativeLayout) findViewById(com.calranix.R.id.get_pohone_number);
		get_phone_rl.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.czsjh://手机号码清除
			enter_phone_et.setText("");
			clear_iv.setVisibility(View.GONE);
			get_phone_rl.setVisibility(View.GONE);
			break;
		case com.calranix.R.id.getinfor_tv://关闭
			finish();
			break;
		case com.calranix.R.id.get_pohone_number://搜索手机号码结果
			// Stops at the first matching phone entry; with an empty phone list the loop does not
			// run and isFlag keeps its value from the previous tap.
			for(int i=0;i<myApplication.list_phone.size();i++){
				if(enter_phone_et.getText().toString().equals(myApplication.list_phone.get(i).toString())){//如果电话号码是系统通讯录的号码的话，则显示手机联系人
					get_pohone_number.setVisibility(View.VISIBLE);
					get_pohone_number.setText("手机联系人:"+myApplication.list_phone.get(i).toString());
					isFlag = false;
					break;
				}else {
					isFlag = true;
				}
			}
			if(isFlag){//则是手机号码
				//先判断编辑手机是否重号
				get_pohone_number.setVisibility(View.GONE);
				// Scans every member without stopping; any match sets one to false.
				for(int i = 0;i < listmodel.size(); i++){
					if(enter_phone_et.getText().toString().equals(listmodel.get(i).getMemno())){
						one = false;
					}
				}
				if(!one){
					// Reset so the next check starts from "no duplicate".
					one = true;
					dialogs("同一号码不可重复添加","提示");
				}else {
					dialog(enter_phone_et.getText().toString(),"是否确定添加此手机号");
				}
			}
			break;
			case com.calranix.R.id.about_rl://手机联系人
				//判断是否重号
				for(int i = 0;i < listmodel.size(); i++){
					if(enter_phone_et.getText().toString().equals(listmodel.get(i).getMemno())){
						two = false;
					}
				}
				if(!two){
					two = true;
					dialogs("同一号码不可重复添加","提示");
				}else {
					dialog(enter_phone_et.getText().toString(),"是否确定添加该手机联系人");
				}
					break;
		default:
			break;
		}
	}
	public void dialog(final String str,String title){
		final AlertDialogBase  alertDialogBase = new AlertDialogBase(SearchPhoneActivity.this, 0.8, -1);
		alertDialogBase.setMessage(str);
		alertDialogBase.setTitle(title);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				List<HashMap<String, String>> listmap = new ArrayList<HashMap<String, String>>();
				HashMap<String, String> hashMap = new HashMap<String, String>();
				// The value sent joins the number and job id with a comma, e.g. "123" with job "7"
				// gives "123,7"; the request carries just this one map.
				hashMap.put("memno", str+","+getIntent().getStringExtra("job_id"));
				listmap.add(hashMap);
				new NewAddGroupMemberasyn(SearchPhoneActivity.this).postHttp(mQueue, getIntent().getStringExtra("group_id"), listmap);
				alertDialogBase.dismiss();
			}
		});
		alertDialogBase.setCancle("取消");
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
	
	public void dialogs(String str,String title){
		final AlertDialogBase  alertDialogBase = new AlertDialogBase(SearchPhoneActivity.this, 0.8, -1);
		alertDialogBase.setMessage(str);
		alertDialogBase.setTitle(title);
		alertDialogBase.setOK("确定");
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {
			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				
			}
		});
		
		alertDialogBase.setCancelable(false);
		alertDialogBase.show();
	}
	/**
	 * Closes the screen and does nothing else.
	 */
	public void submit(){
		finish();
	}
}
