/*
 * Builds one page of a paged icon grid. The constructor copies every ButtonListModel from
 * index*pageItemCount onward out of the full list, and getCount limits how many of those the
 * GridView shows. Each cell shows the module name and, when module_pic is set, loads that picture
 * through the shared ImageLoader using display options from MyApplication.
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
import com.zenvafen.model.ButtonListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView适配器：分页图标网格的一页，每格一个模块图标和名称
 */
public class ViewPager_GV_ItemAdapter extends BaseAdapter {

	private Context context;
	private List<ButtonListModel> list_info;
	/**
	 * Zero-based page number; it sets both the first copied item and whether this is the last
	 * page.
	 */
	private int index;
	/**
	 * Must be greater than zero, since getCount divides by it.
	 */
	private int pageItemCount;
	private int totalSize;
	MyApplication application;

	/**
	 * 从index*pageItemCount开始取这一页的数据，getCount只显示这一页的个数
	 */
	public ViewPager_GV_ItemAdapter(Context context, List<ButtonListModel> list,
			int index, int pageItemCount) {
		this.context = context;
		this.index = index;
		this.pageItemCount = pageItemCount;
		// Kept so getView can fetch the image display options.
		application = (MyApplication) context.getApplicationContext();
		list_info = new ArrayList<ButtonListModel>();
		totalSize = list.size();
		int list_index = index * pageItemCount;
		// Copies all remaining items, not only one page: with 20 items and 8 per page, page 1
		// holds items 8 to 19, and getCount exposes the first 8 of them.
		for (int i = list_index; i < list.size(); i++) {
			list_info.add(list.get(i));
		}
	}

	/**
	 * 前面的页每页pageItemCount个，最后一页是剩下的个数
	 */
	public int getCount() {
		// Example: with 10 items and 8 per page, size is 1, so page 0 shows 8 and page 1 shows 10
		// - 8 = 2. With 16 items, size is 2, so page 1 is not the last and shows a full 8.
		int size = totalSize / pageItemCount;
		return index == size ? totalSize - pageItemCount * index
				: pageItemCount;
	}

	public Object getItem(int position) {
		return list_info.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gridview, null);
			holder.image = (ImageView) convertView.findViewById(com.calranix.R.id.image);
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ButtonListModel model = list_info.get(position);
		holder.name.setText(model.getModule_name());
		// No image load is started when module_pic is empty.
		if (!TextUtils.isEmpty(model.getModule_pic())) {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + model.getModule_pic(),
					holder.image, application.getOptions());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView name;
	}

}
