/*
 * Renders each test as a row with its name, its description and a logo background. A paper_id of
 * "1" gets one drawable and every other id gets another. Rows are recycled through a ViewHolder
 * kept in the view tag.
 */
package com.ralnenor.ceping;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

import java.util.List;

public class TestAdapter extends BaseAdapter {
	
	ChangeColorUtil changeColorUtil;
	Context context ;
	List<GetCharacterListModel> list ;
	/**
	 * The holder is a shared field that each getView call overwrites, so it is only meaningful
	 * within a single call.
	 */
	ViewHolder holder;
	public TestAdapter(Context cxt,List<GetCharacterListModel> mlist) {
		this.context = cxt;
		changeColorUtil = new ChangeColorUtil(cxt);
		this.list = mlist;
	}
		
	@Override
	public int getCount() {
		return this.list == null ? 0 : this.list.size();
	}
	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View ConvertView, ViewGroup arg2) {
		
		if(ConvertView == null){
			// The row layout is inflated and its lookups cached only when no recycled view is
			// offered.
			ConvertView = LayoutInflater.from(context).inflate(R.layout.activity_uploadingdata, null);
			holder = new ViewHolder();
			holder.test_name = (TextView) ConvertView.findViewById(com.calranix.R.id.enter);
			holder.text_type = (TextView) ConvertView.findViewById(com.calranix.R.id.ed_headline);
			holder.test_logo = (TextView) ConvertView.findViewById(com.calranix.R.id.shuoming);
			ConvertView.setTag(holder);
		}else{
			holder = (ViewHolder) ConvertView.getTag();
		}
        // The paper_id is compared as a string, so only the exact value "1" picks the first
        // drawable.
        if(list.get(position).getPaper_id().equals("1")){
        	// Both branches size the logo the same way through DensityUtil. The cast means the
        	// adapter must be built with an Activity context, as TestActivity does.
        	DensityUtil.setParamsText((Activity)context,1080,495,holder.test_logo,DensityUtil.dip2px(context, 20.0F));
        	holder.test_logo.setBackgroundResource(R.drawable.sp_btn_enter);
        }else{
        	DensityUtil.setParamsText((Activity)context,1080,495,holder.test_logo,DensityUtil.dip2px(context, 20.0F));
        	holder.test_logo.setBackgroundResource(R.drawable.duo_aa_three);
        }
		// Text is set on every call, so recycled rows never show a previous row's name or
		// description.
		holder.text_type.setText(list.get(position).getDes());
		holder.test_name.setText(list.get(position).getPaper_name());
		return ConvertView;
	}	
	class ViewHolder{
		TextView test_name,test_logo,text_type;
	}
}
