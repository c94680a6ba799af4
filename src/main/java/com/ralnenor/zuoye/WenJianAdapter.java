/*
 * Shows one file name per row from list_item, reusing recycled rows through a ViewHolder kept in
 * each row's tag.
 */
package com.ralnenor.zuoye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.List;

/**
 * 本机文件列表适配器，每行一个文件名
 */
public class WenJianAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;
	/** 文件名集合 */
	List<String> list_item;

	public WenJianAdapter(Context context, List<String> list_item) {
		this.context = context;
		this.list_item = list_item;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows; getItem and getView still index the list, which holds
		// only when the count is above zero.
		return this.list_item == null ? 0 : this.list_item.size();
	}

	@Override
	public Object getItem(int position) {
		return list_item.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the row root's XML layout parameters are not applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.wenjian_item, null);
			viewHolder = new ViewHolder();
			viewHolder.name = (TextView) convertView.findViewById(com.calranix.R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set on every call because a recycled row still holds the previous name.
		viewHolder.name.setText(this.list_item.get(position));
		return convertView;
	}

	/** 存放项目的viewholder */
	class ViewHolder {
		TextView name;
	}

}
