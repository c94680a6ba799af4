/*
 * Pages horizontally through its children, each measured to exactly the layout's own size, so page
 * n sits at x = n × width and showing it means scrolling to that offset. A drag follows the finger
 * within [0, last page × width]. On release, the fling velocity and the current page pick where
 * the Scroller animates to, and computeScroll steps that animation frame by frame. mCurScreen is
 * the shared state: onLayout re-applies it, snapToScreen sets it, and the release handling reads
 * it to decide whether the last page calls enter().
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Scroller;

import com.ralnenor.R;

import com.zenvafen.welcome.WelcomeActivity;

/**
 * 首次启动的引导页. Lays its children out side by side, one screen each, and pages between them
 * with a swipe. On the last page a tap, or a further swipe to the left, leaves the guide through
 * WelcomeActivity.intentActivity().
 */
public class WellcomeScrollLayout extends ViewGroup {
	/**
	 * Fling speed in pixels per second, as computeCurrentVelocity(1000) reports it. Above it, a
	 * release turns one page no matter how short the drag was.
	 */
	private static final int SNAP_VELOCITY = 600;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	/**
	 * Index of the page shown or being snapped to. It is set when a snap starts, not when the
	 * animation ends.
	 */
	private int mCurScreen = 0;
	private float mLastMotionX;
	private float mDownX;
	private int mTouchSlop;
	/**
	 * Makes enter() tell the activity at most once per view, even if several taps land on the last
	 * page.
	 */
	private boolean mEntered = false;

	public WellcomeScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScroller = new Scroller(context);
		// Distance a finger may travel and still count as a tap. It decides both when drags are
		// taken from children and what counts as a tap on the last page.
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/**
	 * A layout that gives no pages gets the bundled welcome picture as its one page.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Without this, a guide with no pages would show nothing, while lastScreen() would still
		// report page 0.
		if (getChildCount() == 0) {
			ImageView page = new ImageView(getContext());
			page.setScaleType(ImageView.ScaleType.FIT_XY);
			page.setImageResource(R.drawable.welcome_img);
			addView(page);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		// Every page is forced to exactly the size this layout was offered, so each page fills one
		// screen.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(childWidthSpec, childHeightSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int childLeft = 0;
		// Gone children take no horizontal space; visible ones are placed edge to edge from x = 0.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth, child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
		// Re-applies the current page after every layout, so a width change keeps the same page in
		// view. For example, page 2 on a 1080-pixel width is a scroll offset of 2160.
		scrollTo(mCurScreen * getWidth(), 0);
	}

	private int lastScreen() {
		// Index of the last page. It is 0 when there are no children, so the clamps and maxima
		// built on it never go negative.
		return Math.max(getChildCount() - 1, 0);
	}

	/**
	 * 滑动到指定页
	 */
	private void snapToScreen(int whichScreen) {
		// A request for page -1 or past the end snaps to the first or last page.
		whichScreen = Math.max(0, Math.min(whichScreen, lastScreen()));
		int delta = whichScreen * getWidth() - getScrollX();
		// The duration in milliseconds equals the distance in pixels: a 540-pixel move takes 540
		// ms, and a zero move ends at once.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
		mCurScreen = whichScreen;
		invalidate();
	}

	private void snapToDestination() {
		int screenWidth = getWidth();
		if (screenWidth == 0) {
			return;
		}
		// Rounds to the nearest page by adding half a width before dividing. With width 1000, a
		// scroll of 1499 gives (1499 + 500) / 1000 = 1, and 1500 gives page 2.
		snapToScreen((getScrollX() + screenWidth / 2) / screenWidth);
	}

	@Override
	public void computeScroll() {
		// computeScrollOffset turns false once the animation is over, which ends the redraw loop
		// that postInvalidate keeps going.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 进入应用
	 */
	private void enter() {
		// Only a WelcomeActivity context can be left this way; in any other host, a tap on the
		// last page does nothing.
		if (!mEntered && getContext() instanceof WelcomeActivity) {
			mEntered = true;
			((WelcomeActivity) getContext()).intentActivity();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Children keep taps; the gesture is taken only once the finger is more than the slop from
		// where it went down. The positions are recorded here too, because onTouchEvent never sees
		// the down event of a gesture it takes over from a child.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownX = ev.getX();
			mLastMotionX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// One tracker per gesture: it is obtained on the first event and recycled on up or cancel.
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(event);
		float x = event.getX();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A touch during a snap stops the animation where it is, so the drag carries on from
			// the current offset.
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mDownX = x;
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Positive when the finger moves left, which scrolls toward later pages.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int target = getScrollX() + deltaX;
			int max = lastScreen() * getWidth();
			// Trims the step so the offset stays in range. With 3 pages of width 1000 and a scroll
			// of 1950, max is 2000, so a step of 100 becomes 50.
			if (target < 0) {
				deltaX = -getScrollX();
			} else if (target > max) {
				deltaX = max - getScrollX();
			}
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// A unit of 1000 gives pixels per second; a negative value means a leftward fling.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			float moved = mDownX - x;
			// On the last page, an up leaves the guide if it is a tap (moved no more than the
			// slop) or a leftward swipe still moving left; a cancel never does. In every other
			// case, a fast fling turns one page and a slow release snaps to the nearest page.
			if (mCurScreen == lastScreen() && event.getAction() == MotionEvent.ACTION_UP
					&& (Math.abs(moved) <= mTouchSlop || moved > mTouchSlop
							&& velocityX < 0)) {
				// 最后一页: 点击或继续左滑进入应用
				enter();
			} else if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				snapToScreen(mCurScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < lastScreen()) {
				snapToScreen(mCurScreen + 1);
			} else {
				snapToDestination();
			}
			// Released here so the next gesture obtains a fresh tracker.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			break;
		}
		return true;
	}
}
