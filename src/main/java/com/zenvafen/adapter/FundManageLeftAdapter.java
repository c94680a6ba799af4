/*
 * Lists clients (MyKHModel) for fund management, showing each name and a warning icon chosen by
 * warn_num. When type is "1", ListView item clicks are disabled and each row's layout1 is shown.
 * Any other type enables item clicks and hides layout1. Each row's linearlayout calls the
 * changeTextBac callback with its position and its image_compile1 text view.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.jallator.bean.MyKHModel;

import java.util.List;

public class FundManageLeftAdapter extends BaseAdapter {
	List<MyKHModel> list;
	Context context;
    String type;
    /**
     * The owner's callback, called when a row's linearlayout is tapped.
     */
    changeTextBac textBac;
	public interface changeTextBac{
		void changeTextBack(int position,TextView textView);
	}
	
	public FundManageLeftAdapter(Context context,List<MyKHModel> list, String type,changeTextBac textBac) {
		this.context=context;
		this.list=list;
		this.type=type;
		this.textBac=textBac;
	}
	
	@Override
	public boolean isEnabled(int position) {
		// type为1时ListView条目禁止点击。
		if ("1".equals(type)) {
			return false;
		}else{
			return true;
		}
	}
	
	@Override
	public int getCount() {
		return list==null ? 0 :list.size();
	}
	
	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view==null) {
			view=LayoutInflater.from(context).inflate(R.layout.activity_fundmanage_mykehu_client, null);
			holder=new ViewHolder();
			//姓名
			holder.tv_client=(TextView)view.findViewById(com.calranix.R.id.et_formalities_rate);
			holder.tv_prompt_image=(ImageView)view.findViewById(com.calranix.R.id.tv_holdshare_fundsale);
			holder.image_compile1=(TextView)view.findViewById(com.calranix.R.id.tv_buytime_fundsale);
			holder.layout1=(RelativeLayout)view.findViewById(com.calranix.R.id.tv_client);
			holder.linearlayout = (LinearLayout)view.findViewById(com.calranix.R.id.textview_moods);
			view.setTag(holder);
		}else {
			holder=(ViewHolder)view.getTag();
		}
		MyKHModel model=list.get(arg0);
		//客户名称
		holder.tv_client.setText(model.getFund_cif_name());
		// The value is compared with constant strings, so a null warn_num matches nothing. Any
		// value other than "0", "1" or "2" keeps the icon the recycled row already had.
		if ("0".equals(model.getWarn_num())) {
			holder.tv_prompt_image.setBackgroundResource(R.drawable.wangguan_huang);
		}
		else if ("1".equals(model.getWarn_num())) {
			holder.tv_prompt_image.setBackgroundResource(R.drawable.warm);
		}
		else if ("2".equals(model.getWarn_num())) {
			holder.tv_prompt_image.setBackgroundResource(R.drawable.warn_no);
		}
		
		if ("1".equals(type)) {
			holder.layout1.setVisibility(View.VISIBLE);
		}
		else {
			holder.layout1.setVisibility(View.GONE);
		}
		// A new listener is made on each bind so the recycled row reports the position it now
		// shows.
		holder.linearlayout.setOnClickListener(new setOnClickListener(context, arg0, holder.image_compile1));
		return view;
	}
	
	class  setOnClickListener implements View.OnClickListener
	{
		int position;
		TextView textView;
		Context context;
		public  setOnClickListener(Context context,int position,TextView textView){
			this.context=context;
			this.position=position;
			this.textView=textView;
		}

		@Override
		public void onClick(View arg0) {
			// Passes the row's image_compile1 view so the owner can change that row's text
			// directly.
			textBac.changeTextBack(position, textView);
		}
		
	}
	
	class ViewHolder{
		//姓名/编辑
		TextView tv_client,image_compile1;
		//预警
		ImageView tv_prompt_image;
		//姓名布局
		RelativeLayout layout1;
		//编辑布局
		LinearLayout linearlayout;
	}

}
