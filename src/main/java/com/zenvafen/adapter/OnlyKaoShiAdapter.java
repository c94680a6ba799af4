/*
 * Lists exam entries by name, one row each. When the adapter is built with type "2", each row also
 * shows whether its entry has been submitted, and the hasdone flag picks both the label and the
 * color of the name and label. For other types only the name is set.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.QuestionnaireListModel;

import java.util.List;

public class OnlyKaoShiAdapter extends BaseAdapter{
	Context context;
	List<QuestionnaireListModel> list;
	String type;
	MyApplication application;
	public OnlyKaoShiAdapter(Context context,List<QuestionnaireListModel> list,String type){
		this.context = context;
		this.list = list;
		// Fixed for the adapter's lifetime, because no setter changes it.
		this.type = type;
		application = (MyApplication) context.getApplicationContext();
	}
	@Override
	public int getCount() {
		return ( list == null) ? 0 : list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.kecheng_item, null);
			holder = new ViewHolder();
		
			// Rows are inflated once and their two text views cached in the holder, so recycled
			// rows skip the lookups.
			holder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
			holder.enter = (TextView) convertView.findViewById(com.calranix.R.id.sctu_one);
		
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
	
		holder.title.setText(list.get(position).getExam_name());
		// Only type "2" sets the status label and colors; other types leave the label as the
		// layout defines it.
		if("2".equals(type)){
			// hasdone must be non-null. "0" means not submitted, and any other value is treated as
			// submitted.
			if(list.get(position).getHasdone().equals("0")){
				holder.enter.setText("未提交>");
				holder.enter.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
				holder.title.setTextColor(context.getResources().getColor(R.id.tv_realization_earnings));
			}else{
				holder.enter.setText("已提交>");
				holder.enter.setTextColor(context.getResources().getColor(R.id.byxxwks_tv));
				holder.title.setTextColor(context.getResources().getColor(R.id.byxxwks_tv));
			}
			
		}
		return convertView;
	}	
	class ViewHolder {
		TextView title;
		TextView enter;
		
	}

}
