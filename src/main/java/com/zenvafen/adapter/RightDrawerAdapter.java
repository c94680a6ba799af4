/*
 * Lists groups for a side drawer: each row shows the group name, a badge chosen by role_type, and
 * a check mark shown only on the row whose group_id equals selectItem. reloadData replaces the
 * list and refreshes. setSelectItem only stores the new id, so the check moves once the list is
 * next redrawn, for example by notifyDataSetChanged or reloadData.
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
import com.galrero.bean.RightDrawerBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class RightDrawerAdapter extends BaseAdapter {

	Context context;
	List<RightDrawerBean> list;
	/**
	 * group_id of the chosen row; compared with String.equals, so a null value matches no row.
	 */
	String selectItem;
	ChangeColorUtil changeColorUtil;
	public RightDrawerAdapter(Context context, List<RightDrawerBean> list,String selectItme) {
		super();
		this.context = context;
		this.list = list;
		this.selectItem = selectItme;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView==null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.rili_gridviewtwo, null);
			holder= new ViewHolder();
			holder.salesoffice_name =(TextView) convertView.findViewById(com.calranix.R.id.state_tv);
			holder.salesoffice_xz =(TextView) convertView.findViewById(com.calranix.R.id.state_iv);
			holder.biaoshi = (TextView) convertView.findViewById(com.calranix.R.id.refreshing_icon);
			holder.linearlayout = (LinearLayout) convertView.findViewById(com.calranix.R.id.textview_moods);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		RightDrawerBean bean = list.get(position);
		// Role "1" and role "2" each show their own badge; any other value hides the badge with
		// INVISIBLE, which keeps its space so names stay aligned. getRole_type() must not be null.
		if (bean.getRole_type().equals("1")) {
			holder.biaoshi.setBackground(context.getResources().getDrawable(R.drawable.momoda_two_zb));
			holder.biaoshi.setVisibility(View.VISIBLE);
		} else if (bean.getRole_type().equals("2")) {
			holder.biaoshi.setBackground(context.getResources().getDrawable(R.drawable.submit_grade));
			holder.biaoshi.setVisibility(View.VISIBLE);
		} else {
			holder.biaoshi.setBackground(context.getResources().getDrawable(R.drawable.submit_grade));
			holder.biaoshi.setVisibility(View.INVISIBLE);
		}
		
		holder.salesoffice_name.setText(bean.getGroup_name());
		
		// GONE for the other rows removes the check from layout entirely, unlike the badge above.
		if (bean.getGroup_id().equals(selectItem)) {
			holder.salesoffice_xz.setVisibility(View.VISIBLE);
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.id.tv_years_yield));
		} else {
			holder.salesoffice_xz.setVisibility(View.GONE);
			holder.linearlayout.setBackgroundColor(context.getResources().getColor(R.id.tv_years_yield));
		}
		// The check image is set on every bind, visible or not, so it is ready whenever a row
		// becomes selected.
		changeColorUtil.change(holder.salesoffice_xz, "xuanz_new_press.png", R.drawable.xingzhuang_hui);
		return convertView;
	}
	
	class ViewHolder {
		TextView salesoffice_name;
		TextView salesoffice_xz;
		TextView biaoshi;
		LinearLayout linearlayout;
	} 
	
	public void reloadData(List<RightDrawerBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Does not refresh; the caller triggers the redraw.
	 */
	public void setSelectItem(String selectItem){
		this.selectItem = selectItem;
	}

}
