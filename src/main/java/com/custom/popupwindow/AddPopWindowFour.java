package com.custom.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ralnenor.R;

/**
 * 下拉选择弹窗 for the bank, province and city pickers of the group forms: a list that drops
 * down under the tapped field, as wide as the field. The caller fills teamMemberLayout() with
 * its adapter and item listener.
 */
public class AddPopWindowFour extends PopupWindow {
	private ListView listView;

	public AddPopWindowFour(Activity context) {
		View conentView = LayoutInflater.from(context).inflate(R.layout.add_pop_window_four, null);
		listView = (ListView) conentView.findViewById(R.id.add_pop_four_listview);
		setContentView(conentView);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 点击外部和返回键消失
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}

	/**
	 * 列表
	 */
	public ListView teamMemberLayout() {
		return listView;
	}

	/**
	 * 显示在parent下方, or closes the popup if it is already showing.
	 */
	public void showPopupWindow(View parent) {
		if (!isShowing()) {
			setWidth(parent.getWidth());
			showAsDropDown(parent, 0, 0);
		} else {
			dismiss();
		}
	}
}
