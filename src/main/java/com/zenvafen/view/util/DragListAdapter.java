package com.zenvafen.view.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.ModuleListModel;

import java.util.List;

/**
 * 栏目个性设置的列表. type "1" is the shown list: each row has a minus image and a drag handle,
 * and DragListView reorders it. type "2" is the hidden list: each row has an add image. Tapping
 * the image hands the row's position to ClickImage, which moves the module to the other list.
 */
public class DragListAdapter extends BaseAdapter {

	public interface ClickImage {
		public void changeTextBack(int postion);
	}

	private Context context;
	private List<ModuleListModel> list;
	private ClickImage clickImage;
	private String type;

	public DragListAdapter(Context context, List<ModuleListModel> list,
			ClickImage clickImage, String type) {
		this.context = context;
		this.list = list;
		this.clickImage = clickImage;
		this.type = type;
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

	/**
	 * 拖动排序: moves the row at from to to, shifting the rows between.
	 */
	void moveItem(int from, int to) {
		ModuleListModel model = list.remove(from);
		list.add(to, model);
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.drag_list_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.drag_item_image);
			holder.text = (TextView) convertView.findViewById(R.id.drag_item_text);
			holder.handle = (ImageView) convertView.findViewById(R.id.drag_item_handle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.text.setText(list.get(position).getModule_name());
		if ("1".equals(type)) {
			holder.image.setImageResource(R.drawable.minus);
			holder.handle.setImageResource(R.drawable.layout);
			holder.handle.setVisibility(View.VISIBLE);
		} else {
			holder.image.setImageResource(R.drawable.add);
			holder.handle.setVisibility(View.GONE);
		}
		holder.image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickImage != null) {
					clickImage.changeTextBack(position);
				}
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView image;
		TextView text;
		ImageView handle;
	}
}
