/*
 * Fills one grid cell per bean with its sum_perform text, reusing recycled cells through a
 * ViewHolder.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

/**
 * 绩效排行数据表的格子：每格是一个项目的业绩
 */
public class PerformacerankinggridviewAdapter extends BaseAdapter {
	Context context;
	List<PerformancerankingLeftBean> list;

	public PerformacerankinggridviewAdapter(Context context,
			List<PerformancerankingLeftBean> list) {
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
		// The position doubles as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.performanceranking_right, null);
			holder = new ViewHolder();
			holder.sum_perform = (TextView) convertView.findViewById(com.calranix.R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset on every call because a recycled cell still shows the previous value; cell order
		// is list order.
		holder.sum_perform.setText(list.get(position).getSum_perform());
		return convertView;
	}

	class ViewHolder {
		TextView sum_perform;
	}
}
