/*
 * Binds product names from a ranking list to rows, adding the unit in parentheses when one is
 * given and showing a warning marker for short-term entries. The marker's image is set through
 * ChangeColorUtil, with a drawable resource passed alongside the image name. reloadData swaps in a
 * new list and redraws the rows.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.galrero.bean.PerformancerankingLeftBean;

import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class PerformacerankingrigthtAdapter extends BaseAdapter {
	Context				context;
	List<PerformancerankingLeftBean> list;
	/**
	 * Created once in the constructor and reused for every row's marker image.
	 */
	ChangeColorUtil changeColorUtil;
	

	public PerformacerankingrigthtAdapter(Context context, List<PerformancerankingLeftBean> list) {
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
	}

	public int getCount() {
		return (list == null) ? 0 : list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.say_me, null);
			holder = new ViewHolder();
			holder.textview_product = (TextView) convertView.findViewById(com.calranix.R.id.textview_four);
			holder.warm = (TextView) convertView.findViewById(com.calranix.R.id.jinmi_new_logo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
          PerformancerankingLeftBean bean =  list.get(position);
          // A product named "Fund A" with unit "%" shows "Fund A(%)"; an empty or null unit shows
          // just the name.
          if(TextUtils.isEmpty(bean.getUnit())){
      		holder.textview_product.setText(bean.getPro_name());
          }else{
      		holder.textview_product.setText(bean.getPro_name()+"("+bean.getUnit()+")");
          }
	       // The short-term flag must be non-null, because equals is called on it. Only "1" shows
	       // the marker, and any other value hides it, so a recycled row never keeps a marker from
	       // its previous entry.
	       if(bean.getShort_term().equals("1"))
	       {
	       	changeColorUtil.change(holder.warm, "warm.png", R.drawable.volumn_front);
	       	holder.warm.setVisibility(View.VISIBLE);
	       }else
	       {
	       	holder.warm.setVisibility(View.GONE);
	       }
		return convertView;
	}
	/**
	 * Replaces the list reference and rebinds the visible rows; a null list is accepted because
	 * getCount treats it as empty.
	 */
	public void reloadData(List<PerformancerankingLeftBean> list){
		   this.list = list;
		   notifyDataSetChanged();
	   }

	class ViewHolder {
		TextView textview_product;
		TextView warm;
	}

}
