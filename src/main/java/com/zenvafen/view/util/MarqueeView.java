package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页公告栏的上下滚动文字. startWithText cuts the notice into pieces that fit one line of the
 * view and flips through them from bottom to top, one every three seconds. A notice that fits on
 * one line just stands still.
 */
public class MarqueeView extends ViewFlipper {
	private static final int INTERVAL = 3000;
	private static final int ANIM_DURATION = 500;
	private static final float TEXT_SIZE_SP = 14;

	public MarqueeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFlipInterval(INTERVAL);
		Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);
		in.setDuration(ANIM_DURATION);
		Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, -1);
		out.setDuration(ANIM_DURATION);
		setInAnimation(in);
		setOutAnimation(out);
	}

	/**
	 * Starts scrolling the notice. Before the first layout the width is not known yet, so the
	 * split waits for it.
	 */
	public void startWithText(final String notice) {
		if (TextUtils.isEmpty(notice)) {
			return;
		}
		if (getWidth() > 0) {
			startWithFixedWidth(notice, getWidth());
			return;
		}
		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						getViewTreeObserver().removeGlobalOnLayoutListener(this);
						startWithFixedWidth(notice, getWidth());
					}
				});
	}

	private void startWithFixedWidth(String notice, int width) {
		stopFlipping();
		removeAllViews();
		TextView measure = createTextView("");
		List<String> lines = new ArrayList<String>();
		int start = 0;
		int length = notice.length();
		while (start < length) {
			int count = measure.getPaint().breakText(notice, start, length, true,
					width - getPaddingLeft() - getPaddingRight(), null);
			if (count <= 0) {
				count = 1;
			}
			lines.add(notice.substring(start, start + count));
			start += count;
		}
		for (String line : lines) {
			addView(createTextView(line));
		}
		if (lines.size() > 1) {
			startFlipping();
		}
	}

	private TextView createTextView(String text) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		tv.setText(text);
		tv.setSingleLine(true);
		tv.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		return tv;
	}
}
