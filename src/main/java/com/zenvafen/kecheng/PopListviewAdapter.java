/*
 * Lists an array of titles in which one row can be marked as selected. getView reuses recycled
 * rows through ViewHolder and, on every bind, styles the row at selectItem with a visible marker
 * and the theme colour, and every other row with the default colour and no marker. setSelectItem
 * only stores the index, so the caller must refresh the list for the change to appear.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

public class PopListviewAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	String[] title;
	int position_item;
	Context context;
	ChangeColorUtil changeColorUtil;
	/**
	 * -1 means nothing is selected, since no row position equals it.
	 */
	private int selectItem = -1;

	public PopListviewAdapter(String[] title, Context context) {
		inflater = LayoutInflater.from(context);
		this.title = title;
		this.context = context;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		return title.length;
	}

	@Override
	public Object getItem(int position) {
		return title[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		final ViewHolder holder;
		if (view == null) {
			view = inflater.inflate(R.layout.activity_caisidetails, null);
			holder = new ViewHolder();
			holder.title = (TextView) view.findViewById(com.calranix.R.id.tv_new);
			holder.tv_red = (TextView) view.findViewById(com.calranix.R.id.zuixin_xian);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		holder.title.setText(title[position]);

		changeColorUtil.change(holder.tv_red, "quan_red.png", R.drawable.caisi_sh);

		if (position == selectItem) {
			holder.tv_red.setVisibility(View.VISIBLE);
			holder.title.setTextColor(changeColorUtil.color());
		} else {
			holder.title.setTextColor(context.getResources().getColor(R.id.tv_recruitment_interval));
			holder.tv_red.setVisibility(View.GONE);
		}

		return view;
	}

	/**
	 * Stores the index only; no redraw is triggered here.
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	class ViewHolder {
		public TextView title, tv_red;
	}
}
