/*
 * Shows SingleProductModel rows, each with a type, period, rate and profit text, reusing rows
 * through a ViewHolder stored as the view's tag. A null list counts as empty.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.SingleProductModel;

import java.util.List;

public class SingleProductAdapter extends BaseAdapter {
	Context context;
	List<SingleProductModel> list;
	/**
	 * This is a single field shared by every getView call, and each call overwrites it. It is
	 * meaningful only during the call that set it.
	 */
	ViewHolder holder;
	
	public SingleProductAdapter(Context context, List<SingleProductModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// Returning 0 for a null list means getItem and getView are never asked for a row.
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		if (null == convertView) {
			convertView  = LayoutInflater.from(context).inflate(R.layout.activity_singleproduct_analyze_total,null);
			holder=new ViewHolder();
			holder.tv_type = (TextView) convertView.findViewById(com.calranix.R.id.tv_c_profit);
			holder.tv_period = (TextView) convertView.findViewById(com.calranix.R.id.tv_advicelabel);
			holder.tv_rate0 = (TextView) convertView.findViewById(com.calranix.R.id.tv_revamp);
			holder.tv_profit = (TextView) convertView.findViewById(com.calranix.R.id.tv_delect);
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		SingleProductModel bean = list.get(arg0);
		holder.tv_type.setText(bean.getType());
		holder.tv_period.setText(bean.getPeriod());
		// A percent sign is appended to whatever getRate0 returns. For example, 4.5 is shown as
		// "4.5%".
		holder.tv_rate0.setText(bean.getRate0()+"%");
		holder.tv_profit.setText(bean.getProfit());
		return convertView;
	}

	class ViewHolder {
		TextView tv_type,tv_period,tv_rate0,tv_profit;
	}

}
