/*
 * Lists question banks with a title and an image, reading the model fields chosen by the adapter's
 * type. Any type other than "1", null included, falls to test_name and pic_path. Images load
 * through ImageLoader with MyApplication's options.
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
import com.zenvafen.model.CertificateListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 题库列表适配器。type "1" 为考证题库(kz_name, kz_pic)，"2" 为专业测试(test_name, pic_path)
 */
public class NewTikuAdapter extends BaseAdapter {
	Context context;
	String type;
	List<CertificateListModel> list;
	MyApplication application;

	public NewTikuAdapter(Context context, String type,
			List<CertificateListModel> list) {
		this.context = context;
		this.type = type;
		this.list = list;
		// Requires the application object to be MyApplication.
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
					R.layout.new_tiku_item, null);
			holder = new ViewHolder();
			holder.imageview = (ImageView) convertView.findViewById(com.calranix.R.id.image);
			holder.title = (TextView) convertView.findViewById(com.calranix.R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CertificateListModel model = list.get(position);
		String name;
		String pic;
		// Evaluated per row, but type is fixed for the adapter, so every row reads the same pair
		// of fields.
		if ("1".equals(type)) {
			name = model.getKz_name();
			pic = model.getKz_pic();
		} else {
			name = model.getTest_name();
			pic = model.getPic_path();
		}
		holder.title.setText(name);
		if (!TextUtils.isEmpty(pic)) {
			ImageLoader.getInstance().displayImage("http://images.example/" + pic,
					holder.imageview, application.getOptions());
		} else {
			// A null address still goes through ImageLoader, so the display options decide what an
			// empty image shows, and any load pending for this recycled view is replaced.
			ImageLoader.getInstance().displayImage(null, holder.imageview,
					application.getOptions());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView imageview;
		TextView title;
	}
}
