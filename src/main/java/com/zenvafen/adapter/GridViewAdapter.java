/*
 * Renders a month of calendar day cells in a grid, one Bean per cell, with the day number taken
 * from the bean's getOne value. Each cell's date is built from the year and month fields plus the
 * day. The cell is coloured by comparing that date with nowtimetwo through compare_date, by
 * whether the date string appears in sb, and by the bean's type. A shared condition flag and a
 * value read from shared preferences decide whether the cell matching nowtime gets a final
 * highlight.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.Bean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint({ "SimpleDateFormat", "WorldWriteableFiles" })
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GridViewAdapter extends BaseAdapter {
	List<String> liststringtwo = new ArrayList<String>();
	List<Bean> listtwo = new ArrayList<Bean>();
	List<Bean> list;
	Context context;
	String sb = "";
	String year = "";
	String month = "";
	String type;
	String nowtime;
	String nowtimetwo = "";
	String time;
	ChangeColorUtil changeColorUtil;
	// Starts true and is set to false, never back to true, once any type "1" cell not after
	// nowtimetwo is drawn. From then on, the nowtime highlight no longer applies to any cell this
	// adapter draws.
	boolean condition = true;

	public GridViewAdapter(Context context, List<Bean> list, String nowtime,
			String time, String sb, String year, String month, String nowtimetwo) {
		super();
		this.context = context;
		this.list = list;
		this.nowtime = nowtime;
		this.time = time;
		this.sb = sb;
		this.year = year;
		this.month = month;
		this.nowtimetwo = nowtimetwo;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rili_listview, null);
			holder = new ViewHolder();
			holder.one = (TextView) convertView.findViewById( com.calranix.R.id.second);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Bean model = list.get(position);
		if (month.equals("1") || month.equals("2") || month.equals("3")
				|| month.equals("4") || month.equals("5") || month.equals("6")
				|| month.equals("7") || month.equals("8") || month.equals("9")) {
			// Single-digit months are zero-padded in the field itself, so "5" becomes "05" and the
			// built dates match yyyy-MM-dd. The padded value no longer matches these checks, so
			// later calls do not pad it again.
			month = "0" + month;
		}
		// A blank cell has its background and text cleared.
		if (TextUtils.isEmpty(model.getOne())) {
			holder.one.setBackground(null);
			holder.one.setText("");

		} else {
			// Days other than "1" to "9" take this branch. Here sb is searched for the day without
			// a leading zero, whereas the else branch searches with one.
			if (!model.getOne().equals("1") && !model.getOne().equals("2")
					&& !model.getOne().equals("3") && !model.getOne().equals("4")
					&& !model.getOne().equals("5") && !model.getOne().equals("6")
					&& !model.getOne().equals("7") && !model.getOne().equals("8")
					&& !model.getOne().equals("9")) {
				// A result of 1 means the cell's date is later than nowtimetwo, and the cell only
				// gets a text colour. An equal or earlier date, or one that fails to parse, falls
				// to the else part, where type "1" also gets a filled background.
				if (compare_date(
						year + "-" + month + "-" + "0" + model.getOne(),
						nowtimetwo) == 1) {
					holder.one.setTextColor(context.getResources().getColor(R.id.join_team_data_tv));
				} else {
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
					if (model.getType().equals("1")) {
						condition = false;
						ChangeColorUtil.BitmapDra(holder.one,
								changeColorUtil.color(), 200);
						holder.one.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
					} else {
						holder.one.setBackground(null);
						holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
					}
				}
				// A date listed in sb is restyled through BitmapDraS after the colouring above, so
				// its text colour replaces the one set there.
				if (sb.contains(year + "-" + month + "-" + model.getOne())) {
					ChangeColorUtil.BitmapDraS(holder.one, Color.parseColor("#ffffff"),
							200, 1, changeColorUtil.color());
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
				}
				// When such a date is also of type "1", BitmapDra runs last, so the fill style
				// wins over the sb style.
				if (sb.contains(year + "-" + month + "-" + model.getOne())
						&& model.getType().equals("1")) {
					ChangeColorUtil.BitmapDra(holder.one,
							changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
				}
			} else {
				if (compare_date(year + "-" + month + "-" + "0" + model.getOne(), nowtimetwo) == 1) {
					holder.one.setTextColor(context.getResources().getColor(R.id.join_team_data_tv));
				} else {
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
					if (model.getType().equals("1")) {
						condition = false;
						ChangeColorUtil.BitmapDra(holder.one,
								changeColorUtil.color(), 200);
						holder.one.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
					} else {
						holder.one.setBackground(null);
						holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
					}
				}

				if (sb.contains(year + "-" + month + "-" + "0"
						+ model.getOne())) {
					ChangeColorUtil.BitmapDraS(holder.one, Color.parseColor("#ffffff"),
							200, 1, changeColorUtil.color());
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
				}
				if (sb.contains(year + "-" + month + "-" + "0"
						+ model.getOne()) && model.getType().equals("1")) {
					ChangeColorUtil.BitmapDra(holder.one,
							changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
				}
			}

			// The "code" value in the private preferences file "rili" is read for every non-blank
			// cell. A missing key gives the empty string, which keeps the highlight off.
			SharedPreferences prefs = context.getSharedPreferences( "rili",
					Context.MODE_PRIVATE ); 
			String str = prefs.getString( "code", "" ); 
			
			
			// 当前最新装载日期的颜色
			if (condition && str.equals("100")) {
				// Highlights the cell whose time prefix plus day text equals nowtime. It only runs
				// while condition is still true and the stored code is "100".
				if (nowtime.equals(time + model.getOne())) {
					ChangeColorUtil.BitmapDra(holder.one,
							changeColorUtil.color(), 200);
					holder.one.setTextColor(context.getResources().getColor(R.id.tv_years_yield));
				}
			}
			holder.one.setText(model.getOne() + "");
		}
		return convertView;
	}

	class ViewHolder {

		TextView one;

	}

	// Parses both strings as yyyy-MM-dd and returns 1 if the first is later, -1 if it is earlier
	// and 0 if they are equal. A parse failure is printed and also returns 0, so it is treated
	// like an equal date.
	@SuppressLint("SimpleDateFormat")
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
