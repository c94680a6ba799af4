/*
 * Lists group members with avatar, name and job name, and shows an arrow on every row when
 * role_type is "1", otherwise on none. The avatar is either a built-in picture or is loaded
 * through ImageLoader with the display options held by MyApplication.
 */
package com.zenvafen.adapter;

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
import com.galrero.model.NewGetGroupInfoModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 群成员列表适配器。role_type是当前用户在群里的角色，"1"(管理员)可以编辑成员，显示箭头
 */
public class GroupInformationAdapter extends BaseAdapter {
	Context context;
	List<NewGetGroupInfoModel> list;
	String role_type;
	MyApplication application;

	public GroupInformationAdapter(Context context,
			List<NewGetGroupInfoModel> list, String role_type) {
		this.context = context;
		this.list = list;
		this.role_type = role_type;
		// The application object must be MyApplication, or this cast throws; it supplies the image
		// options for every row.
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupinformation_listview, null);
			holder = new ViewHolder();
			holder.memimg = (ImageView) convertView.findViewById(com.calranix.R.id.image);
			holder.memname = (TextView) convertView.findViewById(com.calranix.R.id.name);
			holder.job_name = (TextView) convertView.findViewById(com.calranix.R.id.text);
			holder.arrow = (ImageView) convertView.findViewById(com.calranix.R.id.arrow);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		NewGetGroupInfoModel model = list.get(position);
		holder.memname.setText(model.getMemname());
		holder.job_name.setText(model.getJob_name());
		// A null or empty memimg shows the built-in picture; otherwise the path is appended to the
		// fixed image host prefix and loaded.
		if (TextUtils.isEmpty(model.getMemimg())) {
			holder.memimg.setImageResource(R.drawable.myself_study_pic);
		} else {
			ImageLoader.getInstance().displayImage(
					"http://images.example/" + model.getMemimg(),
					holder.memimg, application.getOptions());
		}
		// role_type describes the viewing user, not the row, so every row gets the same arrow
		// state; it is set both ways because rows are recycled.
		if ("1".equals(role_type)) {
			holder.arrow.setVisibility(View.VISIBLE);
		} else {
			holder.arrow.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		ImageView memimg;
		TextView memname;
		TextView job_name;
		ImageView arrow;
	}
}
