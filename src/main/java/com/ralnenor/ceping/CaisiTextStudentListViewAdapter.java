/*
 * Binds a list of evaluation entries to list rows. Each row shows the entry's time and comment. A
 * non-anonymous entry also shows the author's member number and avatar. An anonymous entry shows a
 * fixed label, with the image cleared and a local background. Row views are reused through a
 * ViewHolder kept in the view's tag. reloadData swaps the backing list and asks the list to
 * redraw.
 */
package com.ralnenor.ceping;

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

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CaisiTextStudentListViewAdapter extends BaseAdapter {
	/**
	 * Must not be null, because getCount and getView read it without a check.
	 */
	List<GetMyEvaluationModel> list;
	Context context;
	MyApplication application;
	public CaisiTextStudentListViewAdapter(Context context,
			List<GetMyEvaluationModel> list) {
		super();
		this.context = context;
		this.list = list;
		// The application object must be a MyApplication; it supplies the display options used
		// when loading avatars.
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
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.channel_activity, null);
			holder = new ViewHolder();
			holder.tv_zuoyedetail_review_time = (TextView) convertView.findViewById(com.calranix.R.id.animation_light);
			holder.tv_zuoyedetail_review_content = (TextView) convertView.findViewById(com.calranix.R.id.animation_gift);
			holder.tv_zuoyedetail_review_teacher = (TextView) convertView.findViewById(com.calranix.R.id.gift_usersign_tv);
			holder.image_zuoyedetail_review = (CircleImageView) convertView.findViewById(com.calranix.R.id.gift_usernickname_tv);
			// The avatar view is tagged with the position it is being bound to, on both new and
			// reused rows.
			holder.image_zuoyedetail_review.setTag(position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.image_zuoyedetail_review.setTag(position);
		}
		GetMyEvaluationModel bean = list.get(position);
		holder.tv_zuoyedetail_review_time.setText(bean.getCreatetime());
		holder.tv_zuoyedetail_review_content.setText(bean.getComment());
		// getIsAnonymous must not return null here; the value "0" means the author's number and
		// avatar are shown.
		if(list.get(position).getIsAnonymous().equals("0")){
			holder.tv_zuoyedetail_review_teacher.setText(bean.getMemno());
			if (TextUtils.isEmpty(list.get(position).getMemimg())) {
				// An empty or null image path falls back to a bundled picture instead of a network
				// load.
				holder.image_zuoyedetail_review.setImageResource(R.drawable.myself_study_pic);
			} else {
				if(position==(Integer)holder.image_zuoyedetail_review.getTag()){
					// The stored path is appended to a fixed base address to form the image URL.
					ImageLoader.getInstance().displayImage("http://cdn.example/"+list.get(position).getMemimg
							(), holder.image_zuoyedetail_review,application.getOptions());
				}
			}
		}
		if(list.get(position).getIsAnonymous().equals("1")){
			holder.tv_zuoyedetail_review_teacher.setText("匿名者");
			// A reused row may still have an avatar load in flight from an earlier position.
			// Cancelling it keeps that image from landing after the view is cleared.
			ImageLoader.getInstance().cancelDisplayTask(holder.image_zuoyedetail_review);
			holder.image_zuoyedetail_review.setImageDrawable(null);
			holder.image_zuoyedetail_review.setBackground(context.getResources().getDrawable(R.drawable.lvse));
		}
		return convertView;
	}

	public class ViewHolder {
		TextView tv_zuoyedetail_review_time,tv_zuoyedetail_review_teacher,tv_zuoyedetail_review_content;
		CircleImageView image_zuoyedetail_review;
	}

	/**
	 * Only the reference is replaced, so later changes to the passed list appear on the next
	 * redraw.
	 */
	public void reloadData(List<GetMyEvaluationModel> list) {
		this.list = list;
		notifyDataSetChanged();
	}
}
