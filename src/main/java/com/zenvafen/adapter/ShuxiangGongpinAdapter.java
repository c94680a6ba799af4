/*
 * Binds LiveListModel entries to rows showing a title, a brief, the teacher name after a fixed
 * prefix, a read count followed by a fixed suffix, and a round image. The image is loaded with
 * Universal Image Loader from the base address plus kc_pic_path, using the application's display
 * options.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.LiveListModel;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShuxiangGongpinAdapter extends BaseAdapter {

	Context context;
	List<LiveListModel> list;
	MyApplication application;

	public ShuxiangGongpinAdapter(Context context, List<LiveListModel> list) {
		super();
		this.context = context;
		this.list = list;
		// The application context must be MyApplication, or this cast throws ClassCastException.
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
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.singfundcountbutton, null);
			holder = new ViewHolder();
			holder.title = (TextView) convertView.findViewById(R.dimen.folder_cover_size);
			holder.infor = (TextView) convertView.findViewById(com.calranix.R.id.tv_zuoyetitle);
			holder.time = (TextView) convertView.findViewById(R.dimen.image_size);
			holder.image_logo = (CircleImageView) convertView.findViewById(com.calranix.R.id.tv_realization_earnings);
			holder.count_tv = (TextView) convertView.findViewById(com.calranix.R.id.close_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(list.get(position).getKc_title());
		holder.infor.setText(list.get(position).getKc_course_brief());
		// The prefix ends with ':' and the name follows directly, with no space.
		holder.time.setText("主讲人:"+list.get(position).getKc_teacher_name());
		// The count is joined to the suffix text, e.g. 120 becomes "120人已阅读".
		holder.count_tv.setText(list.get(position).getKc_clicknum() + "人已阅读");
		// A load starts on every bind, even for an empty path, and the loader replaces whatever
		// image a recycled view was showing.
		ImageLoader.getInstance().displayImage(
				"http://assets.example/" + list.get(position).getKc_pic_path(),
				holder.image_logo, application.getOptions());
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView infor;
		TextView time;
		CircleImageView image_logo;
		TextView count_tv;
	}

}
