/*
 * Serves a fixed list of fragments to a ViewPager, page i being list.get(i); FragmentPagerAdapter
 * calls getItem only for pages not already held by the FragmentManager.
 */
package com.zenvafen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器，页面就是传入的Fragment集合
 */
public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
	List<Fragment> list;

	public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> list) {
		super(fm);
		this.list = list;
	}

	@Override
	public Fragment getItem(int arg0) {
		return list.get(arg0);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}
}
