/*
 * Binds a list of MyfxModel records to list-view rows, one row per record, each showing a name, an
 * amount, a period, two rates, a profit and a collection-period length. getView inflates the row
 * layout only when no view is offered for reuse, caches its seven text views in a ViewHolder
 * stored as the view's tag, then fills them from the record at the requested position.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.MyfxModel;

import java.util.List;

public class MyFenXiAdapter extends BaseAdapter {
	Context		context;
	List<MyfxModel> list;
	/**
	 * Shared holder for the row being bound; every getView call reassigns it before use, so it
	 * refers to the current row only during that call.
	 */
	ViewHolder		holder;
	public MyFenXiAdapter(Context context, List<MyfxModel> list) {
		this.context = context;
		this.list = list;
		
	}

	public int getCount() {
		// A null list yields zero rows, so the list view never asks getView for a position.
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final MyfxModel model = list.get(position);
		// A new view is inflated and its children looked up only when there is none to recycle; a
		// recycled view already carries its holder as the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.acrivity_study_progress, null);
			holder = new ViewHolder();
			holder.cp_name = (TextView) convertView.findViewById(com.calranix.R.id.title);
			holder.tv_deadline = (TextView) convertView.findViewById(com.calranix.R.id.pinglun_list);
			holder.tv_years_yield = (TextView) convertView.findViewById(com.calranix.R.id.quanbu);
			holder.tv_reality_years_yield = (TextView) convertView.findViewById(com.calranix.R.id.seek_bar);
			holder.tv_realization_earnings = (TextView) convertView.findViewById(com.calranix.R.id.bzxxwks_tv);
			holder.tv_money = (TextView) convertView.findViewById(com.calranix.R.id.bzdxwks_tv);
			holder.tv_recruitment_interval = (TextView) convertView.findViewById(com.calranix.R.id.bzbtime_tv);
			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		holder.cp_name.setText(model.getFinancial_name());
		holder.tv_money.setText("金额:"+model.getAmt()+"元");
		holder.tv_deadline.setText(model.getPeriod());
		// Both rates get a percent sign appended as text, so a rate of 4.5 shows as "4.5%".
		holder.tv_years_yield.setText(model.getRate0()+"%");
		holder.tv_reality_years_yield.setText(model.getRate()+"%");
		holder.tv_realization_earnings.setText(model.getProfit());
		holder.tv_recruitment_interval.setText(",募集期:"+model.getMuji()+"天");
		return convertView;
	}

	class ViewHolder {
		TextView cp_name;
		TextView tv_money;
		TextView tv_deadline;
		TextView tv_years_yield;
		TextView tv_reality_years_yield;
		TextView tv_realization_earnings;
		TextView tv_recruitment_interval;
	}

}
