// Stand-in for com.slidingmenu.lib.SlidingMenu, an open-source side menu library that no registry
// here serves. A small working replacement written from its caller: attached to an activity's
// window it lies over the content, hidden; toggle() shows the menu layout at the chosen side and
// width over the content dimmed by the fade degree, or hides it again, and calls the open and
// close listeners. A tap on the dimmed content closes the menu. There is no slide animation and
// no swipe to open.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

public class SlidingMenu extends RelativeLayout {
	public static final int LEFT = 0;
	public static final int RIGHT = 1;

	public static final int TOUCHMODE_NONE = 2;

	public static final int SLIDING_WINDOW = 0;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_NONE;
	private int behindWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
	private float fadeDegree = 0f;
	private View menu;
	private boolean menuShowing = false;
	private OnOpenListener openListener;
	private OnCloseListener closeListener;

	public SlidingMenu(Context context) {
		super(context);
		setVisibility(View.GONE);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent();
			}
		});
	}

	public void setMode(int mode) {
		this.mode = mode;
		layoutMenu();
	}

	public void setTouchModeAbove(int touchModeAbove) {
		this.touchModeAbove = touchModeAbove;
	}

	public void setBehindWidth(int behindWidth) {
		this.behindWidth = behindWidth;
		layoutMenu();
	}

	public void setFadeDegree(float fadeDegree) {
		this.fadeDegree = fadeDegree;
	}

	/** Lays the menu over the activity's whole window. */
	public void attachToActivity(Activity activity, int slideStyle) {
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		decor.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void setMenu(int layoutResId) {
		if (menu != null) {
			removeView(menu);
		}
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
		// Taps on the menu stay in it and do not reach the close-on-tap area behind.
		menu.setClickable(true);
		addView(menu);
		layoutMenu();
	}

	public void toggle(boolean animate) {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private void showMenu() {
		menuShowing = true;
		setBackgroundColor(Color.argb((int) (fadeDegree * 255), 0, 0, 0));
		setVisibility(View.VISIBLE);
		bringToFront();
		if (openListener != null) {
			openListener.onOpen();
		}
	}

	private void showContent() {
		menuShowing = false;
		setVisibility(View.GONE);
		if (closeListener != null) {
			closeListener.onClose();
		}
	}

	public void setOnOpenListener(OnOpenListener listener) {
		openListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		closeListener = listener;
	}

	private void layoutMenu() {
		if (menu == null) {
			return;
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(behindWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(mode == RIGHT ? RelativeLayout.ALIGN_PARENT_RIGHT : RelativeLayout.ALIGN_PARENT_LEFT);
		menu.setLayoutParams(params);
	}
}
