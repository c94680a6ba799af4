/*
 * Shows CompilePostBean items as single text rows, each labelled with getJob_name. The list passed
 * in is held by reference, and rows are recycled with a ViewHolder cached in the row's tag so the
 * TextView lookup happens only when a row is first inflated.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.bean.CompilePostBean;

import java.util.List;

/**
 * 弹窗里的单行文字列表，每行显示一个岗位名称(job_name)
 */
public class StringTwoAdapter extends BaseAdapter {
	Context context;
	List<CompilePostBean> list;

	public StringTwoAdapter(Context context, List<CompilePostBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is reported as zero rows, which keeps getItem and getView from being
		// reached.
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
		// Recycled rows skip inflation and the findViewById lookup and reuse the holder from their
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_string, null);
			holder = new ViewHolder();
			holder.textview = (TextView) convertView.findViewById(com.calranix.R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textview.setText(list.get(position).getJob_name());
		return convertView;
	}

	class ViewHolder {
		TextView textview;
	}
}
