/*
 * Shows a scrollable calendar of all twelve months of the current year for a group, so the user
 * can pick a date and go on to grading. onCreate builds one day grid per month and requests the
 * group's performance records. firstpage takes the returned strings and creates the ListAdapter,
 * scrolled to the current month. Confirm opens SubmitgradeActivity with the selected date. When
 * that screen returns 1000, the result code changes to 1000, its returned time is kept as a
 * fallback, and the records are requested again.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.ListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.asyn.GetPerformRecordListAsyn;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.Bean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WorldWriteableFiles")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CalendarActivity extends Activity implements View.OnClickListener {
	Button leftBtn, rightBtn;
	TextView title_text;
	// 当前选中绩效的时间
	String date = "";
	Calendar calendar;
	/**
	 * Twelve entries for months 1 to 12 of the current year; the adapter treats each as one list
	 * row.
	 */
	List<Bean> list = new ArrayList<Bean>();
	/**
	 * Weekday of the first day of each month, in the same order as list.
	 */
	List<Integer> list_int = new ArrayList<Integer>();
	String type = "";
	// 当前日期
	int year, month, day;
	String nowtime = "";
	String nowtimetwo = "";
	/**
	 * Reused for each month while building; each finished month is added to list_bean.
	 */
	List<Bean> liststring;// 一个月的集合
	List<List<Bean>> list_bean = new ArrayList<List<Bean>>();
	List<String> liststringtwo = new ArrayList<String>();
	List<Bean> listbeantwo = new ArrayList<Bean>();
	ListView listview;
	RelativeLayout title_bar_layout;
	ChangeColorUtil changeColorUtil;
	/**
	 * Date returned by SubmitgradeActivity, used when no date is chosen in the adapter.
	 */
	String time = "";
	/**
	 * Result code given to the caller: 2000 until a grade submission comes back with 1000.
	 */
	int number = 2000;
	MyApplication application;
	RequestQueue mQueue;
	/**
	 * Concatenation of all record strings, rebuilt on every firstpage call.
	 */
	StringBuffer ab = new StringBuffer(); 
	ListAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceyicefragment);
		application =(MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColer();
		SharedPreferences.Editor editor = getSharedPreferences("rili", MODE_PRIVATE).edit();
		editor.putString("code", "100");
		editor.commit();
		new GetPerformRecordListAsyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"));
		
		calendar = Calendar.getInstance();
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		// Calendar.MONTH counts from zero, hence the +1; March yields month 2 and is shown as 3.
		nowtime = year + "年" + (month + 1) + "月" + day;
		nowtimetwo = year + "-" + (month + 1) + "-" + day;
		leftBtn = (Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(CalendarActivity.this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("选择日期");
		rightBtn = (Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("确定");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(CalendarActivity.this);
		for (int i = 0; i < 12; i++) {
			Bean bean = new Bean();
			bean.setYear(year);
			bean.setMonth(i + 1);
			list.add(bean);
		}
		for (int i = 0; i < list.size(); i++) {
			liststring = new ArrayList<Bean>();
			calendar.set(Calendar.YEAR, list.get(i).getYear());
			calendar.set(Calendar.MONTH, list.get(i).getMonth() - 1);
			// 该月的天数(最大天数)
			int daysCountOfMonth = calendar
					.getActualMaximum(Calendar.DAY_OF_MONTH);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so a month starting on
			// Wednesday (4) gets 3 blank cells first.
			calendar.set(Calendar.DATE, 1);

			// 该月第一天所在的星期
			int dayOfweek = calendar.get(Calendar.DAY_OF_WEEK);
			list_int.add(dayOfweek);
			for (int s = 0; s < dayOfweek - 1; s++) {
				Bean beantwo = new Bean();
				beantwo.setOne("");
				beantwo.setType("");
				liststring.add(beantwo);

			}

			for (int j = 0; j < daysCountOfMonth; j++) {
				Bean beanone = new Bean();
				beanone.setOne((j + 1) + "");
				// Type "0" marks a real day, while padding cells have an empty type.
				beanone.setType("0");
				liststring.add(beanone);
			}
			list_bean.add(liststring);

		}
	}

	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(CalendarActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			 Intent intent_grade = new Intent(CalendarActivity.this,SubmitgradeActivity.class);
			 intent_grade.putExtra("group_id", getIntent().getStringExtra("group_id"));
			 intent_grade.putExtra("title", title_text.getText());
			 // Falls back to time when the records have not arrived yet or no date was selected.
			 if(adapter == null || TextUtils.isEmpty(adapter.getDate())){
				  intent_grade.putExtra("time",time);
			 }else{
				 intent_grade.putExtra("time",adapter.getDate());
			 }
			 startActivityForResult(intent_grade, 1000);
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
		return false;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a 1000 result from the grading screen counts; it changes the result code and
		// reloads the records so the adapter is rebuilt.
		if(requestCode ==1000  && resultCode ==1000){
			number = 1000; 
			time = data.getStringExtra("time");
          new GetPerformRecordListAsyn(this).postHttp(mQueue, getIntent().getStringExtra("group_id"));
		}
	}
	/**
	 * Receives the record strings and rebuilds the adapter with the current number and month
	 * grids.
	 */
	public void firstpage(List<String> str){
			liststringtwo = str;
			ab.setLength(0);
			for (int i = 0; i < liststringtwo.size(); i++) {
				ab.append(liststringtwo.get(i));

			}
		listview = (ListView) findViewById(com.calranix.R.id.pop_timelistview);
		adapter = new ListAdapter(CalendarActivity.this, list,
				getIntent().getStringExtra("group_id"),title_text.getText().toString(),number,nowtime,
				list_bean, date, list_int, liststringtwo,ab.toString(),nowtimetwo);
		listview.setAdapter(adapter);

		// Rows follow list order, so the zero-based current month is also the row index to scroll
		// to.
		listview.setSelectionFromTop(month, 0); 
	
	}
	
}
