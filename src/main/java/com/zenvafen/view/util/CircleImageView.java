/*
 * Draws its drawable as a circle. Each onDraw turns the drawable into a bitmap and builds a
 * BitmapShader. The shader's matrix scales and centres the bitmap the way centre-crop does. The
 * circle's diameter is the shorter side of the area inside the padding.
 */
package com.zenvafen.view.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像: draws its image centre-cropped into the largest circle that fits the view.
 */
public class CircleImageView extends ImageView {

	/**
	 * The paint and matrix are reused across draws; only the shader is rebuilt each time.
	 */
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Matrix shaderMatrix = new Matrix();

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		Bitmap bitmap = getBitmapFromDrawable(drawable);
		if (bitmap == null) {
			return;
		}
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		float radius = Math.min(width, height) / 2f;

		// 居中裁剪: scale so the shorter side of the bitmap fills the circle
		float scale;
		float dx = 0, dy = 0;
		// Compares aspect ratios by cross-multiplying, with no division. Example: a 200x100 bitmap
		// in a 100x100 area gives 20000 > 10000, so scale = 1.0 and dx = (100 - 200) / 2 = -50,
		// and the middle 100 px columns show.
		if (bitmap.getWidth() * height > width * bitmap.getHeight()) {
			scale = height / (float) bitmap.getHeight();
			dx = (width - bitmap.getWidth() * scale) * 0.5f;
		} else {
			scale = width / (float) bitmap.getWidth();
			dy = (height - bitmap.getHeight() * scale) * 0.5f;
		}
		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate(dx + getPaddingLeft(), dy + getPaddingTop());

		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP,
				Shader.TileMode.CLAMP);
		shader.setLocalMatrix(shaderMatrix);
		bitmapPaint.setShader(shader);
		canvas.drawCircle(getPaddingLeft() + width / 2f, getPaddingTop() + height / 2f,
				radius, bitmapPaint);
	}

	private Bitmap getBitmapFromDrawable(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables without an intrinsic size, which report -1, are drawn into a 2x2 bitmap that
		// the shader then stretches. Non-bitmap drawables are re-rendered into a new bitmap on
		// every draw.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 2;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 2;
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}
}
