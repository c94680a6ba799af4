/*
 * Lists classes by name and marks the one whose class_id equals last_class_id. That row's text
 * takes the color from ChangeColorUtil, and its marker view is shown and styled. Every other row
 * gets the title color and a hidden marker. Both branches set color and visibility, so a recycled
 * row never keeps the previous row's marking.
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
import com.galrero.model.CSListModel;

import java.util.List;

/**
 * 财商班级列表，class_id等于last_class_id的一行高亮
 */
public class CaiSiListAdapter extends BaseAdapter {
	Context context;
	ChangeColorUtil changeColorUtil;
	List<CSListModel> list;
	/**
	 * Shared by all rows and overwritten on each getView call, so it refers only to the row being
	 * built at that moment.
	 */
	ViewHolder holder;
	String last_class_id;

	public CaiSiListAdapter(Context context, List<CSListModel> list,
			String last_class_id) {
		this.context = context;
		// Built once per adapter and reused for every highlighted row.
		this.changeColorUtil = new ChangeColorUtil(context);
		this.list = list;
		this.last_class_id = last_class_id;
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
		CSListModel listModel = list.get(position);
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_creategroup, null);
			holder = new ViewHolder();
			holder.tv_class = (TextView) convertView
					.findViewById(com.calranix.R.id.textview);
			holder.tv_class_bac = (TextView) convertView
					.findViewById(com.calranix.R.id.tv_selectpost);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// class_id must be non-null here; a null last_class_id matches no row, so nothing is
		// highlighted.
		if (listModel.getClass_id().equals(last_class_id)) {
			holder.tv_class.setTextColor(changeColorUtil.color());
			holder.tv_class_bac.setVisibility(View.VISIBLE);
			changeColorUtil.change(holder.tv_class_bac, "xuanz_new_press.png",
					R.drawable.xingzhuang_hui);
		} else {
			holder.tv_class.setTextColor(context.getResources().getColor(
					R.color.title));
			holder.tv_class_bac.setVisibility(View.GONE);
		}
		holder.tv_class.setText(listModel.getClass_name());
		return convertView;
	}

	class ViewHolder {
		TextView tv_class;
		TextView tv_class_bac;
	}
}
