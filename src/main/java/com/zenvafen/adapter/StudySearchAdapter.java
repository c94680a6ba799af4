/*
 * Lists GetClassLearnInfoModel entries, showing each member's real name, member name and a
 * learning-status label. Rows are reused through a ViewHolder kept as the view's tag. setData
 * replaces the list and triggers a redraw. A null list counts as empty.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.GetClassLearnInfoModel;

import java.util.List;

public class StudySearchAdapter extends BaseAdapter {
	Context context;
	List<GetClassLearnInfoModel> list;

	public StudySearchAdapter(Context context, List<GetClassLearnInfoModel> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// With a null list the count is 0, so getView is never asked for a row.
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
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_study_search, null);
			holder = new ViewHolder();
			holder.statue_tv = (TextView) convertView.findViewById(com.calranix.R.id.right_li);
			holder.name_tv = (TextView) convertView.findViewById(com.calranix.R.id.tv_noshou);
			holder.nick_tv = (TextView) convertView.findViewById(com.calranix.R.id.search_et);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The model is looked up again for each field. Callers should not change the list while a
		// redraw is under way.
		holder.name_tv.setText(list.get(position).getRealname());
		holder.nick_tv.setText(list.get(position).getMemname());
		// getLearnzt must not be null, since equals is called on it. Only "0" and "2" set a
		// status. Any other value leaves statue_tv as the recycled view last showed it.
		if(list.get(position).getLearnzt().equals("0")){
			holder.statue_tv.setText("未学");
			holder.statue_tv.setTextColor(context.getResources().getColor(R.id.wwckb_tv));
		}else if(list.get(position).getLearnzt().equals("2")){
			holder.statue_tv.setText("已学完");
			holder.statue_tv.setTextColor(context.getResources().getColor(R.id.y_seek_bar));
		}
		return convertView;
	}

	/**
	 * The new list is stored by reference, and notifyDataSetChanged makes the list view rebind
	 * every visible row.
	 */
	public void setData(List<GetClassLearnInfoModel> list){
		this.list = list;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		private TextView statue_tv, name_tv, nick_tv;
	}
}
