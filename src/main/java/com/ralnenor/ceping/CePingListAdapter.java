/*
 * Lists test records, one row per record, showing its time, a colored marker and a link label. The
 * last row is labelled as the first test and every other row as the latest result. Rows are reused
 * through a ViewHolder held in the view's tag.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class CePingListAdapter extends BaseAdapter {
	Context context;
	List<CePingListModel> list;
	/**
	 * Holds the holder of the row bound most recently; it is reassigned on each getView call.
	 */
	ViewHolder holder;
	ChangeColorUtil changeColorUtil;
	public CePingListAdapter(Context context, List<CePingListModel> list) {
		super();
		this.context = context;
		changeColorUtil = new ChangeColorUtil(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, but getItem does not make the same check.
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

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.activity_cisaiziliao_detail, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.tv_pattern);
			holder.time = (TextView) convertView.findViewById(R.dimen.image_size);
			holder.tubiao = (TextView) convertView.findViewById(com.calranix.R.id.relativelayout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.time.setText("测试时间:"+list.get(position).getCreatetime());
		// The marker and the label both take the current color from ChangeColorUtil each time a
		// row is bound.
		holder.tubiao.setBackgroundColor(changeColorUtil.color());
		// With three records, positions 0 and 1 read 查看最新测试结果 and position 2 reads 查看首次测试结果.
		if(position==list.size()-1){
			holder.name.setText("查看首次测试结果");
		}else{
			holder.name.setText("查看最新测试结果");
		}
		holder.name.setTextColor(changeColorUtil.color());
		return convertView;
	}

	class ViewHolder {
		TextView name, time, tubiao;
	}

}
