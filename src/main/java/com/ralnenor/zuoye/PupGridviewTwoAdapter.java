/*
 * Lists teacher names, one TextView per row, and draws the row at selectItem in a highlighted
 * style. Callers set the highlight with selectItem(int), which only stores the index, so the list
 * must be redrawn, for example with notifyDataSetChanged, before the change shows.
 */
package com.ralnenor.zuoye;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PupGridviewTwoAdapter extends BaseAdapter {
	/**
	 * Index of the highlighted row; the starting value of -1 matches no position, so nothing is
	 * highlighted until selectItem is called.
	 */
	public int selectItem = -1;
	private LayoutInflater inflater;
	List<TeacherListBean> list2;
	Context context;
	ChangeColorUtil changeColorUtil;
	public PupGridviewTwoAdapter(List<TeacherListBean> list2, Context context) {
		inflater = LayoutInflater.from(context);
		this.list2 = list2;
		this.context = context;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view shows no rows.
		return list2 == null ? 0 : list2.size();
	}

	@Override
	public Object getItem(int position) {
		return list2.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Rows are recycled: a new row is inflated and its TextView cached in a ViewHolder tag
		// only when there is no view to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.pupitem, null);
			viewHolder = new ViewHolder();

			viewHolder.title = (TextView) convertView
					.findViewById(R.dimen.folder_cover_size);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		viewHolder.title.setText(list2.get(position).getTeacher_name());
		// Every branch sets both the text color and the background, because a recycled row may
		// still carry the selected look from another position.
		if (position == selectItem) {
			// When the is_custom preference is "1", the highlight uses the theme color from
			// ChangeColorUtil; otherwise fixed drawables and colors are used.
			if("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))){
				ChangeColorUtil.getBitmap(viewHolder.title, context.getResources()
						.getColor(R.id.tv_years_yield),
								10.0F, 2, changeColorUtil.color());
						viewHolder.title
								.setTextColor(changeColorUtil.color());
			}else{

				viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.biyan));
				viewHolder.title
						.setTextColor(context.getResources().getColor(R.id.tv_deadline));
			}

		} else {

			viewHolder.title.setBackground(context.getResources().getDrawable(R.drawable.biaoqing_bq));
			viewHolder.title.setTextColor(context.getResources().getColor(R.id.tv_recruitment_interval));
		}
		return convertView;
	}

	class ViewHolder {
		public TextView title;
	}

	public void selectItem(int selectItem) {
		this.selectItem = selectItem;
	}

}
