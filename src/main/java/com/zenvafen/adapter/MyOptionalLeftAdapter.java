/*
 * Supplies rows of MyChooseModel entries, showing each entry's short name and code and choosing a
 * warning icon from its warn number. Each row is inflated once per recycled view, and its child
 * views are cached in a ViewHolder tag so later binds only reset content.
 */
package com.zenvafen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnenor.R;
import com.galrero.model.MyChooseModel;

import java.util.List;

public class MyOptionalLeftAdapter extends BaseAdapter {
	Context context;
	List<MyChooseModel> list;

	public MyOptionalLeftAdapter(Context context, List<MyChooseModel> list) {
		this.context = context;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyChooseModel bean = list.get(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.activity_single_right_horizontal, null);
			holder = new ViewHolder();

			holder.tv_optimization_name = (TextView) convertView.findViewById(com.calranix.R.id.tv_netvalue);
			holder.tv_optimization_code = (TextView) convertView.findViewById(com.calranix.R.id.tv_change);
			holder.linearlayout_fund = (LinearLayout) convertView.findViewById(com.calranix.R.id.right_myoptional_listview);
			holder.left_img = (ImageView) convertView.findViewById(com.calranix.R.id.ll);
		
			convertView.setTag(holder);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the same entry again; the value matches the one fetched at the top of the method.
		bean = list.get(position);
		holder.tv_optimization_name.setText(bean.getFund_short_name());

		holder.tv_optimization_code.setText(bean.getFund_code());
		// Only the strings "0", "1" and "2" set a background. Any other value, null included,
		// leaves the background the recycled view last had.
		if ("0".equals(bean.getWarn_num())) {
			holder.left_img.setBackgroundResource(R.drawable.wangguan_huang);
		} else if ("1".equals(bean.getWarn_num())) {
			holder.left_img.setBackgroundResource(R.drawable.warm);
		} else if ("2".equals(bean.getWarn_num())) {
			holder.left_img.setBackgroundResource(R.drawable.warn_no);
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_optimization_name;
		TextView tv_optimization_code;
		LinearLayout linearlayout_fund;
		ImageView left_img;		
	}

}
