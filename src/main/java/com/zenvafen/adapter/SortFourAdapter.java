/*
 * Lists members grouped by initial letter, showing a header letter on the first row of each group,
 * an avatar, a name and a checkbox. Checked state lives in the static, position-keyed map
 * isSelected, which getView only reads. selectedByModel remembers states per member, so
 * updateListView can carry them to the members' new positions. Subclasses choose the starting
 * state through initiallySelected.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.example.sortlistview.SortModel;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 添加人员：按拼音首字母分组的成员列表，每行一个复选框，选中状态按位置记在isSelected里
 */
public class SortFourAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list;
	private Context mContext;
	MyApplication application;
	// 记录每个位置的选中状态
	private static HashMap<Integer, Boolean> isSelected;
	// 按成员记录的选中状态，列表替换时用来重新对应位置
	private HashMap<SortModel, Boolean> selectedByModel = new HashMap<SortModel, Boolean>();

	public SortFourAdapter(Context mContext, List<SortModel> list) {
		this.mContext = mContext;
		this.list = list;
		application = (MyApplication) mContext.getApplicationContext();
		isSelected = new HashMap<Integer, Boolean>();
		// list must be non-null here. initiallySelected runs during construction, before any
		// subclass constructor body, so overrides may use only the model passed in.
		initDate();
	}

	// 初始化选中状态，全部未选
	private void initDate() {
		for (int i = 0; i < list.size(); i++) {
			getIsSelected().put(i, initiallySelected(list.get(i)));
		}
	}

	protected boolean initiallySelected(SortModel model) {
		return false;
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 */
	public void updateListView(List<SortModel> list) {
		if (this.list != null) {
			for (int i = 0; i < this.list.size(); i++) {
				Boolean checked = getIsSelected().get(i);
				// Saves the old list's states before the position map is cleared; a missing entry
				// counts as unchecked.
				selectedByModel.put(this.list.get(i), checked != null && checked);
			}
		}
		getIsSelected().clear();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				Boolean checked = selectedByModel.get(list.get(i));
				// Example: old [A, B] with B checked and new [B, C] give {0: true, 1:
				// initiallySelected(C)}.
				getIsSelected().put(i, checked != null ? checked : initiallySelected(list.get(i)));
			}
		}
		this.list = list;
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
			view = LayoutInflater.from(mContext).inflate(R.layout.sortlist_item, null);
			viewHolder.tvLetter = (TextView) view.findViewById(com.calranix.R.id.catalog);
			viewHolder.image = (ImageView) view.findViewById(com.calranix.R.id.image);
			viewHolder.tvTitle = (TextView) view.findViewById(com.calranix.R.id.name);
			viewHolder.radioButton_two = (CheckBox) view.findViewById(com.calranix.R.id.checkbox);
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
		if (TextUtils.isEmpty(mContent.getMemimg())) {
			viewHolder.image.setImageResource(R.drawable.myself_study_pic);
		} else {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + mContent.getMemimg(),
					viewHolder.image, application.getOptions());
		}
		// A position with no entry shows unchecked.
		Boolean checked = getIsSelected().get(position);
		viewHolder.radioButton_two.setChecked(checked != null && checked);
		return view;
	}

	public static class ViewHolder {
		public TextView tvLetter;
		public ImageView image;
		public TextView tvTitle;
		public CheckBox radioButton_two;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// sortLetters must be non-empty or charAt(0) throws; the character is not uppercased here,
		// unlike in getPositionForSection.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan, so each getView costs time in proportion to the list length; returns -1
		// when no row matches. With letters A, A, B the first rows per section are 0, 0 and 2, so
		// headers show at rows 0 and 2; a letter that reappears after another group gets no second
		// header.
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
		// Offers no section objects; only the position-to-section mapping is implemented.
		return null;
	}
}
