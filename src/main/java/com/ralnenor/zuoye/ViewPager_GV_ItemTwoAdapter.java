/*
 * Binds ZuoyeDetailGridviewBean items to grid cells of two ImageViews, either over a whole list or
 * over one page of a paged list. The paging constructor copies items from the page's start offset
 * onward, and getCount trims the visible count to that page, so each ViewPager page can have its
 * own adapter. getView recycles cells through ViewHolder tags and picks backgrounds from the
 * bean's two string fields.
 */
package com.ralnenor.zuoye;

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

import java.util.ArrayList;
import java.util.List;

/**
 * GridView适配器
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ViewPager_GV_ItemTwoAdapter extends BaseAdapter {

	private Context context;
	private List<ZuoyeDetailGridviewBean> list_info;
	/**
	 * Page number and page size for the paging constructor. Both stay zero with the plain
	 * constructor, which makes getCount fall back to the list size.
	 */
	private int index;
	private int pageItemCount;
	private int totalSize;

	public ViewPager_GV_ItemTwoAdapter(Context context, List<?> list) {
		this.context = context;
		this.list_info = (List<ZuoyeDetailGridviewBean>) list;
	}

	public ViewPager_GV_ItemTwoAdapter(Context context, List<?> list,
			int index, int pageItemCount) {
		this.context = context;
		this.index = index;
		this.pageItemCount = pageItemCount;
		this.list_info = new ArrayList<ZuoyeDetailGridviewBean>();
		totalSize = list.size();
		// Copies from the page's first item to the end of the list, not just one page, and
		// getCount limits how many of these are shown. Example: index 2 and pageItemCount 4 start
		// at item 8.
		int list_index = index * pageItemCount;
		for (int i = list_index; i < list.size(); i++) {
			list_info.add((ZuoyeDetailGridviewBean) list.get(i));
		}
	}

	public int getCount() {
		if (pageItemCount == 0) {
			return list_info.size();
		}
		// Example: totalSize 10 and pageItemCount 4 give size 2, so pages 0 and 1 show 4 items and
		// page 2 shows 10 - 8 = 2.
		int size = totalSize / pageItemCount;
		return index == size ? totalSize - pageItemCount * index
				: pageItemCount;
	}

	public Object getItem(int position) {
		return list_info.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.channel_viewpage_gridview, null);
			holder.image_zuoye_two = (ImageView) convertView
					.findViewById(com.calranix.R.id.tv_zuimage);
			holder.image_zuoye_below_two = (ImageView) convertView
					.findViewById(com.calranix.R.id.tv_zuname);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ZuoyeDetailGridviewBean bean=list_info.get(position);
		// Both backgrounds are reset to a fixed color first, so a recycled cell does not keep the
		// drawable from its previous bean when this bean's fields are empty or match no code.
		holder.image_zuoye_two.setBackgroundColor(0xFFD0D0D0);
		holder.image_zuoye_below_two.setBackgroundColor(0xFFD0D0D0);
		if(!TextUtils.isEmpty(bean.getFile_type_name())){
			holder.image_zuoye_two.setBackground(context.getResources()
					.getDrawable(R.drawable.wenda_enter));
		}
		
		// Each code from "1" to "7" maps to one drawable for the lower image; any other non-empty
		// value leaves the fixed color.
		if (!TextUtils.isEmpty(bean.getSingle_file_type())) {
			if ("1".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.wenjian_suoluo));
			}
			if ("3".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.product_yesalladd));
			}

			if ("2".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.feino_submit));
			}
			if ("4".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.pinglun_new_pic));
			}

			if ("5".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.yinchang_show_eres));

			}
			if ("6".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.show_eres));

			}

			if ("7".equals(bean.getSingle_file_type())) {
				holder.image_zuoye_below_two.setBackground(context.getResources()
						.getDrawable(R.drawable.touxiang_three));
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView image_zuoye_two;
		ImageView image_zuoye_below_two;
	}

}
