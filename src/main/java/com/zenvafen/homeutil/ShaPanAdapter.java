/*
 * List adapter that shows class names and highlights the row whose class id equals last_class_id.
 * A highlighted row gets the theme text color and a visible marker drawn by ChangeColorUtil. Rows
 * are recycled through a ViewHolder kept in the view's tag.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.model.ClassListModel;

import java.util.List;

public class ShaPanAdapter extends BaseAdapter {
	Context context;
	ChangeColorUtil changeColorUtil;
	List<ClassListModel> list;
	/**
	 * This is a single field that every getView call reassigns, so it only refers to the row
	 * currently being bound.
	 */
	ViewHolder holder;
	String last_class_id;

	public ShaPanAdapter(Context context, List<ClassListModel> list,
			String last_class_id) {
		this.context = context;
		this.changeColorUtil = new ChangeColorUtil(context);
		this.list = list;
		this.last_class_id = last_class_id;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of throwing; getItem does not have this guard.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassListModel listModel = list.get(position);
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
		// Both branches set the text color and the marker visibility. Recycled rows keep their old
		// state, so without the else branch a reused highlighted row would stay highlighted.
		if (listModel.getClass_id().equals(last_class_id)) {
			holder.tv_class.setTextColor(changeColorUtil.color());
			holder.tv_class_bac.setVisibility(View.VISIBLE);
			changeColorUtil.change(holder.tv_class_bac, "xuanz_new_press.png",
					R.drawable.xingzhuang_hui);
		} else {
			holder.tv_class.setTextColor(context.getResources().getColor(
					R.id.tv_realization_earnings));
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
