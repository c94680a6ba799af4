/*
 * Binds a calendar of months: each row shows a "year年month月" header and a grid whose cells come
 * from the matching inner list of list_bean. Tapping a cell maps its grid index to a day of the
 * month using the leading offset in list_int. The tap is accepted only if that date is not after
 * nowtimetwo; an accepted tap moves the single selected marker (type "1") to that cell across all
 * months and records the date for the getters. Every tap also writes code 1000 to the "rili"
 * preferences and sets type to 1000 before refreshing both the grid and the month list.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MyGridView;
import com.galrero.bean.Bean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 各种数据填充
 */
@SuppressLint("SimpleDateFormat")
public class ListAdapter extends BaseAdapter {
	Context context;
	List<Bean> list;//年月
	String group_id;
	String title;
	boolean flag;
	updataList lists;
	/**
	 * 一行的数据
	 */
	List<Bean> liststring;
	/**
	 * 一行的数据的GridViewAdapter的填充器
	 */
	GridViewAdapter adapter;
	/**
	 * Starts from the constructor argument and becomes 1000 after any cell tap; read back through
	 * getType.
	 */
	int type;
	String nowtime;
	String nowtimetwo;
	// 上次选中的格子下标
	int number = -1;
	// 上次选中的格子所在的月份下标
	int numberGroup = -1;
	/**
	 * 总的数据
	 */
	List<List<Bean>> list_bean = new ArrayList<>();
	//前面多余的下标
	List<Integer> list_int = new ArrayList<Integer>();
	List<String> liststringtwo = new ArrayList<String>();
	ChangeColorUtil changeColorUtil;
	String sb = "";
	// 时间
	String date;
	/**
	 * year, month and day stay null until the first accepted tap that lands on a positive day,
	 * while date starts as the constructor value.
	 */
	String year;
	String month;
	String day;
	String monthttwo = "";
	Calendar calendar;
	public String getDate() {
		return date;
	}
	public String getYear() {
		return year;
	}
	public String getMonth() {
		return month;
	}
	public String getDay() {
		return day;
	}
	
	public ListAdapter(Context context, List<Bean> list, String group_id,
			String title, int type, String nowtime,
			List<List<Bean>> list_bean, String date, List<Integer> list_int,
			 List<String> liststringtwo, String sb,String nowtimetwo) {
		this.context = context;
		this.list = list;
		this.group_id = group_id;
		this.title = title;
		this.type = type;
		this.nowtime = nowtime;
		this.list_bean = list_bean;
		this.date = date;
		this.list_int = list_int;
		this.liststringtwo = liststringtwo;
		this.sb = sb;
		this.nowtimetwo = nowtimetwo;
		calendar = Calendar.getInstance();
		changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * month 日历月份<br>
	 * gridview 多少天的数据<br>
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.ringhthhj, null);
			holder = new ViewHolder();
			
			holder.month = (TextView) convertView
					.findViewById(com.calranix.R.id.suo);
			holder.gridview = (MyGridView) convertView
					.findViewById(R.dimen.content_txt_smallest);
			holder.monthtwo = (TextView) convertView
					.findViewById(com.calranix.R.id.tatal_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.month.setTextColor(changeColorUtil.color());
		holder.month.setText(list.get(position).getYear() + "年"
				+ list.get(position).getMonth() + "月");

		// A new grid adapter is built on every bind from the month's cell list, so after a tap the
		// rebinding triggered below shows the updated type values.
		adapter = new GridViewAdapter(context, list_bean.get(position),
				nowtime, holder.month.getText().toString(),
				sb, list.get(position).getYear()+"",list.get(position).getMonth()+"",nowtimetwo);
		holder.gridview.setAdapter(adapter);
		holder.gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position2,
					long arg3) {
				// The preference write and type = 1000 happen on every tap, even when the cell is
				// then rejected as being after nowtimetwo.
				SharedPreferences pref = context.getSharedPreferences("rili", Context.MODE_PRIVATE);
				SharedPreferences.Editor edit = pref.edit();
				edit.putString("code", "1000");
				edit.commit();
				ListAdapter.this.type = 1000;
				// The day is position2 - list_int.get(position) + 2. With an offset of 3, index 1
				// gives day 0 and index 2 gives day 1, so leading padding cells yield zero or
				// negative days. compare_date returns -1 when the built date is on or before
				// nowtimetwo, and only that case proceeds.
				if (compare_date(
						list.get(position).getYear() + "-"
								+ list.get(position).getMonth() + "-"
								+ (position2 - list_int.get(position) + 2),
						nowtimetwo) == -1) {
					// Cells whose getOne is empty are not selectable, although a positive day
					// below is still recorded for them.
					if(!TextUtils.isEmpty(list_bean.get(position).get(position2).getOne())){
						// number holds the cell index and numberGroup the month. A different cell
						// clears type to "0" in every month before marking the chosen cell "1".
						if (number != position2 || numberGroup != position) {
							for (int i = 0; i < list_bean.size(); i++) {
								for (int ii = 0; ii < list_bean.get(i).size(); ii++) {
									list_bean.get(i).get(ii).setType("0");
								}
							}
							list_bean.get(position).get(position2)
									.setType("1");
						} else {
							list_bean.get(position).get(position2)
									.setType("1");
						}
						// Remembering the last selected cell lets a repeat tap on it skip the full
						// clearing pass.
						number = position2;
						numberGroup = position;
					}
					// Only positive days are stored, so padding cells never overwrite date, year,
					// month or day.
					if (position2 - list_int.get(position) + 2 > 0) {
						date = list.get(position).getYear()
								+ "-"
								+ list.get(position).getMonth()
								+ "-"
								+ (position2 - list_int.get(position) + 2);
						year = list.get(position).getYear()+"";
						month = list.get(position).getMonth()+"";
						day = (position2 - list_int.get(position) + 2)+"";
					}
				}
					adapter.notifyDataSetChanged();
					ListAdapter.this.notifyDataSetChanged();
				
			}
		});
		return convertView;
	}
	class ViewHolder {
		TextView month;
		MyGridView gridview;
		TextView monthtwo;
	}

	public int getType() {
		return type;
	}
	
	 /** 
     * 比较两个日期的大小，日期格式为yyyy-MM-dd 
     * @param DATE1 前面的时间 
     * @param DATE2 后面的时间 
     * @return DATE1>DATE2返回1，DATE1<=DATE2返回-1，输入的日期格式不对返回0 
     * 返回-1表示已经过了 
     */  
	public static int compare_date(String DATE1, String DATE2) {
        // Parsing is lenient by default, so non-padded fields such as a month of 5 still parse,
        // and a day of 0 rolls back to the previous month's last day instead of failing.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dt1 = df.parse(DATE1);
            Date dt2 = df.parse(DATE2);
            if (dt1.getTime() > dt2.getTime()) {
                return 1;
            } else if (dt1.getTime() <= dt2.getTime()) {
                return -1;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return 0;
    }
	
	/**
	 * Callback used by setOnClickListener below, which passes its stored position and TextView
	 * with tag "1".
	 */
	public interface updataList {
		void updataAdapter(int position, TextView textView, String tag);
	}
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		TextView textView;

		public setOnClickListener(Context context, int position,
				TextView textView) {
			this.context = context;
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			lists.updataAdapter(position, textView, "1");
		}
	}
}
