/*
 * Adapter for the inner list of one ranking area: each row shows a group name, a badge that
 * depends on whether the row's type is "1", and a background that differs for the last row.
 * setData swaps the backing list and refreshes the view; selectItem stores a position in a field.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.RankingBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RankingTwoAdapter extends BaseAdapter {

	Context context;
	ViewHolder holder;
	List<RankingBean> list;
	ChangeColorUtil changeColorUtil;
	public RankingTwoAdapter(Context context, List<RankingBean> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		return list == null?0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * -1 stands for no position set.
	 */
	int selectItem = -1;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.recommendation_item, null);
			holder= new ViewHolder();
			holder.yingxiaobu =(TextView) convertView.findViewById(com.calranix.R.id.more);
			holder.product_alladd =(TextView) convertView.findViewById(com.calranix.R.id.saoyisao_tv);
			holder.linearlayout = (LinearLayout) convertView.findViewById(com.calranix.R.id.textview_moods);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		RankingBean model = list.get(position);
		holder.yingxiaobu.setText(model.getGroup_name());
		// Both branches set the badge, so a recycled row never keeps the previous row's state; a
		// null type throws here.
		if (model.getType().equals("1")) {
			changeColorUtil.change(holder.product_alladd, "product_yesadd.png", R.drawable.progressbar_bg);
		} else {
			holder.product_alladd.setBackground(context.getResources().getDrawable(R.drawable.progress_bg_two));
		}
		// Only the last row (position equal to size minus one) gets the bottom drawable; the other
		// branch resets the background so a recycled last-row view loses it.
		if (position==list.size()-1) {
			holder.linearlayout.setBackground(context.getResources().getDrawable(R.drawable.xia_shanjiao));
		} else {
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.id.tv_years_yield));
		}
		return convertView;
	}
	
	class ViewHolder {
		TextView yingxiaobu;
		TextView product_alladd;
		LinearLayout linearlayout;
	} 
	
	/**
	 * Replaces the list reference and redraws immediately.
	 */
	public void setData(List<RankingBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	public void selectItem(int position) {
		selectItem = position;
	}
	
}
