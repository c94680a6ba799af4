/*
 * Lists invitation records from YQLBModel. Each row shows the invited member number, a creation
 * time, a fixed reward line, and a block about that friend's own invites and the extra reward. The
 * block is hidden when the invite count is "0". Rows are reused through a ViewHolder in the view
 * tag, and reloadData swaps the list and redraws.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.YQLBModel;

import java.util.List;

public class YQLBAdapter extends BaseAdapter {
	Context context;
	List<YQLBModel> list;
	int type;
	/**
	 * Holds the bean of the row being bound. Each getView call overwrites it, so it is meaningful
	 * only during that call.
	 */
	YQLBModel bean_right;
	public YQLBAdapter(Context context, List<YQLBModel> list) {
		super();
		this.context = context;
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {	
		// The bean is fetched before any view work, so every field below reads from the current
		// position.
		bean_right = list.get(position);	
		ViewHolder holder;
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_zhuanlan_title, null);
			holder.isgone = (RelativeLayout) convertView.findViewById(com.calranix.R.id.tv_xingfen);
			holder.phone_item = (TextView) convertView.findViewById(com.calranix.R.id.again_item);
			holder.isff_item = (TextView) convertView.findViewById(com.calranix.R.id.defen);
			holder.yyq_item = (TextView) convertView.findViewById(com.calranix.R.id.dafen_linear);
			holder.again_item = (TextView) convertView.findViewById(com.calranix.R.id.ed_dafenduitashuo);
			holder.jinmi_item = (TextView) convertView.findViewById(com.calranix.R.id.grid_view);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.phone_item.setText(bean_right.getInvite_memno());
		// The same HTML reward text, with the "1" in red, is shown on every row regardless of the
		// bean.
		holder.jinmi_item.setText(Html.fromHtml("<font color='#f35857'>1</font>爱豆"));
		holder.isff_item.setText(bean_right.getCreatetime());
		// Only the exact string "0" hides the block. Any other value, including null or an empty
		// string, leaves it visible.
		if ("0".equals(bean_right.getInvitesecondnum())) {//为0度不显示，大于零显示
			holder.isgone.setVisibility(View.GONE);
		}else {
			holder.isgone.setVisibility(View.VISIBLE);
		}
		// These texts are set even when the block is hidden. For example, a count of "3" puts 3 in
		// dark red inside the sentence.
		holder.yyq_item.setText(Html.fromHtml("该好友已邀请<font color='#980303'>"+bean_right.getInvitesecondnum()+"</font>人"));
		holder.again_item.setText(Html.fromHtml("再奖励您<font color='#980303'>"+bean_right.getInvitesecondprice()+"</font>爱豆"));
		return convertView;
	}
	
	/**
	 * The list is replaced by reference, and the list view redraws every visible row from it.
	 */
	public void reloadData(List<YQLBModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	class ViewHolder {
		TextView phone_item, isff_item,yyq_item,again_item,jinmi_item;
		RelativeLayout isgone;
	}

}
