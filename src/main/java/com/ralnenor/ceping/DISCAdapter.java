/*
 * Feeds a list view from a list of strings, one TextView per row, and reuses recycled rows through
 * a ViewHolder kept as the view tag. Every row of one adapter gets the same text colour, because
 * type is fixed in the constructor.
 */
package com.ralnenor.ceping;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.List;

/**
 * DISC结果里一组性格类型得分，如"老虎型:12"。type "1" 为不显明的一组，文字用浅色
 */
public class DISCAdapter extends BaseAdapter {
	Context context;
	List<String> list;
	String type;

	public DISCAdapter(Context context, List<String> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list shows nothing and does not fail.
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
		if (convertView == null) {
			// With a null parent, the root layout parameters in disc_item are not applied to the
			// row.
			convertView = LayoutInflater.from(context).inflate(R.layout.disc_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position));
		// The colour is set on every bind, not only after inflating, so a reused row always ends
		// up with this adapter's colour.
		if ("1".equals(type)) {
			holder.name.setTextColor(context.getResources().getColor(R.color.by_wwckb_tv));
		} else {
			holder.name.setTextColor(context.getResources().getColor(R.color.title));
		}
		return convertView;
	}

	class ViewHolder {
		TextView name;
	}
}
