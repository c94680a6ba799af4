/*
 * Binds YhcjjModel records to list rows that each show ten text values of a fund holding. The
 * values include market value, profit with its rate, buy and sell amounts, unit net value and the
 * two limit labels. Row views are inflated once, and their ten TextViews are cached in a
 * ViewHolder set as the view tag. Every getView call then rewrites all ten texts from the record
 * at that position, so recycled rows take on the new record's values.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.YhcjjModel;

import java.util.List;

public class FundMangeGroupRightAdapter extends BaseAdapter{

	Context context;
	List<YhcjjModel> list;
	String type;
	
	/**
	 * Only the context and the list are set; the type field keeps its default of null.
	 */
	public FundMangeGroupRightAdapter( Context context, List<YhcjjModel> list){
		super();
		this.context = context;
		this.list = list;
	}
	
	@Override
	public int getCount() {
		// A null list yields zero rows.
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
		if( convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_fundmanage_rightlistview_title_two, null);
			holder = new ViewHolder();
			holder.tv_fund_value = (TextView) convertView.findViewById(com.calranix.R.id.tv_prompt_image);
			holder.tv_fund_profit_and_loss = (TextView) convertView.findViewById(com.calranix.R.id.tv_client_code);
			holder.tv_fund_buy_time = (TextView) convertView.findViewById(com.calranix.R.id.my_layout_total);
			holder.tv_fund_buy_money = (TextView) convertView.findViewById(com.calranix.R.id.left_myoptional_listview);
			holder.tv_fund_add = (TextView) convertView.findViewById(com.calranix.R.id.tv_stability);
			holder.tv_fund_sale_money = (TextView) convertView.findViewById(com.calranix.R.id.fund_client_layout);
			holder.tv_fund_sale_share = (TextView) convertView.findViewById(com.calranix.R.id.tv_compile_iamge);
			holder.tv_fund_new_worth = (TextView) convertView.findViewById(com.calranix.R.id.left_group_fundcorrelation_listview);
			holder.tv_fund_break_down = (TextView) convertView.findViewById(com.calranix.R.id.tv_fundnum);
			holder.tv_fund_earnings = (TextView) convertView.findViewById(com.calranix.R.id.tv_market_value);
			convertView.setTag(holder);
		}else holder = (ViewHolder) convertView.getTag();
		YhcjjModel model = list.get(position);
		
		holder.tv_fund_value.setText( model.getMarket_value());
		// Profit and rate are joined into one string, with the rate in parentheses and followed by
		// a percent sign. For example, profits "120.50" and rate "3.2" give "120.50(3.2%)".
		// Neither value is formatted, and a null value appears as the text null.
		holder.tv_fund_profit_and_loss.setText(model.getProfits()+"("+model.getProfits_rate()+"%)");
		holder.tv_fund_buy_time.setText( model.getFund_buy_date());
		holder.tv_fund_buy_money.setText( model.getFund_buy_amt());
		holder.tv_fund_add.setText( model.getFund_buy_amt_());
		holder.tv_fund_sale_money.setText( model.getFund_sell_amt());
		holder.tv_fund_sale_share.setText( model.getFund_sell_share());
		holder.tv_fund_new_worth.setText( model.getUnit_net());
		holder.tv_fund_break_down.setText( model.getLosses_limit_label());
		holder.tv_fund_earnings.setText( model.getProfit_limit_label());
		
		return convertView;
	}

	class ViewHolder{
		TextView tv_fund_value;
		TextView tv_fund_profit_and_loss;
		TextView tv_fund_buy_money;
		TextView tv_fund_buy_time;
		
		TextView tv_fund_add;
		TextView tv_fund_sale_money;
		TextView tv_fund_sale_share;
		TextView tv_fund_new_worth;
		TextView tv_fund_break_down;
		TextView tv_fund_earnings;
	}
	
}
