/*
 * Shows a scrolling month-by-month calendar from January 2017 through December of the current
 * year, lets the user pick a day, and returns it to the caller. onCreate builds one Bean per month
 * in list, a matching list of day cells per month in list_bean, and the weekday of each month's
 * first day in list_int. It hands all three to ListAdapter and scrolls to the current month.
 * Confirming checks the adapter's chosen date against today and either warns or returns the date
 * parts with result 1000. The left button and Back return the code held in number instead.
 */
package com.ralnenor.performancemanage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.adapter.ListAdapter;
import com.zenvafen.application.MyApplication;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)public class CalendarTwoActivity extends Activity implements View.OnClickListener {
    int year, month, day;
    TextView title_text;
    Button leftBtn;
    Button rightBtn;
    String date="";
    List<Bean> list=new ArrayList<Bean>();
    List<Integer> list_int=new ArrayList<Integer>();
    ChangeColorUtil changeColorUtil;
    RelativeLayout title_bar_layout;
    ListView listview;
    ListAdapter adapter;
    String type="";
    String nowtime="";
    List<Bean> liststring;
    List<List<Bean>> list_bean=new ArrayList<List<Bean>>();
    List<String> liststringtwo=new ArrayList<String>();
    StringBuffer ab=new StringBuffer();
    List<Bean> listbeantwo=new ArrayList<Bean>();
    String nowtimetwo="";
    /**
     * Number of years after 2017; it sets how many extra months are added and the starting scroll
     * position.
     */
    int numbertime=0;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ceyicefragment);
		application = (MyApplication) getApplicationContext();
		mQueue = application.getRequestQueue();
		application.addActivity(this);
		changeColer();
	    // Stores "100" under "code" in the "rili" preferences; commit writes synchronously before
	    // the calendar is built.
	    SharedPreferences.Editor editor = getSharedPreferences("rili", MODE_PRIVATE).edit();
	    editor.putString("code", "100");
	    editor.commit();
		calendar = Calendar.getInstance();
        final Calendar c = Calendar.getInstance();  
        year = c.get(Calendar.YEAR);      
        month = c.get(Calendar.MONTH);  
        day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, hence the +1; for 5 March 2019 these give "2019年3月5" and
        // "2019-3-5", the second unpadded form being what compare_date later parses.
        nowtime=year+"年"+(month+1)+"月"+day;
        nowtimetwo=year+"-"+(month+1)+"-"+day;
		leftBtn=(Button) findViewById(com.calranix.R.id.tv_zuoyename);
		leftBtn.setOnClickListener(this);
		title_text = (TextView) findViewById(com.calranix.R.id.detail_imagelayout);
		title_text.setText("选择日期");// 标题
		rightBtn=(Button) findViewById(com.calranix.R.id.tv_post_name);
		rightBtn.setText("确定");
		rightBtn.setBackground(null);
		rightBtn.setTextSize(14);
		rightBtn.setVisibility(View.VISIBLE);
		rightBtn.setOnClickListener(this);
		// 2017 always gets its twelve months, even if the current year is earlier.
		for(int i=0;i<12;i++){
			Bean bean=new Bean();
			bean.setYear(2017);
			bean.setMonth(i+1);
			list.add(bean);
		}
		// For a current year of 2019, numbertime is 2, so 2018 and 2019 are appended for 36 months
		// in all; zero or negative adds nothing.
		numbertime=year-2017;
		if(numbertime>0){
			for(int i=1;i<=numbertime;i++){
				for(int j=0;j<12;j++){
					Bean bean=new Bean();
					bean.setYear(i+2017);
					bean.setMonth(j+1);
					list.add(bean);
				}
			}
		}
		// Each month's cell list starts with blank cells so day 1 falls in its weekday column.
		// DAY_OF_WEEK counts Sunday as 1, so the grid is Sunday-first; a month starting on
		// Wednesday (4) gets 3 blanks. Real days follow with type "0".
		for (int i = 0; i < list.size(); i++) {
        	liststring=new ArrayList<Bean>();
        	 calendar.set(Calendar.YEAR, list.get(i).getYear());
             calendar.set(Calendar.MONTH, (list.get(i).getMonth()-1));
             int daysCountOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH); 
             calendar.set(Calendar.DATE, 1);  
             int dayOfweek = calendar.get(Calendar.DAY_OF_WEEK);
             list_int.add(dayOfweek);
             for (int j = 0; j <dayOfweek-1; j++) {
                 Bean xbean=new Bean();
           	    xbean.setOne("");
           	    xbean.setType("");
           	    liststring.add(xbean);
                 }  
          for (int j = 0; j <daysCountOfMonth; j++) {
        	    Bean xbean=new Bean();
        	    xbean.setOne((j+1)+"");
        	    xbean.setType("0");
        	    liststring.add(xbean);
              }  
          list_bean.add(liststring);
        }  
		listview=(ListView) findViewById(com.calranix.R.id.pop_timelistview);
		 adapter=new ListAdapter(this,list,getIntent().getStringExtra("group_id"),title_text.getText().toString(),number,nowtime,list_bean,date,list_int,liststringtwo,ab.toString(),nowtimetwo);
		listview.setAdapter(adapter);
		// Index of the current month in list: for March 2019 it is 2*12+2 = 26.
		listview.setSelectionFromTop(numbertime*12+month, 0);
	}
	public void changeColer() {
		title_bar_layout = (RelativeLayout) findViewById(com.calranix.R.id.tv_m);
		changeColorUtil = new ChangeColorUtil(CalendarTwoActivity.this);
		title_bar_layout.setBackgroundColor(changeColorUtil.color());
	}
	Calendar calendar;
	RequestQueue mQueue;
	MyApplication application;
	/**
	 * Result code for cancelling; it starts at 2000 and becomes 1000 once a launched activity
	 * returns 1000 for request 1000.
	 */
	int number=2000;
	public void onClick(View view) {
		switch (view.getId()) {
		case com.calranix.R.id.tv_zuoyename:
			setResult(number);
			finish();
			break;
		case com.calranix.R.id.tv_post_name:
			// compare_date returns 1 only when the selected date is later than today, so today and
			// earlier dates pass.
			if(compare_date(adapter.getDate(), nowtimetwo)==1){
				Toast.makeText(CalendarTwoActivity.this, "选择日期不能超过当天",Toast.LENGTH_LONG).show();
			}else{
			Intent intent = new Intent();
			intent.putExtra("date", adapter.getDate());
			intent.putExtra("year", adapter.getYear());
			intent.putExtra("month", adapter.getMonth());
			intent.putExtra("day", adapter.getDay());
			setResult(1000, intent);
			finish();
			}
			break;

		default:
			break;
		}
	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back also returns number as the result, matching the left button.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			setResult(number);
			 finish();
		}
		return false;
	}
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == 1000) {
			number = 1000;
		}
	}
	/**
	 * Parses both strings as yyyy-MM-dd and returns 1, -1 or 0 by comparing their times. If either
	 * fails to parse, the stack trace is printed and 0 is returned, so the caller treats the dates
	 * as equal.
	 */
	public static int compare_date(String DATE1, String DATE2) {
	    
	    DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	    try {
	        Date dt1 = df.parse(DATE1);
	        Date dt2 = df.parse(DATE2);
	        if (dt1.getTime() > dt2.getTime()) {
	            return 1;
	        } else if (dt1.getTime() < dt2.getTime()) {
	            return -1;
	        } else {
	            return 0;
	        }
	    } catch (Exception exception) {
	        exception.printStackTrace();
	    }
	    return 0;
	}
}
