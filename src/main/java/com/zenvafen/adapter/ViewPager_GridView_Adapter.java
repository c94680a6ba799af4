/*
 * Feeds a ViewPager with views built beforehand. instantiateItem adds the prebuilt view for a
 * position to the container and returns that same view as the page key, which is why
 * isViewFromObject compares by identity and destroyItem can remove the key as a view.
 */
package com.zenvafen.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager适配器，每页是一个已经建好的GridView
 */
public class ViewPager_GridView_Adapter extends PagerAdapter {

	private List<View> array;

	public ViewPager_GridView_Adapter(List<View> array) {
		this.array = array;
	}

	@Override
	public int getCount() {
		return array == null ? 0 : array.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(array.get(position));
		return array.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
