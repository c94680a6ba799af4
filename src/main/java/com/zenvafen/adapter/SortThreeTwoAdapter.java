/*
 * Lists contacts grouped by initial letter, with a header on the first row of each group, a name,
 * an optional phone number and a checkbox. Checked state sits in each SortModel rather than in the
 * adapter, so it travels with the model when updateListView swaps lists. The adapter's type
 * decides once, for all rows, whether phone numbers show.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.sortlistview.SortModel;
import com.ralnenor.R;

import java.util.List;

/**
 * 通讯录朋友：按拼音首字母分组，每行姓名、电话和复选框。
 * 选中状态就是SortModel的type，"1" 选中 "0" 未选；type参数为"1"时显示电话
 */
public class SortThreeTwoAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list;
	private Context mContext;
	String type;

	public SortThreeTwoAdapter(Context mContext, List<SortModel> list, String type) {
		this.mContext = mContext;
		this.list = list;
		this.type = type;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		this.list = list;
		// Only the reference changes; no state needs remapping because it sits in the models. A
		// null list shows as empty.
		notifyDataSetChanged();
	}

	public int getCount() {
		return list == null ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder;
		final SortModel mContent = list.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.sortlist_phone_item, null);
			viewHolder.tvLetter = (TextView) view.findViewById(com.calranix.R.id.catalog);
			viewHolder.tvTitle = (TextView) view.findViewById(com.calranix.R.id.name);
			viewHolder.phone = (TextView) view.findViewById(com.calranix.R.id.phone);
			viewHolder.checkBox = (CheckBox) view.findViewById(com.calranix.R.id.checkbox);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(mContent.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(mContent.getMem_group_name());
		// Any type other than "1", null included, hides the phone; visibility is set both ways
		// because rows are recycled.
		if ("1".equals(type)) {
			viewHolder.phone.setVisibility(View.VISIBLE);
			viewHolder.phone.setText(mContent.getPhone());
		} else {
			viewHolder.phone.setVisibility(View.GONE);
		}
		// Any value but "1" shows unchecked. This adapter never writes type back, so a toggle must
		// change the model and then refresh.
		viewHolder.checkBox.setChecked("1".equals(mContent.getType()));
		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
		TextView phone;
		CheckBox checkBox;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Needs a non-empty sortLetters; this raw first character is compared with the uppercased
		// first characters scanned in getPositionForSection.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Returns the first matching row or -1. It runs on each getView, so rows of one letter
		// must be adjacent for one header per group.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public Object[] getSections() {
		// Returns null, so no section objects are offered.
		return null;
	}
}
