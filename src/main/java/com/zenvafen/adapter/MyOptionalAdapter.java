/*
 * Feeds MyChooseModel entries to a list view, showing net value, date, daily change, this-year
 * return and a delete label per row. A click on the delete label does not touch the list here. It
 * passes the row position, the label view and the string "1" to the updataList callback given to
 * the constructor, and that callback decides what follows. Rows reuse inflated views through a
 * ViewHolder kept in each view's tag.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.model.MyChooseModel;

import java.util.List;

public class MyOptionalAdapter extends BaseAdapter{
	Context context;
	List<MyChooseModel>  list;
	/**
	 * Set to the entry at the position being bound on every getView call; it is meaningful only
	 * during that call.
	 */
	MyChooseModel bean_right;
	int type;
	updataList lists;
	public MyOptionalAdapter(Context context,List<MyChooseModel>  list,updataList updataList){
		this.context = context;
		this.list = list;
		lists = updataList;
	}
	@Override
	public int getCount() {
		// The list must be non-null, because its size is read directly.
		return list.size();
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
		bean_right = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_single_right_horizontal_two, null);
			holder.tv_netvalue = (TextView) convertView.findViewById(com.calranix.R.id.linearlayout_hoistory);
			holder.tv_time = (TextView) convertView.findViewById(com.calranix.R.id.tv_checkmore_choose_five);
			holder.tv_change = (TextView) convertView.findViewById(com.calranix.R.id.tv_history);
			holder.tv_since = (TextView) convertView.findViewById(com.calranix.R.id.search_history_listview);
			holder.tv_handle = (TextView) convertView.findViewById(com.calranix.R.id.tv_clear_searchhistory);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			
		}
		
	
		holder.tv_netvalue.setText(bean_right.getUnit_net());
		holder.tv_time.setText(bean_right.getFund_date());
		holder.tv_change.setText(bean_right.getDaily_return_rate()+"%");
		holder.tv_since.setText(bean_right.getThis_year()+"%");
		holder.tv_handle.setText("删除");
		
		// A new listener is attached on every bind and replaces the one from the row's earlier
		// position, so a recycled view reports the position it now shows.
		holder.tv_handle.setOnClickListener(new setOnClickListener(context, position, holder.tv_handle));
		
		return convertView;
	}

	
	class ViewHolder {
		TextView tv_netvalue; //单位净值
		TextView tv_time; //时间
		TextView tv_change; //变化
		TextView tv_since;  //今年以来
		TextView tv_handle; //操作
		
		
	}
	
	/**
	 * Captures the row position at bind time and forwards it to the outer adapter's callback on
	 * click.
	 */
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		TextView textView;
		public setOnClickListener(Context context, int position,TextView textView) {
			this.context = context;
			this.position = position;
			this.textView=textView;
		}

		public void onClick(View arg0) {
			lists.updataAdapter(position,textView,"1"	);
		}

	}
	/**
	 * Implemented by the adapter's owner to react to a row's delete click; this adapter always
	 * passes "1" as str.
	 */
	public interface updataList{
		public void updataAdapter(int position, TextView textView, String str);
	}
}
