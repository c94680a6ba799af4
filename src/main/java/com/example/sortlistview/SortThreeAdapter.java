/*
 * Binds SortModel rows to a list whose rows show a letter header, a name, an optional avatar and a
 * tick mark. The headers come from the SectionIndexer methods: a row shows its letter only when it
 * is the first row whose letter char equals its own. The list must therefore already be sorted by
 * letter for each letter to head one group. The list is held by reference, so the caller edits
 * rows in place and then calls notifyDataSetChanged.
 */
package com.example.sortlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;

import java.util.List;

/**
 * 选择学员: members sorted by pinyin letter, the letter shown above the first row of each
 * group. A row whose model type is "1" is ticked; the screen flips the type on a tap and calls
 * notifyDataSetChanged. imageType "0" shows each member's avatar, any other value hides it.
 */
public class SortThreeAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list;
	private Context mContext;
	private String imageType;
	MyApplication application;

	public SortThreeAdapter(Context mContext, List<SortModel> list, String imageType) {
		this.mContext = mContext;
		this.list = list;
		this.imageType = imageType;
		application = (MyApplication) mContext.getApplicationContext();
	}

	public int getCount() {
		// A null list counts as empty.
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
		// Rows are recycled and a reused view keeps its holder in its tag. Every branch below
		// therefore sets visibility and the image on both paths, so nothing from the previous row
		// is left behind.
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(R.layout.sort_three_item, null);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.sort_three_catalog);
			viewHolder.image = (CircleImageView) view.findViewById(R.id.sort_three_image);
			viewHolder.tvTitle = (TextView) view.findViewById(R.id.sort_three_name);
			viewHolder.check = (ImageView) view.findViewById(R.id.sort_three_check);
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
		if ("0".equals(imageType)) {
			viewHolder.image.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(mContent.getMemimg())) {
				viewHolder.image.setImageResource(R.drawable.myself_study_pic);
			} else {
				// The avatar is loaded by ImageLoader with the application's shared display
				// options; the stored value is a name appended to a fixed base address.
				ImageLoader.getInstance().displayImage(
						"http://images.example/" + mContent.getMemimg(),
						viewHolder.image, application.getOptions());
			}
		} else {
			viewHolder.image.setVisibility(View.GONE);
		}
		if ("1".equals(mContent.getType())) {
			viewHolder.check.setImageResource(R.drawable.duihao);
		} else {
			viewHolder.check.setImageResource(R.drawable.noallselect);
		}
		return view;
	}

	final static class ViewHolder {
		TextView tvLetter;
		CircleImageView image;
		TextView tvTitle;
		ImageView check;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// The section number is the char code of the first sort letter; for example, "B" gives 66
		// and "#" gives 35.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// A linear scan from the top returns the first row whose upper-cased first letter matches,
		// or -1 if none does; for example, rows A, A, B give 2 for section 66. Each call costs
		// O(n), and getView calls it for every row it binds.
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
		return null;
	}
}
