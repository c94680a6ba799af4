/*
 * Starts a drag only when a touch comes down on a visible drag handle. It then moves the row live
 * through DragListAdapter.moveItem and reports the start and end positions on release. The list
 * always measures to full height so it can sit inside a ScrollView. Drags work only while the
 * adapter is a DragListAdapter, which the intercept check requires.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ralnenor.R;

/**
 * 可拖动排序的列表 (shows all its rows, like NoScrollListView). Pressing a row's drag handle and
 * moving the finger carries the row along: it takes the place of the row under the finger. On
 * release MyDragListener hears where it started and where it ended.
 */
public class DragListView extends ListView {

	public interface MyDragListener {
		public void onDragFinish(int srcPositon, int finalPosition);
	}

	private MyDragListener myDragListener;
	/** 开始拖动的位置 */
	private int srcPosition = INVALID_POSITION;
	/** 当前拖动到的位置 */
	private int dragPosition = INVALID_POSITION;

	public DragListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMyDragListener(MyDragListener myDragListener) {
		this.myDragListener = myDragListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// A huge AT_MOST height lets every row be measured. The value is shifted right by 2
		// because the top two bits of a MeasureSpec hold the mode.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN
				&& getAdapter() instanceof DragListAdapter) {
			int x = (int) ev.getX();
			int y = (int) ev.getY();
			int position = pointToPosition(x, y);
			if (position != INVALID_POSITION) {
				// Child views cover only the visible rows, so the adapter position is turned into
				// a child index.
				View item = getChildAt(position - getFirstVisiblePosition());
				View handle = item.findViewById(R.id.drag_item_handle);
				// The handle's left and right are relative to its parent, so this test holds when
				// the handle sits directly in the row layout.
				if (handle != null && handle.getVisibility() == View.VISIBLE
						&& x - item.getLeft() >= handle.getLeft()
						&& x - item.getLeft() <= handle.getRight()) {
					srcPosition = position;
					dragPosition = position;
					// Stops a scrolling parent from taking the gesture while the row is dragged.
					getParent().requestDisallowInterceptTouchEvent(true);
					// Returning true sends the rest of the gesture to onTouchEvent with
					// srcPosition set.
					return true;
				}
			}
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (srcPosition == INVALID_POSITION) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			int position = pointToPosition((int) ev.getX(), (int) ev.getY());
			if (position != INVALID_POSITION && position != dragPosition) {
				((DragListAdapter) getAdapter()).moveItem(dragPosition, position);
				dragPosition = position;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			getParent().requestDisallowInterceptTouchEvent(false);
			int from = srcPosition;
			int to = dragPosition;
			// Both positions are reset before the callback, so a listener that touches the list
			// sees no drag in progress.
			srcPosition = INVALID_POSITION;
			dragPosition = INVALID_POSITION;
			if (myDragListener != null) {
				myDragListener.onDragFinish(from, to);
			}
			break;
		}
		// Consumes every event of the drag so the list itself does not scroll.
		return true;
	}
}
