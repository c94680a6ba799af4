/*
 * Each addHeart call creates its own ImageView and animator set, so several hearts can be in
 * flight at once. The only shared state is the random source and the heart size fixed in the
 * constructor.
 */
package com.ralnenor.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralnenor.R;
import com.zenvafen.util.DensityUtil;

import java.util.Random;

/**
 * 直播间飘心. Each addHeart puts a heart of the given colour at the bottom centre, which grows,
 * drifts up to the top along a random sideways path while fading, and is then removed.
 */
public class HeartLayout extends RelativeLayout {
	private static final int DURATION = 3000;
	private final Random random = new Random();
	private int heartSize;

	public HeartLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 28 dp in pixels, e.g. 84 px at density 3; it is used for the view size and for the rise.
		heartSize = DensityUtil.dip2px(context, 28);
	}

	public void addHeart(int color) {
		final ImageView heart = new ImageView(getContext());
		heart.setImageResource(R.drawable.webview_xin);
		heart.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
		LayoutParams params = new LayoutParams(heartSize, heartSize);
		params.addRule(ALIGN_PARENT_BOTTOM);
		params.addRule(CENTER_HORIZONTAL);
		addView(heart, params);

		// Lifts the heart's top to the layout's top: a height of 600 px and a size of 84 px give
		// −516. The height is read now, so before the first layout it is 0 and the heart moves
		// down by its own size.
		float rise = -(getHeight() - heartSize);
		// A random offset in [−0.3, 0.3) × width; width 400 gives −120 to 120 px, and a drift of
		// 90 gives the path keyframes 0, 45, −30, 90.
		float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.6f;

		AnimatorSet enter = new AnimatorSet();
		enter.playTogether(ObjectAnimator.ofFloat(heart, "scaleX", 0.2f, 1f),
				ObjectAnimator.ofFloat(heart, "scaleY", 0.2f, 1f),
				ObjectAnimator.ofFloat(heart, "alpha", 0.2f, 1f));
		enter.setDuration(300);
		enter.setInterpolator(new LinearInterpolator());

		AnimatorSet floatUp = new AnimatorSet();
		floatUp.playTogether(ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
				ObjectAnimator.ofFloat(heart, "translationX", 0, drift / 2, -drift / 3, drift),
				ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
		floatUp.setDuration(DURATION);
		floatUp.setInterpolator(new AccelerateInterpolator(0.5f));

		AnimatorSet all = new AnimatorSet();
		// A 300 ms grow-in, then the 3000 ms rise, so each heart lasts about 3.3 s; removing it at
		// the end stops finished hearts from staying in the layout.
		all.playSequentially(enter, floatUp);
		all.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				removeView(heart);
			}
		});
		all.start();
	}
}
