/*
 * Lists courses with a cover image, title and learner count. reloadData replaces the list and
 * redraws. Covers load through ImageLoader with the shared options from MyApplication.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.CourseListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 我的收藏课程列表适配器
 */
public class KechengAdapter extends BaseAdapter {
	Context context;
	List<CourseListModel> list;
	MyApplication application;

	public KechengAdapter(Context context, List<CourseListModel> list) {
		this.context = context;
		this.list = list;
		// Requires the application object to be MyApplication.
		application = (MyApplication) context.getApplicationContext();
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
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mycool_listitem, null);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(com.calranix.R.id.image);
			holder.title = (TextView) convertView.findViewById(com.calranix.R.id.title);
			holder.clicknum = (TextView) convertView.findViewById(com.calranix.R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CourseListModel model = list.get(position);
		holder.title.setText(model.getTitle());
		// clicknum is joined to a fixed suffix; a null value shows as the text null.
		holder.clicknum.setText(model.getClicknum() + "人学习");
		if (!TextUtils.isEmpty(model.getPic_path())) {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + model.getPic_path(),
					holder.imageview, application.getOptions());
		} else {
			// On a recycled row, a load started for the previous course may still be running;
			// cancelling it first keeps that image from landing after the row is cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.imageview);
			holder.imageview.setImageDrawable(null);
		}
		return convertView;
	}

	/** 替换数据 */
	public void reloadData(List<CourseListModel> list) {
		// Keeps the caller's list itself; null is allowed and shows no rows.
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		ImageView imageview;
		TextView title;
		TextView clicknum;
	}
}
