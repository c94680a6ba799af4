/*
 * Shows a list of strings, one TextView row each. Rows are recycled through a ViewHolder kept in
 * the row's tag. reloadData swaps in a new list and refreshes the view.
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
 * 文件名称列表适配器
 * 
 * 
 */
public class ChooseWenJianAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;
	/** 要加载的数据集合 */
	List<String> list_item;

	/**
	 * 文件名称列表适配器
	 * 
	 * @param context
	 *            上下文
	 * @param list_item
	 *            名称集合
	 */
	public ChooseWenJianAdapter(Context context, List<String> list_item) {
		this.context = context;
		this.list_item = list_item;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows. getItem and getView still expect a non-null list and a
		// position in range.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_wrongtitleradio, null);
			viewHolder = new ViewHolder();
			viewHolder.cs_name = (TextView) convertView.findViewById(com.calranix.R.id.three_star);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.cs_name.setText(this.list_item.get(position).toString());
		return convertView;
	}

	/** 变化数据源 */
	public void reloadData(List<String> list) {
		// The new list replaces the old reference. notifyDataSetChanged then makes the ListView
		// call getCount and getView again. A null list gives an empty view.
		this.list_item = list;
		notifyDataSetChanged();
	}

	/** 存放项目的viewholder */
	class ViewHolder {
		TextView cs_name;
	}

}
