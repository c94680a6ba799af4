/*
 * Shows work entries as rows whose text fields depend on the type string fixed at construction,
 * with an icon picked by each entry's file_type. Rows are recycled through a ViewHolder kept in
 * the view tag. reloadData swaps in a new list and asks the attached view to rebind.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.WorkListModel;

import java.util.List;

public class ZuoYeAdapter extends BaseAdapter {
	Context context;
	MyApplication application;
	List<WorkListModel> list;
	/**
	 * Picks which model fields fill a row: "1" for work fields with a score line, "2" for the zl
	 * document fields with the score hidden.
	 */
	String type;

	public ZuoYeAdapter(Context context, List<WorkListModel> list, String type) {
		this.context = context;
		this.list = list;
		this.type = type;
		application = (MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
		// A null list, including one passed to reloadData, yields zero rows.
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
		ViewHolder viewHolder = null;
		// Lookups run once per inflated row; recycled rows reuse the holder from their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.zyzl_six, null);
			viewHolder = new ViewHolder();
			viewHolder.logo = (ImageView) convertView
					.findViewById(com.calranix.R.id.ed_sketch);
			viewHolder.title = (TextView) convertView
					.findViewById(R.dimen.folder_cover_size);
			viewHolder.score = (TextView) convertView.findViewById(com.calranix.R.id.hk_tv);
			viewHolder.name = (TextView) convertView.findViewById(com.calranix.R.id.tv_pattern);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Any type other than "1" or "2" sets no text, so a new row keeps its layout defaults and
		// a recycled row keeps its earlier text.
		if ("1".equals(type)) {
			viewHolder.score.setVisibility(View.VISIBLE);
			viewHolder.title.setText(list.get(position).getWork_title());
			viewHolder.name.setText(list.get(position).getMemno());
			// Builds one label from the score and the rater count; for score 4 and count 3 it
			// reads "得分:4    已有3人打分".
			viewHolder.score.setText("得分:" + list.get(position).getScore() + "    "
					+ "已有" + list.get(position).getCount() + "人打分");
		} else if ("2".equals(type)) {
			viewHolder.title.setText(list.get(position).getZl_document_title());
			viewHolder.score.setVisibility(View.GONE);
			viewHolder.name.setText(list.get(position).getZl_memno());
		}
		// file_type "1" to "8" each select one drawable; a null or other value sets no background,
		// so a recycled row keeps the icon it showed before.
		if ("1".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.wenjian_suoluo);
		} else if ("2".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.feino_submit);
		} else if ("3".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.product_yesalladd);
		} else if ("4".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.pinglun_new_pic);
		} else if ("5".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.yinchang_show_eres);
		} else if ("6".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.show_eres);
		} else if ("7".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.touxiang_three);
		} else if ("8".equals(list.get(position).getFile_type())) {
			viewHolder.logo.setBackgroundResource(R.drawable.welcome_img);
		}
		return convertView;
	}
	/**
	 * Stores the given list reference as is, then notifyDataSetChanged makes the view call
	 * getCount and getView again with it.
	 */
	public void reloadData(List<WorkListModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView name, title, score;
		ImageView logo;
	}
}
