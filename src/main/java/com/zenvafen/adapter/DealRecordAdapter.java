/*
 * Lists purchase records with name, time and an amount whose sign comes from the record type.
 * setData swaps in a new list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.DealRecordModel;

import java.util.List;

/**
 * 购买记录列表适配器
 */
public class DealRecordAdapter extends BaseAdapter {
	Context context;
	List<DealRecordModel> list;

	public DealRecordAdapter(Context context, List<DealRecordModel> list) {
		this.context = context;
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is none to recycle; otherwise the holder comes
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dealrecord_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.name);
			holder.time = (TextView) convertView.findViewById(com.calranix.R.id.time);
			holder.membal = (TextView) convertView.findViewById(com.calranix.R.id.money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		DealRecordModel model = list.get(position);
		holder.name.setText(model.getName());
		holder.time.setText(model.getTime());
		// type "1" 为收入，其余为支出
		if ("1".equals(model.getType())) {
			// For membal "20", type "1" gives "+20" and any other type, null included, gives
			// "-20", each followed by the unit text.
			holder.membal.setText("+" + model.getMembal() + "爱豆");
		} else {
			holder.membal.setText("-" + model.getMembal() + "爱豆");
		}
		return convertView;
	}

	/** 替换数据并刷新 */
	public void setData(List<DealRecordModel> list) {
		// Keeps the caller's list itself, so later changes to it appear after the next
		// notifyDataSetChanged; null shows an empty list.
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView name;
		TextView time;
		TextView membal;
	}
}
