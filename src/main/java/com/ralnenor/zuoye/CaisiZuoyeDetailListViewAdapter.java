/*
 * Turns a list of GetWorkDetailBean comments into rows showing time, text, author name and avatar.
 * Rows are recycled through a ViewHolder kept in the row's tag. Comments marked anonymous show a
 * fixed label and the default avatar instead of the author's own.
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
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 作业详情列表页面适配器
 * 
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiZuoyeDetailListViewAdapter extends BaseAdapter {
	/** 上下文 */
	Context context;
	/** 数据集合 */
	List<GetWorkDetailBean> list;
	// application
	MyApplication application;

	public CaisiZuoyeDetailListViewAdapter(Context context, List<GetWorkDetailBean> list) {
		this.context = context;
		// The caller's list reference is stored as is. Changes the caller later makes to it show
		// up after notifyDataSetChanged.
		this.list = list;
		// The application object supplies the display options used when loading avatars.
		application = (MyApplication) context.getApplicationContext();
	}

	@Override
	public int getCount() {
		return list.size();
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
		// A row is inflated only when the ListView has no view to recycle. Its ViewHolder is
		// stored in the tag so later calls skip findViewById.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.channel_activity, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_zuoyedetail_review_time = (TextView) convertView
					.findViewById(com.calranix.R.id.animation_light);// 时间
			viewHolder.tv_zuoyedetail_review_content = (TextView) convertView
					.findViewById(com.calranix.R.id.animation_gift);// 评论内容
			viewHolder.tv_zuoyedetail_review_teacher = (TextView) convertView
					.findViewById(com.calranix.R.id.gift_usersign_tv);// 老师名字
			viewHolder.image_zuoyedetail_review = (CircleImageView) convertView
					.findViewById(com.calranix.R.id.gift_usernickname_tv);// 老师头像
			// The tag holds the position the row is currently showing; it is updated when the row is
			// reused.
			viewHolder.image_zuoyedetail_review.setTag(position);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			viewHolder.image_zuoyedetail_review.setTag(position);
		}
		GetWorkDetailBean bean = list.get(position);
		viewHolder.tv_zuoyedetail_review_time.setText(bean.getCreatetime());
		viewHolder.tv_zuoyedetail_review_content.setText(bean.getComment());
		// isAnonymous "0" shows the real author. An empty memimg falls back to the default
		// drawable instead of loading an image.
		if (list.get(position).getIsAnonymous().equals("0")) {
			viewHolder.tv_zuoyedetail_review_teacher.setText(bean.getMemno());
			if (TextUtils.isEmpty(list.get(position).getMemimg())) {
				viewHolder.image_zuoyedetail_review.setBackground(context.getResources().getDrawable(R.drawable.lvse));
			} else {
				if (position == (Integer) viewHolder.image_zuoyedetail_review.getTag()) {
					ImageLoader.getInstance().displayImage("http://images.example/" + list.get(position).getMemimg(),
							viewHolder.image_zuoyedetail_review, application.getOptions());
				}
			}
		}
		if(list.get(position).getIsAnonymous().equals("1")){
			viewHolder.tv_zuoyedetail_review_teacher.setText("匿名者");
			// A recycled row may still be loading or showing an earlier avatar. The load is
			// cancelled and the image cleared so only the default background remains.
			ImageLoader.getInstance().cancelDisplayTask(viewHolder.image_zuoyedetail_review);
			viewHolder.image_zuoyedetail_review.setImageDrawable(null);
			viewHolder.image_zuoyedetail_review.setBackground(context.getResources().getDrawable(R.drawable.lvse));
		}
		return convertView;
	}

	// 存放内容的类
	public class ViewHolder {
		/** 评论内容 */
		TextView tv_zuoyedetail_review_content;
		/** 时间 */
		TextView tv_zuoyedetail_review_time;
		/** 老师 */
		TextView tv_zuoyedetail_review_teacher;
		/** 头像 */
		CircleImageView image_zuoyedetail_review;
	}
}
