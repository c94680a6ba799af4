package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenvafen.util.DensityUtil;

/**
 * 学习进度条: a read-only SeekBar (0 to 100) with the percentage written above its thumb.
 * StudyProgressUtils calls initSeekBar once, then setProgress step by step to animate the fill.
 */
public class SeekBarRelativeLayout extends RelativeLayout {
	private SeekBar seekBar;
	private TextView textView;

	public SeekBarRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Builds the percentage label and the bar below it, starting at 0.
	 */
	public void initSeekBar() {
		removeAllViews();
		textView = new TextView(getContext());
		textView.setId(View.generateViewId());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		textView.setTextColor(Color.rgb(0x99, 0x99, 0x99));
		textView.setText("0%");
		addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT));

		seekBar = new SeekBar(getContext());
		seekBar.setMax(100);
		seekBar.setProgress(0);
		// 只显示进度,不能拖动
		seekBar.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.BELOW, textView.getId());
		params.topMargin = DensityUtil.dip2px(getContext(), 2);
		addView(seekBar, params);
	}

	/**
	 * Sets the bar to progress percent and moves the label over the thumb.
	 */
	public void setProgress(int progress) {
		seekBar.setProgress(progress);
		textView.setText(progress + "%");
		int available = seekBar.getWidth() - seekBar.getPaddingLeft()
				- seekBar.getPaddingRight();
		float thumbX = seekBar.getPaddingLeft() + available * seekBar.getProgress()
				/ (float) seekBar.getMax();
		float x = thumbX - textView.getWidth() / 2f;
		if (x < 0) {
			x = 0;
		}
		if (x > getWidth() - textView.getWidth()) {
			x = Math.max(0, getWidth() - textView.getWidth());
		}
		textView.setTranslationX(x);
	}
}
