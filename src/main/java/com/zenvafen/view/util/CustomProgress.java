/*
 * Draws a grey full ring and a coloured arc for playback progress inside the largest centred
 * square. Both setters use postInvalidate, so progress can be pushed from a non-UI thread.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;

/**
 * 音频播放的圆环进度条. The ring is drawn around the play button; the arc starts at the top and
 * sweeps clockwise by mProgress / mTotalProgress. MediaplayUtil feeds both in whole seconds.
 */
public class CustomProgress extends View {
	private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF mOval = new RectF();
	private float mStrokeWidth;
	/** 总进度 */
	private int mTotalProgress = 100;
	/** 当前进度 */
	private int mProgress = 0;

	public CustomProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
		mStrokeWidth = DensityUtil.dip2px(context, 2);
		mRingPaint.setStyle(Paint.Style.STROKE);
		mRingPaint.setStrokeWidth(mStrokeWidth);
		mRingPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
		mProgressPaint.setStyle(Paint.Style.STROKE);
		mProgressPaint.setStrokeWidth(mStrokeWidth);
		// The progress colour is read once here, so a later colour change does not reach a view
		// that already exists.
		mProgressPaint.setColor(new ChangeColorUtil(context).color());
	}

	public void setmTotalProgress(int totalProgress) {
		mTotalProgress = totalProgress;
		postInvalidate();
	}

	public void setProgress(int progress) {
		mProgress = progress;
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = mStrokeWidth / 2;
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2 + half;
		float top = (getHeight() - size) / 2 + half;
		// Insets the oval by half the stroke on every side so the stroke is not clipped at the
		// view's edge.
		mOval.set(left, top, left + size - mStrokeWidth, top + size - mStrokeWidth);
		canvas.drawArc(mOval, 0, 360, false, mRingPaint);
		// Zero or negative progress, or a total of 0, draws only the grey ring and avoids dividing
		// by zero.
		if (mProgress > 0 && mTotalProgress > 0) {
			// Example: progress 30 of 120 sweeps 90 degrees, a quarter. Progress above the total
			// is clamped to a full circle.
			float sweep = 360f * Math.min(mProgress, mTotalProgress) / mTotalProgress;
			canvas.drawArc(mOval, -90, sweep, false, mProgressPaint);
		}
	}
}
