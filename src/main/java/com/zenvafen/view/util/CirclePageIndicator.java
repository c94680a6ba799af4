/*
 * Draws one dot per page of a bound ViewPager and keeps the highlighted dot in step by listening
 * to that pager itself. Page events are forwarded to the optional listener from
 * setOnPageChangeListener. setViewPager must run before setCurrentItem, which reads mViewPager
 * directly. Dot count comes from the adapter at draw time, so notifyDataSetChanged only needs to
 * redraw.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.zenvafen.homeutil.PageIndicator;
import com.zenvafen.util.DensityUtil;

/**
 * 轮播图下方的圆点指示器: one dot per page of the bound ViewPager, the current one filled with
 * the fill color.
 */
public class CirclePageIndicator extends View implements PageIndicator {
	private float mRadius;
	private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager mViewPager;
	private ViewPager.OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Dot radius is 3 dip converted to pixels once, at construction.
		mRadius = DensityUtil.dip2px(context, 3);
		mPaintPageFill.setStyle(Paint.Style.FILL);
		mPaintPageFill.setColor(Color.WHITE);
		mPaintFill.setStyle(Paint.Style.FILL);
		mPaintFill.setColor(Color.RED);
	}

	public void setFillColor(int fillColor) {
		mPaintFill.setColor(fillColor);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mViewPager == null || mViewPager.getAdapter() == null) {
			return;
		}
		final int count = mViewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		// 圆点间距为三个半径, 整体水平居中
		final float spacing = mRadius * 3;
		// Example: 3 pages with a 6 px radius give spacing 18 and totalWidth 2 * 18 + 12 = 48. In
		// a 100 px wide view, left = (100 - 48) / 2 + 6 = 32, so the dot centres are 32, 50 and
		// 68.
		final float totalWidth = (count - 1) * spacing + mRadius * 2;
		final float left = (getWidth() - totalWidth) / 2f + mRadius;
		final float cy = getHeight() / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * spacing, cy, mRadius, mPaintPageFill);
		}
		// The current dot is painted over its white one. mCurrentPage is not checked against
		// count, so a larger value draws past the last dot.
		canvas.drawCircle(left + mCurrentPage * spacing, cy, mRadius, mPaintFill);
	}

	@Override
	public void setViewPager(ViewPager view) {
		// Rebinding the same pager only resyncs the page, so this view is never added to it twice
		// as a listener.
		if (mViewPager == view) {
			// 同一个ViewPager换了数据: redraw with the new page count
			mCurrentPage = mViewPager.getCurrentItem();
			invalidate();
			return;
		}
		if (mViewPager != null) {
			// Detaches from the previous pager so its page changes no longer move these dots.
			mViewPager.removeOnPageChangeListener(this);
		}
		mViewPager = view;
		mViewPager.addOnPageChangeListener(this);
		mCurrentPage = mViewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		// Binds first because setCurrentItem reads mViewPager.
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item);
		mCurrentPage = item;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) {
			mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// The pager calls this on every page change, including ones started by setCurrentItem.
		mCurrentPage = position;
		invalidate();
		if (mListener != null) {
			mListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) {
			mListener.onPageScrollStateChanged(state);
		}
	}
}
