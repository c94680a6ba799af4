/*
 * Shows ranking rows in which each Paiming_listviewbean supplies four strings, placed in four text
 * views in order. Views are inflated once and their text views cached in a ViewHolder tag, so a
 * recycled row only needs its text reset.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.bean.Paiming_listviewbean;

import java.util.List;

public class Paiming_listviewadapter extends BaseAdapter{
	Context context;
	List<Paiming_listviewbean>  list;
	public Paiming_listviewadapter(Context context,List<Paiming_listviewbean>  list){
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list is shown as an empty list view.
		return ( list == null) ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		// The holder is created only together with a newly inflated view; otherwise it is read
		// back from the recycled view's tag.
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.paperreviewfragment, null);
			holder.textview_one = (TextView) convertView.findViewById(com.calranix.R.id.tv_examhelp);
			holder.textview_two = (TextView) convertView.findViewById(com.calranix.R.id.new_examline);
			holder.textview_three = (TextView) convertView.findViewById(com.calranix.R.id.linear_onlineexam);
			holder.textview_four = (TextView) convertView.findViewById(com.calranix.R.id.tv_onlineexam);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four fields are set on every bind, so no text from a recycled row's earlier position
		// can remain.
		Paiming_listviewbean bean = list.get(position);
		holder.textview_one.setText(bean.getTextview_one());
		holder.textview_two.setText(bean.getTextview_two());
		holder.textview_three.setText(bean.getTextview_three());
		holder.textview_four.setText(bean.getTextview_four());
		
		return convertView;
	}

	class ViewHolder {
		TextView textview_one;
		TextView textview_two;
		TextView textview_three;
		TextView textview_four;
	}

}
