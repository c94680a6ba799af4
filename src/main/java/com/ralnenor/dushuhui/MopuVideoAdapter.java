/*
 * Binds a list of hotListBean items to course-list rows, reusing a ViewHolder kept as each row's
 * tag so that child views are looked up once per inflated row. Each row shows the category in
 * brackets, the title, an optional click count and an optional 金米 cost. It loads the cover from a
 * fixed image host plus the item's pic_path, and sets the customised and purchased labels from the
 * custom and is_payed flags. setData swaps in a new list and redraws.
 */
package com.ralnenor.dushuhui;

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
import com.galrero.bean.hotListBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 默谱视频
 * 课程库->默谱视频的适配器
 *
 */
public class MopuVideoAdapter extends BaseAdapter {
	Context context;
	MyApplication application;
	/**
	 * May be null, in which case getCount reports zero rows; getItem and getView index it
	 * directly.
	 */
	List<hotListBean> list;
	

	public MopuVideoAdapter(Context context, List<hotListBean> list) {
		super();
		this.context = context;
		this.list = list;
		// The application supplies the display options passed to ImageLoader in getView.
		application = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position, so ids shift whenever the list contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView != null && convertView.getTag() == null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(context).inflate(R.layout.popwnd_cancle_layout, null);
			holder = new ViewHolder();
			holder.textview_title_type = (TextView) convertView.findViewById(com.calranix.R.id.textview_total);// 分类
			holder.textview_title = (TextView) convertView.findViewById(com.calranix.R.id.textview_jifen);// 标题
			holder.textview_moods = (TextView) convertView.findViewById(com.calranix.R.id.four_star);// 点击数
			holder.textview_jinmi = (TextView) convertView.findViewById(com.calranix.R.id.five_star);// 金米
			holder.imageview = (ImageView) convertView.findViewById(com.calranix.R.id.top_ll);// 图片
			holder.textview_yibuy = (TextView) convertView.findViewById(com.calranix.R.id.huizong);// 已购买
			holder.textview_customization = (TextView)convertView.findViewById(com.calranix.R.id.jixiao_huizong);// 已定制
			// Storing the holder as the tag lets a later call reuse the looked-up child views.
			convertView.setTag(holder);
		}
		hotListBean gfBean = list.get(position);
		// A codname of "A" is shown as "[A]".
		holder.textview_title_type.setText("[" + gfBean.getCodname() + "]");
		holder.textview_title.setText(gfBean.getTitle());
		// A null or empty click count hides the view with GONE, so a recycled row does not keep a
		// previous item's count.
		if (!TextUtils.isEmpty(gfBean.getClicknum())) {
			holder.textview_moods.setText(gfBean.getClicknum());
			holder.textview_moods.setVisibility(View.VISIBLE);
		} else {
		    holder.textview_moods.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(gfBean.getGold_status())) {
		    // A gold status of "5" is shown as "5金米".
		    holder.textview_jinmi.setText(gfBean.getGold_status()+"金米");
		    holder.textview_jinmi.setVisibility(View.VISIBLE);
		}else {
		    holder.textview_jinmi.setVisibility(View.GONE);
		}
		// With an empty pic_path no image is requested, so a recycled row keeps whatever image it
		// last showed.
		if (!TextUtils.isEmpty(gfBean.getPic_path())) {
			ImageLoader.getInstance().displayImage("http://img.example/"
					+ gfBean.getPic_path(), holder.imageview,
					application.getOptions(), null);
			// The tag records which pic_path this ImageView last requested.
			holder.imageview.setTag(list.get(position).getPic_path());
		}
		// Only the exact string "0" counts as not customised. In that case is_payed decides the
		// purchased label. Any other value shows the customised label and leaves the purchased
		// label as it was.
		if (gfBean.getCustom().equals("0")){//0 表示没有被定制,
		    //1表示已被定制
		    holder.textview_customization.setVisibility(View.GONE);
		    if (gfBean.getIs_payed().equals("0")){//判断该课程是否被付费观看过
		        holder.textview_yibuy.setVisibility(View.GONE);//0没有，1有被购买过
		    }else {
		        holder.textview_yibuy.setVisibility(View.VISIBLE);
		    }
		}else {
		    holder.textview_customization.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * 从新加载数据,刷新
	 */
	public void setData(List<hotListBean> list) {
		// Keeps the given list reference rather than a copy, so later changes to it show up on the
		// next redraw.
		this.list = list;
		notifyDataSetChanged();
	}
	
	/**
	 * 视图缓存
	 */
	class ViewHolder {
		TextView textview_title, textview_moods, textview_jinmi, textview_yibuy, textview_customization,textview_title_type;// 标题,定制小标签
		ImageView imageview;// 图片
	}

}
