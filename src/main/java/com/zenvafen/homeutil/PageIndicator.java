package com.zenvafen.homeutil;

import android.support.v4.view.ViewPager;

/**
 * 分页控件指示 指示和视图寻呼机接口
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	/**
	 * 绑定到ViewPager
	 */
	void setViewPager(ViewPager view);

	/**
	 * 绑定到ViewPager并且indicator current item为item
	 */
	void setViewPager(ViewPager view, int item);

	/**
	 * 设置当前标题为item
	 */
	void setCurrentItem(int item);

	/**
	 * 设置监听
	 */
	void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 通知底部指示已更新。添加和删除项目时调用此功能
	 */
	void notifyDataSetChanged();
}
