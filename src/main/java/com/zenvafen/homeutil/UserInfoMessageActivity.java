/*
 * Lets the user view and edit a member profile. onCreate binds the form fields, themes the screen
 * and starts GetMemInfoasyn with this activity, and getInfo is the public method that fills the
 * form from a loaded GetMemInfoModel. Sex is picked from a bottom popup list and the two dates
 * through a DatePickerDialog; each writes into a TextView that the submit path reads back. On
 * submit, isFlag checks the required fields, then SaveMemberasyn sends the whole form, and success
 * ends the screen with result code 1000.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.adapter.StringAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetMemInfoasyn;
import com.zenvafen.asyn.SaveMemberasyn;
import com.zenvafen.model.GetMemInfoModel;
import com.zenvafen.model.getTeacherTypeListBean;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoMessageActivity extends Activity implements View.OnClickListener {
	private Button userupd_submit_message_btn;// 提交按钮
	private EditText my_message_nick, my_message_name, my_message_city, my_message_home,
			my_message_gw, my_message_email, my_message_qq;// 各种输入框
	private TextView my_message_sex, my_message_birthday,my_message_time;// 选择

	MyApplication application;
	private RelativeLayout title_bar_layout;
	protected MyPopupWindow m_picDownPop;
	Button buttonleft;
	TextView title;
	/**
	 * Shared by both date dialogs, and each pick overwrites it, so a dialog opens at the last date
	 * picked on either field rather than at today.
	 */
	Calendar cd;
	ChangeColorUtil changeColorUtil;
	String[] array={"男","女"};
	View contentView;
	MyPopupWindow myPopupWindow2;
	/**
	 * Emptied and refilled by showSexPopup on each call; the item click reads it by position, so
	 * its order must match the adapter rows.
	 */
	List<getTeacherTypeListBean> list=new ArrayList<>();
	ListView listview;
	getTeacherTypeListBean bean;
	String sex;
	TextView textview_quxiao,textview_wancheng;
	/**
	 * Created for this activity alone, stopped in onDestroy and passed to both request classes.
	 */
	RequestQueue mQueue;
	/**
	 * Pixel width of the display, used to make the sex popup span the full screen.
	 */
	int screenWidth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wechatbuy);
		
		// Starts at the current date, which is what the first date dialog shows.
		cd = Calendar.getInstance();
		mQueue = Volley.newRequestQueue(this);
		application = (MyApplication) getApplicationContext();
		application.addActivity(this);
		
		changeColorUtil = new ChangeColorUtil(this);
		
		my_message_nick = (EditText) findViewById(com.calranix.R.id.my_message_sex);
		my_message_name = (EditText) findViewById(com.calranix.R.id.my_message_birthday);
		my_message_city = (EditText) findViewById(com.calranix.R.id.my_message_gw);
		my_message_home = (EditText) findViewById(com.calranix.R.id.my_message_time);
		my_message_gw = (EditText) findViewById(com.calranix.R.id.my_message_email);
		my_message_email = (EditText) findViewById(com.calranix.R.id.root);
		my_message_qq = (EditText) findViewById(com.calranix.R.id.bac_rl);

		my_message_sex = (TextView) findViewById(com.calranix.R.id.my_message_city);
		my_message_birthday = (TextView) findViewById(com.calranix.R.id.my_message_home);
		my_message_time = (TextView) findViewById(com.calranix.R.id.my_message_qq);
		
		title  = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title.setText("完善信息");
		
		buttonleft=(Button)findViewById(com.calranix.R.id.tv_zuoyename);
		buttonleft.setOnClickListener(this);
		my_message_sex.setOnClickListener(this);
		my_message_birthday.setOnClickListener(this);
		my_message_time.setOnClickListener(this);

		userupd_submit_message_btn = (Button) findViewById(com.calranix.R.id.lily_one);
		userupd_submit_message_btn.setOnClickListener(this);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth= dm.widthPixels;
		
		
		// changeColor styles userupd_submit_message_btn, so it must run after that button is
		// looked up above.
		changeColor();
		// Issued last, once every field it may fill has been bound.
		new GetMemInfoasyn(this).postHttp(mQueue);
	}
	/**
	 * 切換主題風格
	 */
	public void changeColor() {
		title_bar_layout  = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
		ChangeColorUtil.BitmapDra(userupd_submit_message_btn, changeColorUtil.color(), 30);
	}
	// 判断是否为空
	public boolean isFlag() {
		boolean flag = false;
		if ("".equals(my_message_nick.getText().toString().trim())) {
			Toast.makeText(this, "请输入昵称", Toast.LENGTH_SHORT).show();
		} else if ("".equals(my_message_name.getText().toString().trim())) {
			Toast.makeText(this, "请输入名字", Toast.LENGTH_SHORT).show();

		} else  if ("".equals(my_message_sex.getText().toString().trim())) {
			Toast.makeText(this, "请选择性别", Toast.LENGTH_SHORT).show();

		}  else if ("".equals(my_message_email.getText().toString().trim())) {
			Toast.makeText(this, "请输入邮箱", Toast.LENGTH_SHORT).show();

		}  else {
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			finish();
			break;
		case com.calranix.R.id.line11:
			if (m_picDownPop != null) {
			m_picDownPop.dismiss();
			}
			m_picDownPop.showAsLocation(Gravity.BOTTOM, 0, 0);
			break;
		// These case ids are the ones the three choice TextViews were looked up with in onCreate,
		// so each case opens the picker for its own view.
		case com.calranix.R.id.my_message_city:
			
			showSexPopup();
			break;
		case com.calranix.R.id.my_message_home:
			showTimeDia(my_message_birthday);
			break;
		case com.calranix.R.id.my_message_qq:
			showTimeDia(my_message_time);
			break;
		case com.calranix.R.id.lily_one:
			// The sex code is rebuilt from the shown label and overrides any value showSexPopup() stored:
			// "男" gives "1", anything else "2". isFlag has already ruled out an empty label.
			if (isFlag()) {
				if ("男".equals(my_message_sex.getText().toString())) {
					sex = "1";

				} else {
					sex = "2";
				}
				// Nick, name and city are trimmed and passed through Uri.encode; the other fields
				// go as typed, untrimmed and unencoded, and the second argument is always an empty
				// string. Values are matched to SaveMemberasyn.postHttp by position, so this order
				// must follow its parameter list.
				new SaveMemberasyn(this).postHttp(mQueue,
						Uri.encode(my_message_nick.getText().toString().trim()), "",
						Uri.encode(my_message_name.getText().toString().trim()), sex,
						my_message_email.getText().toString(), my_message_birthday.getText().toString(),
						Uri.encode(my_message_city.getText().toString().trim()), my_message_home.getText().toString(), my_message_gw.getText().toString(),
						my_message_time.getText().toString(), my_message_qq.getText().toString());
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Opens a date picker seeded from cd and writes the chosen date into the given TextView. cd is
	 * set before formatting, so the text and the next dialog's start date agree. Months are
	 * 0-based in both Calendar and the callback: picking 5 March gives monthOfYear 2, and MM
	 * prints 03.
	 */
	public  void showTimeDia(final TextView textView){
		DatePickerDialog dialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				cd.set(year, monthOfYear, dayOfMonth);
				
				textView.setText(DateFormat.format("yyy-MM-dd", cd));


			}
		}, cd.get(Calendar.YEAR), cd.get(Calendar.MONTH), cd
				.get(Calendar.DATE));

		dialog.show();
	}
	@Override
	protected void onDestroy() {
		// Halts the queue's dispatchers before the activity goes away, so requests still queued
		// for this screen do not run.
		mQueue.stop();
		super.onDestroy();
	}
	/**
	 * The result string is not read; only result code 1000 is set before finishing.
	 */
	public void success(String result){
		setResult(1000);
		finish();
		
	}
	/**
	 * Builds a two-row list, "男" with code "1" and "女" with code "2". The list is cleared first,
	 * so repeated calls never duplicate rows. A fresh popup and content view are made on each
	 * call; the cancel and done labels are hidden because tapping a row both sets the value and
	 * dismisses.
	 */
	private void showSexPopup() {
		list.clear();
		for(int i=0;i<2;i++){
			
			
			if(i==0){
				bean=new getTeacherTypeListBean();
				bean.setCodname("男");
				bean.setTeacher_type("1");
			}else{
				bean=new getTeacherTypeListBean();
				bean.setCodname("女");
				bean.setTeacher_type("2");
			}

			list.add(bean);
		}
		
		myPopupWindow2 = new MyPopupWindow(UserInfoMessageActivity.this);
		contentView = LayoutInflater.from(UserInfoMessageActivity.this).inflate(
				R.layout.shichyin, null);
		textview_quxiao=(TextView)contentView.findViewById(com.calranix.R.id.item_comment);
		textview_wancheng=(TextView) contentView.findViewById(com.calranix.R.id.item_name);
		textview_quxiao.setVisibility(View.GONE);
		textview_wancheng.setVisibility(View.GONE);
		listview = (ListView) contentView.findViewById(com.calranix.R.id.pop_timelistview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position indexes list directly: row 0 gives "男"/"1" and row 1 gives "女"/"2".
				my_message_sex.setText(list.get(position).getCodname());
				sex = list.get(position).getTeacher_type();
				myPopupWindow2.dismiss();
			}
		});


		StringAdapter adapter=new StringAdapter(this,list);
		
		listview.setAdapter(adapter);
		
		// The popup is anchored to the submit button's window and shown at its bottom.
		myPopupWindow2.setParentView(userupd_submit_message_btn);
		myPopupWindow2.setDimBackGroud(true);

		myPopupWindow2.setContentView(contentView);

		// The popup is full screen width and 120dp tall, converted to pixels for this display.
		myPopupWindow2.setWindowSize(screenWidth, DensityUtil.dip2px(
				this, 120));
		myPopupWindow2.setAnimationStyle(R.style.AnimationBottomUp);

		myPopupWindow2.setOutsideTouchable(true);
		
		myPopupWindow2.showAsLocation(Gravity.BOTTOM, 0,0);
		
		
		
	}
   /**
    * Copies each model field into its view. Sex "1" shows "男" and "2" shows "女"; any other value
    * leaves the current label unchanged, and so does the stored sex code.
    */
   public void getInfo(GetMemInfoModel getMemInfoModel){
	   
	   my_message_nick.setText(getMemInfoModel.getMemname());
	   my_message_name.setText(getMemInfoModel.getRealname());
	   my_message_city.setText(getMemInfoModel.getLocation());
	   my_message_home.setText(getMemInfoModel.getOrganization());
	   my_message_gw.setText(getMemInfoModel.getJob());
	   my_message_email.setText(getMemInfoModel.getEmail());
	   my_message_qq.setText(getMemInfoModel.getQq());
	   if("1".equals(getMemInfoModel.getSex())){
		   my_message_sex.setText("男");
	   }else if("2".equals(getMemInfoModel.getSex())) {
		   my_message_sex.setText("女");
	   }
	   my_message_birthday.setText(getMemInfoModel.getBirthday());
	   my_message_time.setText(getMemInfoModel.getStartworktime());
   }

}
