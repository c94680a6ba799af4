/*
 * Adapts a list of ZiLiaoDetailBean items to rows that each hold two ImageViews. getView inflates
 * a row only once, keeps its two views in a ViewHolder stored as the row's tag, and reads them
 * back when the row is reused. The upper image gets a fixed drawable when the bean's first string
 * is non-empty and a grey colour otherwise. The lower image's drawable is chosen by matching the
 * bean's second string against the codes 1 to 7.
 */
package com.ralnenor.ziliao;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;

import java.util.List;

/**
 * View.setBackground, which getView calls, exists only from API 16 (Jelly Bean), and this
 * annotation declares that level.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZiLiaoDetailAdapter extends BaseAdapter {
Context context;
List<ZiLiaoDetailBean>list_bean;
String[] image;
ViewHolder holder;
MyApplication application;
public ZiLiaoDetailAdapter(Context context, List<ZiLiaoDetailBean>list_bean) {
	super();
	this.context = context;
	this.list_bean = list_bean;
	// The application object is cast to MyApplication, so the context must belong to an app whose
	// Application class is MyApplication, or this cast throws ClassCastException.
	application = (MyApplication) context.getApplicationContext();
}

@Override
public int getCount() {
	// A null list counts as empty, so the list asks for no rows.
	return list_bean == null? 0:list_bean.size();
}

@Override
public Object getItem(int position) {
	return list_bean.get(position);
}

@Override
public long getItemId(int position) {
	return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	final ZiLiaoDetailBean bean = list_bean.get(position);
	// A row is inflated only when the list passes no recycled view; the holder then saves the two
	// findViewById lookups on every later bind of that row.
	if (convertView == null) {
		convertView = LayoutInflater.from(context).inflate(R.layout.zuoye_item,
				null);
		holder = new ViewHolder();
		holder.image_ziliaodetail_gridview = (ImageView) convertView.findViewById(com.calranix.R.id.jzrq);
		holder.image_ziliaodetail_gridview_below = (ImageView) convertView.findViewById(com.calranix.R.id.zyzl_theme);
		convertView.setTag(holder);
	} else {
		holder = (ViewHolder) convertView.getTag();
	}

	// A null or empty value restores the layout's grey background, so a recycled row does not keep the one it had before.
	if (!TextUtils.isEmpty(bean.getImage_ziliaodetail_gridview())) {
		holder.image_ziliaodetail_gridview.
				setBackground(context.getResources().getDrawable(R.drawable.wenda_enter));
	} else {
		holder.image_ziliaodetail_gridview.setBackgroundColor(0xFFD0D0D0);
	}
	
	///按类型代码设置图标
	if (!TextUtils.isEmpty(bean.getImage_ziliaodetail_gridview_below())) {
		// Each code is compared as a whole string with equals, so "01" or " 1" match no branch,
		// and a code outside 1 to 7 sets nothing here.
		if ("1".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.wenjian_suoluo));
		if ("3".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.product_yesalladd));
		if ("2".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.feino_submit));                                                    
		if ("4".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.pinglun_new_pic));
		if ("5".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.yinchang_show_eres));
		if ("6".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.show_eres));
		if ("7".equals(bean.getImage_ziliaodetail_gridview_below())) 
			holder.image_ziliaodetail_gridview_below.
			setBackground(context.getResources().getDrawable(R.drawable.touxiang_three));
		
	}
	return convertView;
}
class ViewHolder {
	ImageView image_ziliaodetail_gridview,image_ziliaodetail_gridview_below;
}
}
