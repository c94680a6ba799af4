// Stand-in for com.jingchen.pulltorefresh.pullableview.PullableGridView, from an open-source
// pull-to-refresh library that no registry here serves. A small working replacement: a GridView
// that tells its PullToRefreshLayout whether it stands at its top (may be pulled down) or at its
// bottom (may be pulled up).
package com.jingchen.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class PullableGridView extends GridView {

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	boolean canPullDown() {
		if (getCount() == 0) {
			return true;
		}
		View first = getChildAt(0);
		return getFirstVisiblePosition() == 0 && first != null && first.getTop() >= 0;
	}

	boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		View last = getChildAt(getLastVisiblePosition() - getFirstVisiblePosition());
		return getLastVisiblePosition() == getCount() - 1 && last != null
				&& last.getBottom() <= getMeasuredHeight();
	}
}
