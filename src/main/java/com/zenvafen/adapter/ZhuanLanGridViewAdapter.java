/*
 * Binds a list of column models to grid cells, each showing a circular picture and a title
 * rendered as HTML. Cells are recycled: a new cell is inflated and sized once, and its child views
 * are kept in a ViewHolder stored as the view's tag. Every bind then rewrites the title and starts
 * an asynchronous image load through Universal Image Loader, using the display options shared by
 * the application object.
 */
package com.zenvafen.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.model.ColumnListModel;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ZhuanLanGridViewAdapter extends BaseAdapter {
	Context context;
	MyApplication application;
	List<ColumnListModel> list = new ArrayList<ColumnListModel>();
	ChangeColorUtil changeColorUtil;

	public ZhuanLanGridViewAdapter(Context context, List<ColumnListModel> list) {
		this.context = context;
		this.list = list;
		application = (MyApplication) context.getApplicationContext();
		changeColorUtil = new ChangeColorUtil(context);
	}
	@Override
	public int getCount() {
		// A null list counts as zero items, so the grid shows nothing instead of throwing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the item id, so ids change whenever the list is reordered.
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		// Inflation, view lookups and sizing happen only for new cells; a recycled cell already
		// went through them and only needs its holder back from the tag.
		if (arg1 == null) {
			arg1 = LayoutInflater.from(context).inflate(
					R.layout.zhuanlan_information, null);
			viewHolder = new ViewHolder();
			viewHolder.image_back = (CircleImageView) arg1
					.findViewById(com.calranix.R.id.wode);
			viewHolder.title = (TextView) arg1
					.findViewById(R.dimen.folder_cover_size);
			viewHolder.relative = (RelativeLayout) arg1.findViewById(com.calranix.R.id.send_linear);
			DensityUtil.grideviewHeight(context, viewHolder.relative, 348,
					190, DensityUtil.dip2px(context, 30));
			arg1.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) arg1.getTag();
		}
		// With an empty or null subhead only the name is shown; otherwise name "A" and subhead "B"
		// become "A<br/>B", which Html.fromHtml renders as two lines.
		if (TextUtils.isEmpty(list.get(arg0).getSubhead())) {
			viewHolder.title.setText(Html.fromHtml(list.get(arg0)
					.getColumn_name()));
		} else {
			viewHolder.title.setText(Html.fromHtml(list.get(arg0)
					.getColumn_name() + "<br/>" + list.get(arg0).getSubhead()));
		}
		// The image URL is the fixed base plus the item's pic_path, and the load is started on
		// every bind so a recycled cell's old picture is replaced.
		ImageLoader.getInstance().displayImage(
				"http://files.example/"
						+ list.get(arg0).getPic_path(), viewHolder.image_back,
				application.getOptions());
		return arg1;
	}

	class ViewHolder {
		CircleImageView image_back;
		TextView title;
		RelativeLayout relative;
	}

}
