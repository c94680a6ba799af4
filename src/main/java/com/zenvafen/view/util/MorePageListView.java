/*
 * Builds its refresh header and load-more footer in code, and hides the header with a negative top
 * padding equal to its measured height. onTouchEvent moves a small state machine through
 * PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING and DONE. changeHeaderViewByState redraws the
 * header for each state. Load-more starts when scrolling stops at the last row or when the footer
 * is tapped. The two never overlap: loadMore refuses while refreshing, and pulling is ignored
 * while a page is loading.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvafen.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 分页列表: a ListView with pull-to-refresh at the top and load-more at the bottom.
 * <p>
 * The refresh header is always the first row (even while refresh is switched off), so item
 * positions in OnItemClickListener are one more than the data index. Pulling the header down
 * far enough and letting go calls OnRefreshListener; reaching the end of the list (or tapping
 * the footer) calls OnLoadMoreListener. The screen ends either state with onRefreshComplete /
 * onLoadMoreComplete once its request has answered.
 */
public class MorePageListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnLoadMoreListener {
		public void onLoadMore();
	}

	/** 松开刷新 */
	private static final int RELEASE_TO_REFRESH = 0;
	/** 下拉刷新 */
	private static final int PULL_TO_REFRESH = 1;
	/** 正在刷新 */
	private static final int REFRESHING = 2;
	/** 刷新完成/未刷新 */
	private static final int DONE = 3;
	/** The header follows the finger at a third of its travel. */
	private static final int RATIO = 3;

	private LinearLayout mHeadView;
	private TextView mTipsTextview;
	private TextView mLastUpdatedTextView;
	private ProgressBar mHeadProgressBar;
	private int mHeadViewHeight;

	private LinearLayout mFootView;
	private LinearLayout mFootContent;
	private TextView mFootTextView;
	private ProgressBar mFootProgressBar;

	/**
	 * Changed only by onTouchEvent and onRefreshComplete; DONE means the header is folded away.
	 */
	private int mState = DONE;
	/**
	 * True once the current gesture has a start Y recorded while the header row was first visible;
	 * cleared on up or cancel.
	 */
	private boolean mIsRecored;
	private int mStartY;
	/**
	 * Kept up to date by onScroll; 0 means the header row is the first visible row, the only time
	 * a pull can start.
	 */
	private int mFirstItemIndex;

	private boolean mCanRefresh = true;
	private boolean mCanLoadMore = true;
	/**
	 * Set by loadMore and cleared only by onLoadMoreComplete, so a screen that never calls it
	 * blocks further loads and pulls.
	 */
	private boolean mIsLoading;

	private OnRefreshListener mRefreshListener;
	private OnLoadMoreListener mLoadMoreListener;

	public MorePageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		int padding = DensityUtil.dip2px(context, 10);

		// 下拉刷新头部
		mHeadView = new LinearLayout(context);
		mHeadView.setOrientation(LinearLayout.HORIZONTAL);
		mHeadView.setGravity(Gravity.CENTER);
		mHeadView.setPadding(0, padding, 0, padding);
		mHeadProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mHeadProgressBar.setVisibility(View.GONE);
		mHeadView.addView(mHeadProgressBar);
		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(padding, 0, 0, 0);
		mTipsTextview = createText(context, 14);
		mTipsTextview.setText("下拉刷新");
		mLastUpdatedTextView = createText(context, 12);
		mLastUpdatedTextView.setText("最近更新:" + now());
		texts.addView(mTipsTextview);
		texts.addView(mLastUpdatedTextView);
		mHeadView.addView(texts);
		mHeadView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The header is measured before it is attached so its height is known for the padding
		// trick.
		measureView(mHeadView);
		mHeadViewHeight = mHeadView.getMeasuredHeight();
		// Example: a 60 px header gets top padding -60, which slides all its content out of view.
		mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
		addHeaderView(mHeadView, null, false);

		// 加载更多底部
		mFootView = new LinearLayout(context);
		mFootView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mFootContent = new LinearLayout(context);
		mFootContent.setOrientation(LinearLayout.HORIZONTAL);
		mFootContent.setGravity(Gravity.CENTER);
		mFootContent.setPadding(0, padding, 0, padding);
		mFootProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		mFootProgressBar.setVisibility(View.GONE);
		mFootContent.addView(mFootProgressBar);
		mFootTextView = createText(context, 14);
		mFootTextView.setPadding(padding, 0, 0, 0);
		mFootTextView.setText("加载更多");
		mFootContent.addView(mFootTextView);
		mFootView.addView(mFootContent, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Tapping the footer goes through loadMore, so it obeys the same guards as scrolling to
		// the end.
		mFootContent.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(mFootView, null, false);

		setOnScrollListener(this);
	}

	private TextView createText(Context context, int sp) {
		TextView tv = new TextView(context);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
		tv.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		tv.setGravity(Gravity.CENTER);
		return tv;
	}

	private String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
	}

	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		// A parent spec of 0 is unspecified, so the width is left unconstrained; only the measured
		// height is used.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int childHeightSpec;
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		mRefreshListener = refreshListener;
	}

	public void setOnLoadListener(OnLoadMoreListener loadMoreListener) {
		mLoadMoreListener = loadMoreListener;
	}

	/**
	 * Switches pull-to-refresh on or off. The header row stays in the list either way.
	 */
	public void setCanRefresh(boolean canRefresh) {
		mCanRefresh = canRefresh;
	}

	/**
	 * Shows or hides the load-more footer; while hidden, reaching the end loads nothing.
	 */
	public void setCanLoadMore(boolean canLoadMore) {
		mCanLoadMore = canLoadMore;
		// Hides only the footer's content; the footer row stays in the list and stays counted in
		// getCount.
		mFootContent.setVisibility(canLoadMore ? View.VISIBLE : View.GONE);
	}

	/**
	 * 下拉刷新完成: folds the header away and notes the time.
	 */
	public void onRefreshComplete() {
		mState = DONE;
		mLastUpdatedTextView.setText("最近更新:" + now());
		changeHeaderViewByState();
	}

	/**
	 * 加载更多完成: the footer is ready for the next page.
	 */
	public void onLoadMoreComplete() {
		mIsLoading = false;
		mFootProgressBar.setVisibility(View.GONE);
		mFootTextView.setText("加载更多");
	}

	private void loadMore() {
		// Example: while a refresh runs, stopping at the bottom does nothing, and a second stop at
		// the bottom during a load does not fire again.
		if (!mCanLoadMore || mIsLoading || mState == REFRESHING || mLoadMoreListener == null) {
			return;
		}
		mIsLoading = true;
		mFootProgressBar.setVisibility(View.VISIBLE);
		mFootTextView.setText("正在加载...");
		mLoadMoreListener.onLoadMore();
	}

	private void refresh() {
		if (mRefreshListener != null) {
			mRefreshListener.onRefresh();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		mFirstItemIndex = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部时自动加载更多
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (mCanRefresh) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (mFirstItemIndex == 0 && !mIsRecored) {
					mIsRecored = true;
					mStartY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Letting go short of the threshold folds the header back. Letting go past it pins
				// the header open and starts the refresh.
				if (mState != REFRESHING) {
					if (mState == PULL_TO_REFRESH) {
						mState = DONE;
						changeHeaderViewByState();
					} else if (mState == RELEASE_TO_REFRESH) {
						mState = REFRESHING;
						changeHeaderViewByState();
						refresh();
					}
				}
				mIsRecored = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();
				// A gesture that began lower down starts tracking from the point where the list
				// reaches the top.
				if (!mIsRecored && mFirstItemIndex == 0) {
					mIsRecored = true;
					mStartY = tempY;
				}
				// Pulling is ignored during a load-more, so refresh and load never run together.
				if (mState != REFRESHING && mIsRecored && !mIsLoading) {
					// Example: with a 60 px header and RATIO 3, a 90 px pull gives offset 30,
					// which is PULL_TO_REFRESH with padding -30. A 180 px pull gives offset 60,
					// which is RELEASE_TO_REFRESH.
					int offset = (tempY - mStartY) / RATIO;
					if (offset >= mHeadViewHeight) {
						if (mState != RELEASE_TO_REFRESH) {
							mState = RELEASE_TO_REFRESH;
							changeHeaderViewByState();
						}
					} else if (offset > 0) {
						if (mState != PULL_TO_REFRESH) {
							mState = PULL_TO_REFRESH;
							changeHeaderViewByState();
						}
					} else if (mState != DONE) {
						mState = DONE;
						changeHeaderViewByState();
					}
					if (mState == PULL_TO_REFRESH || mState == RELEASE_TO_REFRESH) {
						// Keeps the list at its top so the growing header stays in view.
						setSelection(0);
						mHeadView.setPadding(0, offset - mHeadViewHeight, 0, 0);
					}
				}
				break;
			}
		}
		// super always runs, so the list still scrolls and clicks rows normally during a pull.
		return super.onTouchEvent(event);
	}

	private void changeHeaderViewByState() {
		switch (mState) {
		case RELEASE_TO_REFRESH:
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextview.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextview.setText("下拉刷新");
			break;
		case REFRESHING:
			// Shows the whole header and keeps it open until the screen calls onRefreshComplete.
			mHeadView.setPadding(0, 0, 0, 0);
			mHeadProgressBar.setVisibility(View.VISIBLE);
			mTipsTextview.setText("正在刷新...");
			break;
		case DONE:
			mHeadView.setPadding(0, -mHeadViewHeight, 0, 0);
			mHeadProgressBar.setVisibility(View.GONE);
			mTipsTextview.setText("下拉刷新");
			break;
		}
	}
}
