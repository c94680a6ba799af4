/*
 * Behaves like SortFourAdapter except that members with role_type "1" start checked, both when the
 * adapter is built and when they are new to a replaced list.
 */
package com.zenvafen.adapter;

import android.content.Context;

import com.example.sortlistview.SortModel;

import java.util.List;

/**
 * 选择新管理员：按拼音首字母分组的成员列表，现任管理员(role_type "1")一行选中
 */
public class SortFiveAdapter extends SortFourAdapter {

	public SortFiveAdapter(Context mContext, List<SortModel> list) {
		super(mContext, list);
	}

	// 初始化选中状态，现任管理员为选中
	@Override
	protected boolean initiallySelected(SortModel model) {
		return "1".equals(model.getRole_type());
	}
}
