/*
 * Shows an array of strings as grid cells, one inflated cell per entry, each with its text and a
 * marker tinted through ChangeColorUtil. The single cell whose index equals selectItem gets a
 * different marker. setSelectItem only stores the index, so callers must refresh the grid
 * afterwards for getView to redraw the highlight.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;

public class CaisiReportGridViewAdapter extends BaseAdapter {
	Context context;
	/**
	 * Array held by reference: getCount and getView read it on every call, so its length fixes the
	 * cell count.
	 */
	String[] sContent;
	ChangeColorUtil changeColorUtil;

	public CaisiReportGridViewAdapter(Context context, String[] cLsitContent) {
		this.context = context;
		sContent = cLsitContent;
		 changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return sContent.length;
	}

	@Override
	public Object getItem(int position) {
		return sContent[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

		/**
		 * -1 matches no position, because positions start at 0, so nothing is highlighted until
		 * setSelectItem is called.
		 */
		private int selectItem = -1;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new cell is inflated only when there is no recycled view; otherwise the holder stored
		// in its tag is reused.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.caisitextcomment_studentfragment, null);
			holder = new ViewHolder();
			holder.caisireport_item = (TextView) convertView
					.findViewById(com.calranix.R.id.tv_popdelect);
			holder.caisireport_item_pic = (TextView) convertView.findViewById(com.calranix.R.id.popdelect_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.caisireport_item.setText(sContent[position]);
		// Every cell first gets the default marker so that a recycled view which was the selected
		// cell loses its highlight; the selected position then overwrites it.
		changeColorUtil.change(holder.caisireport_item_pic , "m_red_bac.png", R.drawable.minus);
		if (position == selectItem) {
			changeColorUtil.change(holder.caisireport_item_pic, "quan_red.png", R.drawable.caisi_sh);
		}
		return convertView;
	}

	public class ViewHolder {
		TextView caisireport_item;
		TextView caisireport_item_pic;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
}
