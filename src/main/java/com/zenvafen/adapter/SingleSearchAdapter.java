/*
 * Shows fund search results with name, code, type and a follow toggle per row. getView binds each
 * SearchHistoryModel and shows the toggle state from its isfollow flag. It also attaches a click
 * listener that reads the current flag and asks the changeTextBac callback to switch it to "0" or
 * "1". The adapter never changes isfollow itself, so the display changes only when getView runs
 * again for that row.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.jallator.bean.SearchHistoryModel;

import java.util.List;

public class SingleSearchAdapter extends BaseAdapter {

	boolean flag = false;
	Context context;
	List<SearchHistoryModel> list;
	ViewHolder holder;
	changeTextBac textBac;
	int type;
	/**
	 * This supplies the text color given to tv_add on every bind.
	 */
	ChangeColorUtil changeColorUtil;

	/**
	 * textBac receives every follow-toggle click from the rows.
	 */
	public SingleSearchAdapter(Context context, List<SearchHistoryModel> list,changeTextBac textBac) {
		super();
		this.context = context;
		this.list = list;
		this.textBac = textBac;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {		
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_singlefragment, null);
			holder = new ViewHolder();
			holder.tv_search_fundname = (TextView) convertView.findViewById(com.calranix.R.id.tv_more);
			holder.tv_search_fundcode = (TextView) convertView.findViewById(com.calranix.R.id.tv_single_jinzhioptimization);
			holder.tv_search_fundtype = (TextView) convertView.findViewById(com.calranix.R.id.listview_singlefund);
			holder.tv_add = (TextView) convertView.findViewById(com.calranix.R.id.tv_short_number);
			holder.image_add = (TextView) convertView.findViewById(com.calranix.R.id.tv_myoptional);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final SearchHistoryModel bean = list.get(position);
		holder.tv_search_fundname.setText(bean.getFund_short_name());
		holder.tv_search_fundcode.setText(bean.getFund_code());
		holder.tv_search_fundtype.setText(bean.getFund_type());
		
		// A new listener is attached on every bind, replacing the old one. This way a recycled row
		// reports its current position, not the one it had before.
		holder.image_add.setOnClickListener(new setOnClickListener(context, position,holder.image_add,holder.tv_add));
		// Only the exact string "1" counts as followed. Any other value, including null, shows the
		// add background and hides tv_add.
		if ("1".equals(bean.getIsfollow())) {
			holder.image_add.setBackgroundResource(R.drawable.mryc_nandu);
			holder.tv_add.setVisibility(View.VISIBLE);
		}else {
			holder.image_add.setBackgroundResource(R.drawable.add);
			holder.tv_add.setVisibility(View.INVISIBLE);
		}
		holder.tv_add.setTextColor(changeColorUtil.color());
		return convertView;
	}	
	
	/**
	 * 条目点击监听接口
	 */
	public interface changeTextBac{
		/**
		 * The first TextView is the row's toggle view (image_add), the second is tv_add, and str
		 * is the follow state being requested.
		 */
		void changeTextBack(int position,TextView textview,TextView view,String str);
	}
	
	/**
	 * The listener captures the row position and the two views it hands to the callback.
	 */
	class setOnClickListener implements View.OnClickListener{
		Context context;
		int position;
		TextView textView;
		TextView view;
		public setOnClickListener(Context context, int position,TextView textView,TextView view) {
			super();
			this.context = context;
			this.position = position;
			this.textView = textView;
			this.view = view;
		}

		@Override
		public void onClick(View v) {
			// The flag is read from the list at click time, not at bind time. So if the list
			// changes after binding, the request is still the opposite of the current state.
			if ("1".equals(list.get(position).getIsfollow())) {
				textBac.changeTextBack(position, textView, view, "0");
			}else {
				textBac.changeTextBack(position, textView, view, "1");
			}
		}
		
	}
	
	class ViewHolder {
		TextView tv_search_fundname, tv_search_fundcode, tv_search_fundtype,tv_add,image_add;
	}

}
