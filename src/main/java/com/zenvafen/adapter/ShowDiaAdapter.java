/*
 * Shows a list of strings, one per row, each painted with the background colour returned by
 * ChangeColorUtil.color() on every bind.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class ShowDiaAdapter  extends BaseAdapter {

	Context context;
	List<String> list;
	ChangeColorUtil changeColorUtil;
	public ShowDiaAdapter(Context context, List<String> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		// No null check here, so the list passed to the constructor must not be null.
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
		Viewholder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_pupuplist, null);
			holder = new Viewholder();
			holder.textview = (TextView) convertView.findViewById(com.calranix.R.id.tv_bankname);
			convertView.setTag(holder);
		} else {
			holder = (Viewholder) convertView.getTag();
		}
		holder.textview.setText(list.get(position));
		// Colour is reapplied on each bind, so recycled rows pick up the current value.
		holder.textview.setBackgroundColor(changeColorUtil.color());
		return convertView;
	}
	
	class Viewholder {
		TextView textview;
		
	}

}
