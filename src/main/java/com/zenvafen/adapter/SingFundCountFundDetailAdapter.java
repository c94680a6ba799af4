/*
 * Lists SingFundCountBean entries, each showing three text fields: a detail time, an input value
 * and a net value. It reuses rows through a ViewHolder kept as the view's tag. reloadData swaps in
 * a new list and asks the list view to redraw.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.SingFundCountBean;

import java.util.List;

public class SingFundCountFundDetailAdapter extends BaseAdapter {

	Context context;
	List<SingFundCountBean> list;
	public SingFundCountFundDetailAdapter(Context context, List<SingFundCountBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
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
		// A row view is inflated only when no recycled one is offered. The holder then caches its
		// three TextViews so findViewById is not repeated.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.fundpledgegroupfundfragment, null);
			holder = new ViewHolder();
			holder.funddetail_time = (TextView) convertView.findViewById(com.calranix.R.id.tv_dotwo);
			holder.tv_fundinput = (TextView) convertView.findViewById(com.calranix.R.id.pop_layout);
			holder.tv_net_value = (TextView) convertView.findViewById(com.calranix.R.id.tv_do);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}	
		
		// All three fields are set on every call, so a recycled row never keeps text from the row
		// it showed before.
		SingFundCountBean bean = list.get(position);
		holder.funddetail_time.setText(bean.getFunddetail_time());
		holder.tv_fundinput.setText(bean.getTv_fundinput());
		holder.tv_net_value.setText(bean.getTv_net_value());
		
		return convertView;
	}

	/**
	 * The list reference is replaced, not copied. notifyDataSetChanged makes the list view call
	 * getCount and getView again against the new list.
	 */
	public void reloadData(List<SingFundCountBean> list_bean){
		this.list = list_bean;
		notifyDataSetChanged();
	}
	
	public class ViewHolder {
		View line_two;
		TextView funddetail_time,tv_fundinput,tv_net_value;
	}
}
