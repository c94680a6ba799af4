/*
 * Adapts a list of hotListBean items to rows that show a title, a teacher-and-time line and a
 * circular image loaded by ImageLoader. The list is held by reference and can be swapped through
 * reloadData, which the bulletin activity calls after each page arrives. Rows are recycled through
 * a ViewHolder kept in each view's tag.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class FinancebulletinAdapter extends BaseAdapter {
 
	Context context;
	List<hotListBean> list;
	MyApplication application;
	public FinancebulletinAdapter(Context context,List<hotListBean> list){
		this.context=context;
		this.list=list;
		application=(MyApplication) context.getApplicationContext();
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the adapter can be built before any data exists.
		return list==null?0:list.size();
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
		ViewHolder viewHolder;
		// A recycled view without a tag is inflated afresh, so the holder is never read from a
		// missing tag.
		if (convertView!=null&&convertView.getTag()!=null) {
			viewHolder=(ViewHolder) convertView.getTag();
		}else{
			convertView=LayoutInflater.from(context).inflate(R.layout.find_finance_daily, null);
			viewHolder=new ViewHolder();
			viewHolder.infor_tv=(TextView) convertView.findViewById(com.calranix.R.id.b_relative);
			viewHolder.time_tv=(TextView) convertView.findViewById(com.calranix.R.id.one_tablelayout);
			viewHolder.image_logo=(CircleImageView) convertView.findViewById(com.calranix.R.id.tv_realization_earnings);
			convertView.setTag(viewHolder);
		}
		
		hotListBean listModel=list.get(position);
		viewHolder.infor_tv.setText(listModel.getTitle());
		viewHolder.time_tv.setText(listModel.getCourse_brief());
		// The line reads as teacher name, three spaces, then create time. String.valueOf turns a
		// null teacher name into the text "null".
		viewHolder.time_tv.setText(new StringBuilder(String.valueOf(listModel.getTeacher_name())).append("   ").append(listModel.getCreate_time()).toString());
		ImageLoader.getInstance().displayImage("http://images.example/"+listModel.getPic_path(), viewHolder.image_logo,application.getOptions(),null);
		
		return convertView;
	}

	
	class ViewHolder{
		TextView infor_tv;
		TextView time_tv;
		CircleImageView image_logo;
	}
	
	
	public void reloadData(List<hotListBean> list){
		this.list=list;
		this.notifyDataSetChanged();
	}
	
}
