package com.zenvafen.kecheng;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 测一测的题目翻页: a ViewPager that does not follow swipes, so the questions only change
 * through the 上一题 / 下一题 buttons (setCurrentItem).
 */
public class MyViewPagerTwo extends ViewPager {

	public MyViewPagerTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		return false;
	}
}
