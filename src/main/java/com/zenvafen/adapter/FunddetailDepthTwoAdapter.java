/*
 * Binds FunddepthbaseModel records to rows showing eight return periods, from this year back to
 * the last three years. Each row view is inflated once, and its eight TextViews are cached in a
 * ViewHolder kept in the view tag. getView formats every row except the one at position 2 through
 * show, as a two-decimal percentage. The row at position 2 goes through get and is shown as the
 * raw text without a percent sign.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.FunddepthbaseModel;

import java.text.DecimalFormat;
import java.util.List;

public class FunddetailDepthTwoAdapter extends BaseAdapter{

	Context context;
	List<FunddepthbaseModel> list;
	
	public FunddetailDepthTwoAdapter(Context context, List<FunddepthbaseModel> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// The list must not be null, since its size is read without a check.
		return list.size();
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
		if(convertView == null ){
			convertView = LayoutInflater.from( context).inflate( R.layout.activity_groupanalyze_analyze_evalute, null);
			holder = new ViewHolder();
			holder.tv_this_year = (TextView) convertView.findViewById(com.calranix.R.id.tv_stylechange_season);
			holder.tv_last_week = (TextView) convertView.findViewById(com.calranix.R.id.tv_ls300_season);
			holder.tv_last_one_month = (TextView) convertView.findViewById(com.calranix.R.id.tv_ranking_season);
			holder.tv_last_three_month = (TextView) convertView.findViewById(com.calranix.R.id.tv_this_year);
			holder.tv_last_half_year = (TextView) convertView.findViewById(com.calranix.R.id.tv_last_week);
			holder.tv_last_one_year = (TextView) convertView.findViewById(com.calranix.R.id.tv_last_one_month);
			holder.tv_last_two_year = (TextView) convertView.findViewById(com.calranix.R.id.tv_last_three_month);
			holder.tv_last_three_year = (TextView) convertView.findViewById(com.calranix.R.id.tv_last_half_year);
			convertView.setTag(holder);
		}else holder = (ViewHolder) convertView.getTag();
		FunddepthbaseModel model = list.get(position);
		// Position 2 is the only row printed as plain text. All other positions, whatever the list
		// size, get two decimals and a trailing "%". For example, a value "1.5" shows as "1.50%"
		// here but as "1.5" at position 2.
		if( position != 2 ){
			holder.tv_this_year.setText(show(model.getThis_year())+"%");
			holder.tv_last_week.setText(show(model.getLast_week())+"%");
			holder.tv_last_one_month.setText(show(model.getLast_one_month())+"%");
			holder.tv_last_three_month.setText(show(model.getLast_three_month())+"%");
			holder.tv_last_half_year.setText(show(model.getLast_half_year())+"%");
			holder.tv_last_one_year.setText(show(model.getLast_one_year())+"%");
			holder.tv_last_two_year.setText(show(model.getLast_two_year())+"%");
			holder.tv_last_three_year.setText(show(model.getLast_three_year())+"%");
		}else{
			holder.tv_this_year.setText(get(model.getThis_year()));
			holder.tv_last_week.setText(get(model.getLast_week()));
			holder.tv_last_one_month.setText(get(model.getLast_one_month()));
			holder.tv_last_three_month.setText(get(model.getLast_three_month()));
			holder.tv_last_half_year.setText(get(model.getLast_half_year()));
			holder.tv_last_one_year.setText(get(model.getLast_one_year()));
			holder.tv_last_two_year.setText(get(model.getLast_two_year()));
			holder.tv_last_three_year.setText(get(model.getLast_three_year()));
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tv_this_year;
		TextView tv_last_week;
		TextView tv_last_one_month;
		TextView tv_last_three_month;
		TextView tv_last_half_year;
		TextView tv_last_one_year;
		TextView tv_last_two_year;
		TextView tv_last_three_year;
	}
	public String show(String string){
		// Null, empty and the literal text "null" all count as missing and show as "0.00".
		if(!TextUtils.isEmpty(string)&&!"null".equals(string)){
			// Parsing goes through Float, so any other non-numeric string throws
			// NumberFormatException out of getView.
			Float scale = Float.parseFloat(string);
			// The pattern keeps at least one integer digit and exactly two decimals: "3.14159"
			// becomes "3.14", "0.5" becomes "0.50" and "-12" becomes "-12.00".
			DecimalFormat fnum = new DecimalFormat("##0.00");
			string = fnum.format(scale);
		}else string="0.00";
		return string;
	}
	/**
	 * Returns the value unchanged unless it is null, empty or the text "null", in which case it
	 * returns "0". No formatting or percent sign is applied.
	 */
	public String get(String string){
		return (TextUtils.isEmpty(string)||"null".equals(string))?"0":string;
	}
}
