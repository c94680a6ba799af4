/*
 * Lists CompilePostBean job names in one of two modes, chosen by the type string. For "2", "10" or
 * "11" it works as a single-choice list: the row at selectItem is highlighted, using theme colours
 * when the "is_custom" preference is "1" and a fixed drawable otherwise, and every other row gets
 * the default look. In any other mode, a row whose bean type is "1" shows its cancel text, and
 * tapping it calls the updataList callback with the position, the row's text view and "1". Rows of
 * other bean types hide the cancel text and get no listener.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.SPFUtile;
import com.galrero.bean.CompilePostBean;

import java.util.List;

/**
 * 
* @Description: 编辑岗位
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CompilePostAdapter extends BaseAdapter {
	List<CompilePostBean> list;
	Context context;
	ChangeColorUtil changeColorUtil;	//颜色
	/**
	 * The owner's callback, invoked by the row listeners in the non-select mode.
	 */
	updataList lists;
	/**
	 * getView calls equals on it, so it must not be null.
	 */
	String type;
	/**
	 * Implemented by the owner to react to a tap on a cancellable row.
	 */
	public interface updataList{
		void updataAdapter(int position,TextView textView,String typeup);
	}
	public CompilePostAdapter(Context context,List<CompilePostBean> list,updataList lists,String type) {
		this.context=context;
		this.list=list;
		this.lists=lists;
		this.type=type;
		this.changeColorUtil=new ChangeColorUtil(context);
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
	public View getView(final int arg0, View view, ViewGroup arg2) {
		ViewHolder holder;
		if (view==null) {
			view=LayoutInflater.from(context).inflate(R.layout.contact_list_view, null);
			holder=new ViewHolder();
			//内容
			holder.textview_post=(TextView)view.findViewById(com.calranix.R.id.pop_collect);
			//取消
			holder.textview_delect=(TextView)view.findViewById(com.calranix.R.id.relative_one);
			holder.relativelayout=(RelativeLayout)view.findViewById(com.calranix.R.id.tv_two_image);
			view.setTag(holder);
		}
		else {
			holder=(ViewHolder)view.getTag();
		}
		final CompilePostBean bean=list.get(arg0);
		if(type.equals("2")||type.equals("10") || type.equals("11")){
			//单选模式：高亮选中项
			if (arg0==selectItem) {
				if("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))){
					// Draws the selected background from the current theme colour, and the text
					// uses the same colour.
					ChangeColorUtil.BitmapDraS(holder.relativelayout, Color.parseColor("#ccdeee"), 200, 2, changeColorUtil.color());
					holder.textview_post.setTextColor(changeColorUtil.color());
				}else{
					holder.relativelayout.setBackground(context.getResources().getDrawable(R.drawable.newsremind_jing));
					holder.textview_post.setTextColor(context.getResources().getColor(R.id.cp_name));
				}
			}
			else {
				holder.relativelayout.setBackground(context.getResources().getDrawable(R.drawable.huibian_three));
				holder.textview_post.setTextColor(context.getResources().getColor(R.id.tv_recruitment_interval));
			}
		}else{
			if (bean.getType().equals("1")) {
				holder.textview_delect.setVisibility(View.VISIBLE);
				// A new listener is made on each bind so that it captures the position and text
				// view of the item now shown in this recycled row.
				holder.relativelayout.setOnClickListener(new setOnClickListener(context, arg0, holder.textview_post));
			}
			else {
				holder.textview_delect.setVisibility(View.GONE);
				// Clears any listener left from a type "1" item that used this row before, so the
				// row is not clickable.
				holder.relativelayout.setOnClickListener(null);
			}
		}
		holder.textview_post.setText(bean.getJob_name());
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
			lists.updataAdapter(position, textView,"1");
		}
		
	}
	
	/**
	 * Replaces the list reference and redraws all rows.
	 */
	public void addData(List<CompilePostBean> list)
	{
		this.list=list;
		this.notifyDataSetChanged();
	}

	class ViewHolder{
		//内容
		TextView textview_post;
		//取消
		TextView textview_delect;
		RelativeLayout relativelayout;
	}
	
	/**
	 * setSelectItem does not redraw. The caller must call notifyDataSetChanged for the highlight
	 * to move.
	 */
	private int selectItem = -1;  
	public void setSelectItem(int selectItem) {  
	    this.selectItem = selectItem;  
	}
}
