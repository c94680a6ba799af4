/*
 * Builds a read-only vertical column of blocks in call order. Each text call appends a styled
 * TextView. Each image call appends an ImageView whose picture Universal Image Loader fills in
 * later. Both kinds of block share one padding value.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenvafen.util.DensityUtil;

/**
 * 图文详情 (read-only twin of RichTextEditor): the blocks of a question are appended in order,
 * text as a paragraph and pictures loaded from their URL at full width.
 */
public class RichTextEditorTwo extends LinearLayout {
	private int padding;

	public RichTextEditorTwo(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// Computed once from 5 through DensityUtil.dip2px, then used as the top and bottom padding
		// of every block.
		padding = DensityUtil.dip2px(context, 5);
	}

	public void insertText(String text) {
		TextView textView = new TextView(getContext());
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		textView.setTextColor(Color.rgb(0x33, 0x33, 0x33));
		textView.setPadding(0, padding, 0, padding);
		textView.setText(text);
		addView(textView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void insertImageByURL(String imageUrl) {
		ImageView imageView = new ImageView(getContext());
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_START);
		imageView.setPadding(0, padding, 0, padding);
		// The view is added before its image loads, so a slow picture still sits where it was
		// inserted. With adjustViewBounds and a full width, the height follows the picture's
		// aspect ratio.
		addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Universal Image Loader needs its global configuration set up before this call.
		ImageLoader.getInstance().displayImage(imageUrl, imageView);
	}
}
