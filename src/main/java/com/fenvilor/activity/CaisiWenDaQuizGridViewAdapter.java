/*
 * Shows a list of getTagListModel items as grid cells, each showing the item's getCodname. The
 * cell whose index equals selectItem is highlighted and uses the theme colour from ChangeColorUtil
 * for its text. Its background depends on the "is_custom" shared preference: "1" draws a generated
 * background, and any other value uses a fixed drawable. All other cells get a plain background.
 * The inner setOnClickListener class forwards clicks to the changeTextBac callback passed to the
 * constructor, and setString and setSelectItem let callers store a type and the highlighted
 * position.
 */
package com.fenvilor.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

import java.util.ArrayList;
import java.util.List;

public class CaisiWenDaQuizGridViewAdapter extends BaseAdapter {
	Context context;
	/**
	 * One holder field shared by every getView call; after each call it points at the holder of
	 * the cell just bound.
	 */
	ViewHolder holder;
	/**
	 * The constructor replaces this empty list with the caller's list reference, so later changes
	 * to that list appear once the grid is refreshed.
	 */
	List<getTagListModel> list = new ArrayList<getTagListModel>();
	String type = "0";
	ChangeColorUtil changeColorUtil;
	/**
	 * -1 means no cell is highlighted, because valid positions start at 0.
	 */
	int selectItem = -1;
	changeTextBac textbac;

	public CaisiWenDaQuizGridViewAdapter(Context context,
			List<getTagListModel> list, changeTextBac textbac) {
		this.context = context;
		this.list = list;
		this.textbac = textbac;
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

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		/** 寻找控件 **/
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rankingfirstlistview, null);
			holder = new ViewHolder();
			holder.tv_quiz_item = (TextView) convertView
					.findViewById(com.calranix.R.id.time_current);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_quiz_item.setText(list.get(position).getCodname());
		if (position == selectItem) {
			// The preference is read each time the selected cell is bound, so changing it takes
			// effect on the next redraw.
			if (SPFUtile.getSharePreferensFinals("is_custom", context).equals(
					"1")) {
				// Builds the background from a fixed fill colour and the current theme colour
				// instead of using a drawable resource.
				ChangeColorUtil.getBitmap(holder.tv_quiz_item,
						Color.parseColor("#ccdeee"), 100, 2,
						changeColorUtil.color());
			} else {
				holder.tv_quiz_item.setBackground(context.getResources()
						.getDrawable(R.drawable.hui_jiantou_pic));
			}
			holder.tv_quiz_item.setTextColor(changeColorUtil.color());
		} else {
			// Unselected cells always have their background reset, so a recycled view that was the
			// highlighted cell does not keep its highlight.
			holder.tv_quiz_item.setBackground(context.getResources()
					.getDrawable(R.drawable.i_pro_pic));
			holder.tv_quiz_item.setTextColor(context.getResources().getColor(
					R.id.tv_recruitment_interval));// 未选中的字体颜色
		}
		return convertView;
	}

	/**
	 * Captures the position and TextView when it is created, so a click reports that cell rather
	 * than whatever the view shows later.
	 */
	class setOnClickListener implements View.OnClickListener {
		Context context;
		int position;
		TextView textView;

		public setOnClickListener(Context context, int position,
				TextView textView) {
			this.context = context;
			this.position = position;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			// 在这里实现点击事件
			textbac.changeTextBack(position, textView);
		}
	}

	public class ViewHolder {
		TextView tv_quiz_item;
	}

	public void setString(String string) {
		type = string;
	}

	/**
	 * Implemented by the owner of the grid, which decides what a click on a cell does.
	 */
	public interface changeTextBac {
		void changeTextBack(int position, TextView textView);
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}
}
