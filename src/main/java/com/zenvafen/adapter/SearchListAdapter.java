/*
 * Renders search results: each row shows a title, a category tag coloured by ChangeColorUtil and
 * chosen by type, a price or status label, a type count and a label text. The status label depends
 * on type together with the custom, is_payed and buy_flag fields. setRright puts an icon beside
 * the status label, and the branches that show a status without a price clear it again. setData
 * swaps the list and refreshes the view.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.SearchIndexModel;
import com.zenvafen.util.ChangeColorUtil;

import java.util.List;

public class SearchListAdapter extends BaseAdapter {

	Context context;
	List<SearchIndexModel> list;
	ChangeColorUtil changeColorUtil;
	public SearchListAdapter(Context context, List<SearchIndexModel> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	@Override
	public int getCount() {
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.search_pup, null);
			holder = new ViewHolder();
			holder.item_comment = (TextView) convertView.findViewById(com.calranix.R.id.edit_imageView);
			holder.item_name = (TextView) convertView.findViewById(com.calranix.R.id.image_close);
			holder.item_number = (TextView) convertView.findViewById(com.calranix.R.id.add_group);
			holder.item_count = (TextView) convertView.findViewById(com.calranix.R.id.jijian_ranking);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Types "1", "3", "4" and "5" get a coloured label before the title. Type "2" and any
		// other value show the title alone. getType() must be non-null.
		if (list.get(position).getType().equals("1")) {
			// Html.fromHtml builds a span coloured with getColors(); the title is part of that
			// HTML string, so any markup inside it is parsed too.
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() + "'>[精品]  </font>"+ list.get(position).getTitle()));
		} else if (list.get(position).getType().equals("3")){
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() + "'>[读书会]  </font>"+ list.get(position).getTitle()));
		} else if (list.get(position).getType().equals("4")){
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() + "'>[直播]  </font>"+ list.get(position).getTitle()));
		} else if (list.get(position).getType().equals("5")){
			holder.item_comment.setText(Html.fromHtml("<font color='"+ changeColorUtil.getColors() + "'>[问答]  </font>"+ list.get(position).getTitle()));
		} else {
			holder.item_comment.setText(list.get(position).getTitle());
		}
		
		// Types "1", "2" and "3": custom "0" with is_payed "0" shows the price, e.g. gold 30 gives
		// "30爱豆" plus icon; custom "0" with any other is_payed shows the bought text; custom other
		// than "0" shows the customised text.
		if (list.get(position).getType().equals("3") || list.get(position).getType().equals("2") || list.get(position).getType().equals("1")) {
			if (list.get(position).getCustom().equals("0")) {
				if (list.get(position).getIs_payed().equals("0")) {
					holder.item_count.setText(list.get(position).getGold() + "爱豆");
					setRright(R.drawable.answer_sheet, holder.item_count);
				} else {
					holder.item_count.setText("已购买");
					// Icons are cleared explicitly because a recycled row may still carry the icon
					// from a price row.
					holder.item_count.setCompoundDrawables(null, null, null, null);
				}
				
			} else {
				holder.item_count.setText("已定制");
				holder.item_count.setCompoundDrawables(null, null, null, null);
			}
		} else if (list.get(position).getType().equals("4")) {
			if (list.get(position).getBuy_flag().equals("1")) {
				holder.item_count.setText("已购买");
				holder.item_count.setCompoundDrawables(null, null, null, null);
			} else {
				setRright(R.drawable.answer_sheet, holder.item_count);
				holder.item_count.setText(list.get(position).getGold() + "爱豆");
			}
		} else {
			setRright(R.drawable.answer_sheet, holder.item_count);
			holder.item_count.setText(list.get(position).getGold() + "爱豆");
		}
		
		holder.item_number.setText(list.get(position).getType_num());
		
		holder.item_name.setText(list.get(position).getLabel());
		
		return convertView;
	}
	

	public void setData(List<SearchIndexModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	class ViewHolder {
		TextView item_comment;
		TextView item_name;
		TextView item_number;
		TextView item_count;
		
	}
	
	/**
	 * setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
	 * first; without them it would draw with empty bounds. The drawable goes in the left slot.
	 */
	public void setRright(int abs, TextView myTextview) {
		Drawable dra = context.getResources().getDrawable(abs);
		dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
		myTextview.setCompoundDrawables(dra, null, null, null);
	}
	

}
