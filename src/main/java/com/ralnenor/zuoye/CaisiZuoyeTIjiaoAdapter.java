/*
 * Shows TeacherListBean rows for choosing who to submit to. getView inflates caisitijiao_item only
 * for new rows and caches its three views in a ViewHolder tag. It then fills the name, job name
 * and checkbox from the bean at that position.
 */
package com.ralnenor.zuoye;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.List;

/**
 * 选择提交对象列表适配器。每行老师姓名、岗位，type "1" 为选中
 */
public class CaisiZuoyeTIjiaoAdapter extends BaseAdapter {
	List<TeacherListBean> list;
	Context context;

	public CaisiZuoyeTIjiaoAdapter(List<TeacherListBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list shows as empty instead of throwing.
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
			// Inflated with a null parent, so the row root's layout_ attributes from XML are not
			// applied.
			convertView = LayoutInflater.from(context).inflate(R.layout.caisitijiao_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(com.calranix.R.id.name);
			holder.job_name = (TextView) convertView.findViewById(com.calranix.R.id.text);
			holder.checkBox = (CheckBox) convertView.findViewById(com.calranix.R.id.checkbox);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeacherListBean bean = list.get(position);
		holder.name.setText(bean.getTeacher_name());
		holder.job_name.setText(bean.getJob_name());
		// Set on every bind, so recycled rows never keep another row's tick. Only type "1" is
		// checked, and a tap on the box is not written back to the bean here.
		holder.checkBox.setChecked("1".equals(bean.getType()));
		return convertView;
	}

	class ViewHolder {
		TextView name;
		TextView job_name;
		CheckBox checkBox;
	}
}
