/*
 * Binds member entries to grid cells that show the member number, an avatar and a marker for
 * members whose is_evaluate flag is "1". Cells are recycled through a ViewHolder stored in the
 * view tag, and setData swaps the backing list and redraws.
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

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class StudentAdapter extends BaseAdapter {
	Context context ;
	List<getMemListBean> list = new ArrayList<getMemListBean>();
	MyApplication application;
	public StudentAdapter(Context context, List<getMemListBean> list) {
		this.context = context;
		this.list = list;
		application = (MyApplication) context.getApplicationContext();
	}
		
		@Override
		public int getCount() {
			// A null list counts as zero cells, so the grid is simply empty.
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
	public View getView(int position, View ConvertView, ViewGroup arg2) {
		ViewHolder holder = null;
		// The layout is inflated and its subviews looked up only once per cell. Recycled cells
		// reuse the holder from their tag.
		if(ConvertView == null){
			ConvertView = LayoutInflater.from(context).inflate(R.layout.studentgridview, null);
			holder = new ViewHolder();
			holder.student_name = (TextView) ConvertView.findViewById(com.calranix.R.id.hk_rl);
			holder.score=(TextView) ConvertView.findViewById(com.calranix.R.id.hk_tv);
			holder.student_image = (CircleImageView) ConvertView.findViewById(com.calranix.R.id.zb_tv);
			ConvertView.setTag(holder);
		}else{
			holder = (ViewHolder) ConvertView.getTag();
		}
		holder.student_name.setText(list.get(position).getMemno());
		// A null or empty image name shows the bundled default picture. Otherwise the universal
		// image loader fetches the name, appended to a fixed host prefix, using the application's
		// display options.
		if(TextUtils.isEmpty(list.get(position).getMemimg())){
			holder.student_image.setImageResource(R.drawable.myself_study_pic);
		}else{
			ImageLoader.getInstance().displayImage("http://images.example/" + list.get(position).getMemimg(), holder.student_image,application.getOptions());
		}
		// Visibility is set in both branches, so a recycled cell never keeps the marker state of
		// its previous row.
		if(list.get(position).getIs_evaluate().equals("1")){
			holder.score.setVisibility(View.VISIBLE);
		}else{
			holder.score.setVisibility(View.GONE);
		}
		return ConvertView;
	}	
	/**
	 * The adapter keeps the caller's list reference rather than a copy.
	 */
	public void setData(List<getMemListBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}
	class ViewHolder{
		TextView student_name,score;
		CircleImageView student_image;
	}
}
