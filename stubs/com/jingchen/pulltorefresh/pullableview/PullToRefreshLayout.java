// Stand-in for com.jingchen.pulltorefresh.pullableview.PullToRefreshLayout, from an open-source
// pull-to-refresh library that no registry here serves. A small working replacement written from
// its caller: a layout holding a PullableGridView; pulling the grid down from its top past a
// threshold asks the listener to refresh, pulling it up from its bottom asks it to load more, and
// while one is under way no other starts, until the listener calls refreshFinish or
// loadmoreFinish with the result. There is no header or footer animation.
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class PullToRefreshLayout extends RelativeLayout {
	private static final int INIT = 0;
	private static final int REFRESHING = 1;
	private static final int LOADING = 2;

	/** dp a pull must travel */
	private static final int PULL_DISTANCE = 60;

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener listener;
	private int state = INIT;
	private float downY;

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	public void refreshFinish(int refreshResult) {
		if (state == REFRESHING) {
			state = INIT;
		}
	}

	public void loadmoreFinish(int loadmoreResult) {
		if (state == LOADING) {
			state = INIT;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return pull(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		pull(ev);
		return true;
	}

	/** Follows one gesture; true once it has become a pull that starts a refresh or load. */
	private boolean pull(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			return false;
		case MotionEvent.ACTION_MOVE:
			if (state != INIT || listener == null) {
				return false;
			}
			PullableGridView pullable = pullableChild();
			float distance = ev.getY() - downY;
			float threshold = PULL_DISTANCE * getResources().getDisplayMetrics().density;
			if (distance > threshold && (pullable == null || pullable.canPullDown())) {
				state = REFRESHING;
				listener.onRefresh(this);
				return true;
			}
			if (distance < -threshold && (pullable == null || pullable.canPullUp())) {
				state = LOADING;
				listener.onLoadMore(this);
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	private PullableGridView pullableChild() {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof PullableGridView) {
				return (PullableGridView) child;
			}
		}
		return null;
	}
}
