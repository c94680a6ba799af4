/*
 * Lists one row per bean with its ranking and name, in list order, reusing recycled rows through a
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
 * 绩效排行左侧：名次和姓名
 */
public class PerformancerankingLeftAdapter extends BaseAdapter {
	Context context;
	List<PerformancerankingLeftBean> list;

	public PerformancerankingLeftAdapter(Context context,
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
		// The position doubles as the id, so ids are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.performanceranking_left, null);
			holder = new ViewHolder();
			holder.ranking = (TextView) convertView.findViewById(com.calranix.R.id.ranking);
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		PerformancerankingLeftBean bean = list.get(position);
		// Both fields are set on every call, so a recycled row never keeps an earlier rank or
		// name; the rank is shown as given, not computed from position.
		holder.ranking.setText(bean.getRanking());
		holder.name.setText(bean.getName());
		return convertView;
	}

	class ViewHolder {
		TextView ranking;
		TextView name;
	}
}
