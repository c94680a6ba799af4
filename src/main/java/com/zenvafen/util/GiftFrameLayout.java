package com.zenvafen.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnenor.R;
import com.ralnenor.live.GiftSendModel;

/**
 * 直播间礼物条: who sent which gift, and a count that pops up from x1 to x(giftCount + 1).
 * The bar slides in from the left, counts, waits a moment and fades out; isShowing() is true
 * from startAnimation until the fade ends, so the screen can queue gifts for a busy bar.
 */
public class GiftFrameLayout extends FrameLayout {
	private View root;
	private TextView nickname;
	private TextView sig;
	private ImageView giftImage;
	private TextView countText;
	private boolean showing = false;
	private int count;

	public GiftFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.gift_frame_layout, this);
		root = findViewById(R.id.gift_frame_root);
		nickname = (TextView) findViewById(R.id.gift_frame_nickname);
		sig = (TextView) findViewById(R.id.gift_frame_sig);
		giftImage = (ImageView) findViewById(R.id.gift_frame_image);
		countText = (TextView) findViewById(R.id.gift_frame_count);
	}

	public boolean isShowing() {
		return showing;
	}

	/**
	 * 设置送礼人和礼物说明
	 */
	public void setModel(GiftSendModel model) {
		nickname.setText(model.getNickname());
		sig.setText(model.getSig());
	}

	/**
	 * 礼物图片: "1" 鲜花, "2" 么么哒, "3" 限量黑金卡, "4" 666, "5" 诗与远方, the same pictures as
	 * the gift picker.
	 */
	public void setPicType(String type) {
		if ("1".equals(type)) {
			giftImage.setImageResource(R.drawable.four_hui_pic);
		} else if ("2".equals(type)) {
			giftImage.setImageResource(R.drawable.my);
		} else if ("3".equals(type)) {
			giftImage.setImageResource(R.drawable.hengping_pic);
		} else if ("4".equals(type)) {
			giftImage.setImageResource(R.drawable.jimi_gongzhong);
		} else if ("5".equals(type)) {
			giftImage.setImageResource(R.drawable.spinner2);
		}
	}

	/**
	 * Plays the bar once; the count pops giftCount more times after x1. The returned set has
	 * already started, so listeners added to it hear its end.
	 */
	public AnimatorSet startAnimation(final int giftCount) {
		showing = true;
		count = 1;
		countText.setText("x" + count);
		root.setAlpha(1f);
		root.setVisibility(View.VISIBLE);

		int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
		ObjectAnimator slideIn = ObjectAnimator.ofFloat(root, "translationX", -width, 0);
		slideIn.setDuration(300);

		ObjectAnimator scaleX = ObjectAnimator.ofFloat(countText, "scaleX", 1.7f, 1f);
		ObjectAnimator scaleY = ObjectAnimator.ofFloat(countText, "scaleY", 1.7f, 1f);
		scaleX.setRepeatCount(giftCount);
		scaleY.setRepeatCount(giftCount);
		scaleX.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationRepeat(Animator animation) {
				count++;
				countText.setText("x" + count);
			}
		});
		AnimatorSet countUp = new AnimatorSet();
		countUp.playTogether(scaleX, scaleY);
		countUp.setDuration(300);

		ObjectAnimator fadeOut = ObjectAnimator.ofFloat(root, "alpha", 1f, 0f);
		fadeOut.setStartDelay(1000);
		fadeOut.setDuration(300);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.playSequentially(slideIn, countUp, fadeOut);
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				root.setVisibility(View.INVISIBLE);
				showing = false;
			}
		});
		animatorSet.start();
		return animatorSet;
	}
}
