/*
 * Binds column entries to rows that each show a caption and a round image. The caption is
 * column_name alone, or column_name and subhead joined by "/" when subhead is not empty. Images
 * load through Universal Image Loader with the display options held by the application object, and
 * rows with an empty path have any pending load cancelled and the image cleared.
 */
package com.zenvafen.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecommendationAdapter extends BaseAdapter {

	Context context;
	List<ColumnListModel> list;
	ChangeColorUtil changeColorUtil;
	MyApplication application;

	public RecommendationAdapter(Context context, List<ColumnListModel> list) {
		super();
		this.context = context;
		this.list = list;
		changeColorUtil = new ChangeColorUtil(context);
		// The application context must be MyApplication, or this cast throws ClassCastException at
		// construction.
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

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.refresh_head, null);
			holder = new ViewHolder();
			holder.text = (TextView) convertView.findViewById(com.calranix.R.id.country_lvcountry);
			// Styling is applied only when the row is first inflated; recycled rows keep it
			// without redoing the work.
			ChangeColorUtil.BitmapDraSbfour(holder.text, context.getResources().getColor(R.id.tv_realization_earnings), DensityUtil.dip2px(context, 10));
			holder.image_logo = (CircleImageView) convertView.findViewById(com.calranix.R.id.tv_realization_earnings);
			// Alpha 150 of 255 makes the caption background partly see-through; this needs a
			// background to be present, which the styling call above is expected to provide.
			holder.text.getBackground().setAlpha(150);
			DensityUtil.widthOrhighRelativeLayout(context, holder.image_logo, 702,350,DensityUtil.dip2px(context, 20));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// TextUtils.isEmpty treats null and "" alike, e.g. column "News" with subhead "Daily"
		// shows "News/Daily", and with a null subhead shows "News".
		if (TextUtils.isEmpty(list.get(position).getSubhead())) {
			holder.text.setText(list.get(position).getColumn_name());
		} else {
			holder.text.setText(list.get(position).getColumn_name() + "/"+ list.get(position).getSubhead());
		}
		// An empty path clears the image and background instead of loading. Otherwise the image URL is the
		// base address plus pic_path.
		if (TextUtils.isEmpty(list.get(position).getPic_path())) {
			ImageLoader.getInstance().cancelDisplayTask(holder.image_logo);
			holder.image_logo.setImageDrawable(null);
			holder.image_logo.setBackground(null);
		} else {
			ImageLoader.getInstance().displayImage("http://assets.example/"+ list.get(position).getPic_path(),
							holder.image_logo, application.getOptions());
		}
		return convertView;
	}

	class ViewHolder {
		TextView text;
		CircleImageView image_logo;

	}

}
