/*
 * Binds a list of MyKHModel records to list view rows, one row per record, each showing five text
 * values from the record. getView inflates the row layout only when the list view offers no
 * recycled row. It caches the five TextViews in a ViewHolder stored as the view's tag. On every
 * call it rewrites all five texts, so a recycled row never keeps the values of the record it
 * showed before. Row ids are simply the positions.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.MyKHModel;

import java.util.List;

public class FundManageRightAdapter extends BaseAdapter{

	Context context;
	List<MyKHModel> list;
	public FundManageRightAdapter(Context context, List<MyKHModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows. getItem and getView
		// index the list directly and are only called for positions below this count.
		return ( list == null ) ?  0 : list.size() ;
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
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate( R.layout.activity_fundmanage_rightlistview_title, null);
			holder = new ViewHolder();
			holder.tv_fundnum = (TextView) convertView.findViewById(com.calranix.R.id.fund_short_name);
			holder.tv_market_value = (TextView) convertView.findViewById(com.calranix.R.id.warn_content);
			holder.tv_profit_and_loss = (TextView) convertView.findViewById(com.calranix.R.id.image_compile1);
			holder.tv_buy_time = (TextView) convertView.findViewById(com.calranix.R.id.et_or);
			holder.tv_buy_money = (TextView) convertView.findViewById(com.calranix.R.id.et_loss_earlywarning);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();
		MyKHModel model = list.get(position);
		holder.tv_fundnum.setText(model.getFund_cnt());
		holder.tv_market_value.setText( model.getMarket_value() );
		holder.tv_profit_and_loss.setText( model.getProfits() );
		holder.tv_buy_time.setText( model.getFund_buy_amt() );
		holder.tv_buy_money.setText( model.getFund_buy_date() );
		return convertView;
	}
	class ViewHolder{
		TextView tv_fundnum;
		TextView tv_market_value;
		TextView tv_profit_and_loss;
		TextView tv_buy_share;
		TextView tv_buy_money;
		TextView tv_buy_time;
		TextView tv_sale_share;
		TextView tv_sale_money;
		TextView tv_add_up;
	}
}
