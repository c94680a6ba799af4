/*
 * Decides per gesture whether a drag belongs to its children: once a move is judged horizontal,
 * every later move is left unintercepted until up or cancel. Moves not yet judged horizontal go to
 * SwipeRefreshLayout's own intercept logic.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 下拉刷新. Leaves horizontal drags to its children (the banner pagers on the home screens), so
 * only a mainly vertical pull starts a refresh.
 */
public class CustomSwipe extends SwipeRefreshLayout {
	private final int mTouchSlop;
	private float mStartX;
	private float mStartY;
	private boolean mHorizontalDrag;

	public CustomSwipe(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mStartX = ev.getX();
			mStartY = ev.getY();
			mHorizontalDrag = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (mHorizontalDrag) {
				return false;
			}
			float distanceX = Math.abs(ev.getX() - mStartX);
			float distanceY = Math.abs(ev.getY() - mStartY);
			// Example: with a 16 px slop, a move of 20 px across and 10 px down marks the gesture
			// horizontal; 10 px across does not, whatever the vertical distance.
			if (distanceX > mTouchSlop && distanceX > distanceY) {
				mHorizontalDrag = true;
				return false;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mHorizontalDrag = false;
			break;
		}
		// DOWN, UP and CANCEL still reach super so SwipeRefreshLayout keeps its own gesture state.
		return super.onInterceptTouchEvent(ev);
	}
}
