/*
 * Adapter for a grid of theme labels in which at most one cell is highlighted. getView reuses
 * cells through a ViewHolder tag and paints each cell from selectItem. The matching position gets
 * the selected background and the colour from ChangeColorUtil; every other cell gets the plain
 * background and grey text. setSelectItem stores the index and redraws the grid.
 */
package com.zenvafen.kecheng;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

/**
 * 课程主题筛选的格子: one cell per theme label; the picked one is drawn in the theme colour.
 */
public class CaiSiCourseGridview extends BaseAdapter {
	/**
	 * -1 matches no position, so nothing is highlighted until setSelectItem. Any index outside
	 * 0..getCount()-1 likewise highlights nothing.
	 */
	private int selectItem = -1;
	private LayoutInflater inflater;
	private List<getLabelListBean> list;
	private ChangeColorUtil changeColorUtil;

	public CaiSiCourseGridview(Context context, List<getLabelListBean> list) {
		inflater = LayoutInflater.from(context);
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of a NullPointerException.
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
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pupitem, null);
			viewHolder = new ViewHolder();
			viewHolder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
			convertView.setTag(viewHolder);
		} else {
			// A recycled cell already holds its TextView in the tag, which saves a findViewById
			// per bind.
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.title.setText(list.get(position).getLabel_theme_name());
		// Both branches set background and colour, because a recycled cell may still show the
		// previous selected look.
		if (position == selectItem) {
			viewHolder.title.setBackgroundResource(R.drawable.biyan);
			viewHolder.title.setTextColor(changeColorUtil.color());
		} else {
			viewHolder.title.setBackgroundResource(R.drawable.biaoqing_bq);
			// 0x66 in each channel is grey #666666, that is 102, 102, 102.
			viewHolder.title.setTextColor(Color.rgb(0x66, 0x66, 0x66));
		}
		return convertView;
	}

	class ViewHolder {
		public TextView title;
	}

	/**
	 * 选中第position个主题
	 */
	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
		// Every visible cell rebinds, which clears the old highlight and draws the new one.
		notifyDataSetChanged();
	}
}
