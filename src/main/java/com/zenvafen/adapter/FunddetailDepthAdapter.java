/*
 * Binds FunddepthbaseModel records to rows that each show four season-related texts read straight
 * from the record. The row layout is inflated once per recycled view, and its four TextViews are
 * cached in a ViewHolder kept as the view tag. Each getView call overwrites all four texts for the
 * record at that position.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.FunddepthbaseModel;

import java.util.List;

public class FunddetailDepthAdapter extends BaseAdapter{

	Context context;
	List<FunddepthbaseModel> list;
	
	public FunddetailDepthAdapter(Context context,
			List<FunddepthbaseModel> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// There is no null check here, so the list passed to the constructor must not be null, or
		// the list view's first count query throws.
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
		ViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate( R.layout.activity_groupanalyze__left_listview_title_two, null);
			holder = new ViewHolder();
			holder.tv_stylechange_season = (TextView) convertView.findViewById(com.calranix.R.id.tv_six_season);
			holder.tv_ls300_season = (TextView) convertView.findViewById(com.calranix.R.id.tv_seven_season);
			holder.tv_ranking_season = (TextView) convertView.findViewById(com.calranix.R.id.tv_season);
			holder.tv_season = (TextView) convertView.findViewById(com.calranix.R.id.tv_five_season);
			convertView.setTag(holder);
		}else
			holder = (ViewHolder) convertView.getTag();
		// The model is read fresh for each call, so a recycled row shows only the record at its
		// current position.
		FunddepthbaseModel model = list.get(position);
		holder.tv_stylechange_season.setText(model.getTv_stylechange_season());
		holder.tv_ls300_season.setText(model.getTv_ls300_season());
		holder.tv_ranking_season.setText( model.getTv_ranking_season());
		holder.tv_season.setText(model.getFund_season_text());
		return convertView;
	}
	class ViewHolder{
		TextView tv_season;
		TextView tv_stylechange_season;
		TextView tv_ls300_season;
		TextView tv_ranking_season;
	}
}
