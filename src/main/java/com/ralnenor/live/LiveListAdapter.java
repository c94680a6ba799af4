/*
 * Binds a list of message models to rows that show the sender text and the message text, coloring
 * the message by the model's type. Rows are recycled through a ViewHolder tag. lastPosition
 * persists across getView calls, so only rows at or past the furthest position reached so far
 * slide in. reloadData swaps in a new list and refreshes the rows.
 */
package com.ralnenor.live;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.List;

public class LiveListAdapter extends BaseAdapter {
	Context context;
	List<MessageGetModel>list;

	public LiveListAdapter(Context context, List<MessageGetModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list shows as an empty list instead of failing.
		return list==null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_live_streaming,null);
			viewHolder = new ViewHolder();
			viewHolder.teacher_name_item = (TextView) convertView
					.findViewById(com.calranix.R.id.linearlayout_below);
			viewHolder.teacher_infor_item=(TextView) convertView
					.findViewById(com.calranix.R.id.textview_left);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView
					.getTag();
		}
		// lastPosition starts at -1, so the first row animates. Scrolling back up produces
		// positions below lastPosition, and those rows skip the animation.
		if (position >= lastPosition) {
			Animation animation = AnimationUtils.loadAnimation(context,
					((position >= lastPosition) ? R.anim.up_from_bottom
							: R.anim.down_from_top));
			convertView.startAnimation(animation);
			lastPosition = position;
		}
		// Types "0" and "1" each get their own color, and every other type falls through to a
		// third color.
		if (list.get(position).getType().equals("0")) {
			viewHolder.teacher_infor_item.setTextColor(Color.parseColor("#980303"));
		}
		else if (list.get(position).getType().equals("1")) {
			viewHolder.teacher_infor_item.setTextColor(Color.parseColor("#ffffff"));
		}else {
			viewHolder.teacher_infor_item.setTextColor(Color.parseColor("#fa5fba"));
		}
		viewHolder.teacher_name_item.setText(list.get(position).getSendMessage());
		viewHolder.teacher_infor_item.setText(list.get(position).getGetMessage());
		return convertView;
	}

	/**
	 * The adapter keeps the list reference it is given, so later changes to that list appear on
	 * the next refresh.
	 */
	public void reloadData(List<MessageGetModel>list) {
		this.list = list;
		notifyDataSetChanged();
	}

	// 存放控件
	class ViewHolder {
		public TextView teacher_name_item,teacher_infor_item;
	}
	private int lastPosition = -1;
}
