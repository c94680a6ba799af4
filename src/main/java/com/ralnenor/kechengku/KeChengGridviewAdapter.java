/*
 * Shows a grid of course cards, each with a title, click count, gold cost, picture, a bought label
 * and a customization label. getView builds the six row views once into a ViewHolder kept as the
 * view's tag, then binds the GetCourseModel at the row's position. setData swaps in a new backing
 * list and makes the grid redraw.
 */
package com.ralnenor.kechengku;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class KeChengGridviewAdapter extends BaseAdapter{
	Context context;
	List<GetCourseModel> list;
	MyApplication application;
	public KeChengGridviewAdapter(Context context,List<GetCourseModel> list) {
		super();
		this.context=context;
		this.list=list;
		application=(MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the grid stays empty until setData supplies a list.
		return list==null? 0:list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// The row position doubles as the id, so ids change whenever setData reorders or replaces
		// the list.
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView!=null && convertView.getTag()==null){
			holder=(ViewHolder) convertView.getTag();
		}else{
			convertView=LayoutInflater.from(context).inflate(R.layout.popwnd_cancle_layout, null);
			holder=new ViewHolder();
			holder.textview_title=(TextView) convertView.findViewById(com.calranix.R.id.textview_jifen);
			holder.textview_moods=(TextView) convertView.findViewById(com.calranix.R.id.four_star);
			holder.textview_jinmi=(TextView) convertView.findViewById(com.calranix.R.id.five_star);
			holder.imageview=(ImageView) convertView.findViewById(com.calranix.R.id.top_ll);
			holder.textview_yibuy=(TextView) convertView.findViewById(com.calranix.R.id.huizong);
			holder.textview_customization=(TextView) convertView.findViewById(com.calranix.R.id.jixiao_huizong);
			convertView.setTag(holder);
		}
		GetCourseModel gfBean = list.get(position);
		holder.textview_moods.setText(gfBean.getClicknum());
		holder.textview_title.setText(gfBean.getTitle());
		holder.textview_jinmi.setText(gfBean.getGold_cost());
		// A picture is requested only when the path is non-empty. The path is appended to a fixed
		// host prefix and loaded with the application's shared display options.
		if (!TextUtils.isEmpty(gfBean.getPic_path())) {
			ImageLoader.getInstance().displayImage("http://images.example/"
					+ gfBean.getPic_path(), holder.imageview,
					application.getOptions(), null);
		}
		// With custom "0" the customization label is hidden, and the bought label shows only when
		// is_payed is not "0"; for example, custom "0" with is_payed "1" shows it. Any other
		// custom value shows the customization label and leaves the bought label's visibility as
		// it was.
		if(gfBean.getCustom().equals("0")){
			holder.textview_customization.setVisibility(View.GONE);
			if(gfBean.getIs_payed().equals("0")){
				holder.textview_yibuy.setVisibility(View.GONE);
			}else{
				holder.textview_yibuy.setVisibility(View.VISIBLE);
			}
			
		}else{
			holder.textview_customization.setVisibility(View.VISIBLE);
			
		}
		return convertView;
		
	}
	/**
	 * Takes the new list by reference and notifies the grid. Callers may pass the same list they
	 * have just changed.
	 */
	public void setData(List<GetCourseModel> list){
     this.list=list;
     notifyDataSetChanged();
	}
	class ViewHolder{
		TextView textview_title;
		TextView textview_moods;
		TextView textview_jinmi;
		ImageView imageview;
		TextView textview_yibuy;
		TextView textview_customization;
	}


	
}
