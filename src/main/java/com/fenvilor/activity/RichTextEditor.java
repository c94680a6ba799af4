/*
 * Keeps a vertical LinearLayout inside a ScrollView as the document: EditText children alternate
 * with FrameLayout picture children. lastFocusEdit, updated by each text box's focus listener,
 * marks where the next picture goes. insertImage always puts a text box directly below the new
 * picture, and removeImage merges the text boxes on either side of a removed picture, so the
 * column starts and ends with a text box. Each picture frame carries its path and size in its tag,
 * and getRichEditData reads them back.
 */
package com.fenvilor.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zenvafen.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 图文混编的输入框: a column of text boxes and pictures. insertImage puts a picture where the
 * cursor is, splitting the text there, and getRichEditData reads the column back from the top:
 * a text box as text (imgUrls "", wid and height 0), a picture as its file path with the
 * picture's own width and height (text ""). A tap anywhere in the editor is reported through
 * LayoutClickListener.
 */
public class RichTextEditor extends ScrollView {

	public interface LayoutClickListener {
		public void layoutClick();
	}

	private LinearLayout allLayout;
	private EditText lastFocusEdit;
	private LayoutClickListener layoutClickListener;
	/**
	 * This is 10 dp in pixels; it pads the column, and half of it spaces the text boxes and the
	 * pictures.
	 */
	private int padding;

	public RichTextEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		padding = DensityUtil.dip2px(context, 10);
		allLayout = new LinearLayout(context);
		allLayout.setOrientation(LinearLayout.VERTICAL);
		allLayout.setPadding(padding, padding, padding, padding);
		addView(allLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		// Filling the viewport stretches the column to at least the visible height, so a tap below
		// short content lands on allLayout and its click listener runs.
		setFillViewport(true);
		// 点击空白处时把焦点给最后一个输入框
		allLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				for (int i = allLayout.getChildCount() - 1; i >= 0; i--) {
					if (allLayout.getChildAt(i) instanceof EditText) {
						allLayout.getChildAt(i).requestFocus();
						break;
					}
				}
			}
		});
		EditText firstEdit = createEditText("请输入内容");
		allLayout.addView(firstEdit);
		lastFocusEdit = firstEdit;
	}

	public void setLayoutClickListener(LayoutClickListener layoutClickListener) {
		this.layoutClickListener = layoutClickListener;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// onInterceptTouchEvent sees every touch before the children do, so the listener fires on
		// any press inside the editor. Returning super's result keeps scrolling and the children's
		// touches working.
		if (ev.getAction() == MotionEvent.ACTION_DOWN && layoutClickListener != null) {
			layoutClickListener.layoutClick();
		}
		return super.onInterceptTouchEvent(ev);
	}

	private EditText createEditText(String hint) {
		final EditText editText = new EditText(getContext());
		editText.setBackgroundColor(Color.TRANSPARENT);
		editText.setGravity(Gravity.TOP | Gravity.LEFT);
		editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		editText.setHint(hint);
		editText.setPadding(0, padding / 2, 0, padding / 2);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// This is how lastFocusEdit tracks the box the user last worked in;
					// insertImage uses it to choose the split point.
					lastFocusEdit = editText;
				}
			}
		});
		editText.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return editText;
	}

	/**
	 * 在光标处插入图片. The text after the cursor moves into a new text box below the picture.
	 */
	public void insertImage(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return;
		}
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, bounds);
		// Only the bounds were decoded, so a path that is not a decodable picture leaves a width
		// or height that is not positive, and nothing is inserted.
		if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
			return;
		}
		int index = allLayout.indexOfChild(lastFocusEdit);
		String text = lastFocusEdit.getText().toString();
		int cursor = lastFocusEdit.getSelectionStart();
		// getSelectionStart returns -1 when there is no selection, which is treated here as the
		// end of the text.
		if (cursor < 0) {
			cursor = text.length();
		}
		// For example, text "abcdef" with the cursor at 2 keeps "ab" in the current box. The
		// picture goes at index+1, and a new box holding "cdef" goes at index+2 with the cursor at
		// its start.
		String before = text.substring(0, cursor);
		String after = text.substring(cursor);

		lastFocusEdit.setText(before);
		View imageView = createImageView(imagePath, bounds.outWidth, bounds.outHeight);
		allLayout.addView(imageView, index + 1);
		EditText nextEdit = createEditText("");
		nextEdit.setText(after);
		allLayout.addView(nextEdit, index + 2);
		nextEdit.requestFocus();
		nextEdit.setSelection(0);
		lastFocusEdit = nextEdit;
	}

	private View createImageView(String imagePath, int width, int height) {
		final FrameLayout frame = new FrameLayout(getContext());
		LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		frameParams.topMargin = padding / 2;
		frameParams.bottomMargin = padding / 2;
		frame.setLayoutParams(frameParams);

		ImageView imageView = new ImageView(getContext());
		imageView.setAdjustViewBounds(true);
		imageView.setScaleType(ImageView.ScaleType.FIT_START);
		imageView.setImageBitmap(decodeScaled(imagePath, width));
		frame.addView(imageView, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// 删除图片
		TextView close = new TextView(getContext());
		close.setText("×");
		close.setTextColor(Color.WHITE);
		close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		close.setGravity(Gravity.CENTER);
		close.setBackgroundColor(Color.argb(0x80, 0, 0, 0));
		int size = DensityUtil.dip2px(getContext(), 24);
		frame.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.RIGHT));
		close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				removeImage(frame);
			}
		});

		// The tag keeps the full pixel size from the bounds decode, not the size of the sampled
		// bitmap, and getRichEditData casts it back.
		frame.setTag(new ImageInfo(imagePath, width, height));
		return frame;
	}

	private Bitmap decodeScaled(String imagePath, int width) {
		int target = getResources().getDisplayMetrics().widthPixels;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = 1;
		// The sample size keeps doubling while the next halved width still reaches the screen
		// width. For example, a 4000 px picture on a 1080 px screen: 4000/2 = 2000 ≥ 1080 gives 2,
		// then 4000/4 = 1000 < 1080 stops, so the picture is decoded 2000 px wide.
		while (width / (options.inSampleSize * 2) >= target) {
			options.inSampleSize *= 2;
		}
		return BitmapFactory.decodeFile(imagePath, options);
	}

	/**
	 * Takes a picture out and joins the text boxes around it into one.
	 */
	private void removeImage(View imageView) {
		int index = allLayout.indexOfChild(imageView);
		// Each picture sits between two text boxes, so prev and next are both EditText. Their
		// texts are joined and focus goes to the join point; for example, "ab" and "cd" give
		// "abcd" with the cursor at 2.
		View prev = allLayout.getChildAt(index - 1);
		View next = allLayout.getChildAt(index + 1);
		allLayout.removeView(imageView);
		if (prev instanceof EditText && next instanceof EditText) {
			EditText prevEdit = (EditText) prev;
			String prevText = prevEdit.getText().toString();
			prevEdit.setText(prevText + ((EditText) next).getText().toString());
			allLayout.removeView(next);
			prevEdit.requestFocus();
			prevEdit.setSelection(prevText.length());
			lastFocusEdit = prevEdit;
		}
	}

	/**
	 * 获取编辑内容, top to bottom.
	 */
	public List<HashMap<String, Object>> getRichEditData() {
		List<HashMap<String, Object>> dataList = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < allLayout.getChildCount(); i++) {
			View child = allLayout.getChildAt(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (child instanceof EditText) {
				map.put("text", ((EditText) child).getText().toString());
				map.put("imgUrls", "");
				map.put("wid", 0);
				map.put("height", 0);
			} else {
				// Any child that is not an EditText is taken to be a picture frame, so it must
				// carry an ImageInfo tag.
				ImageInfo info = (ImageInfo) child.getTag();
				map.put("text", "");
				map.put("imgUrls", info.path);
				map.put("wid", info.width);
				map.put("height", info.height);
			}
			dataList.add(map);
		}
		return dataList;
	}

	private static class ImageInfo {
		String path;
		int width;
		int height;

		ImageInfo(String path, int width, int height) {
			this.path = path;
			this.width = width;
			this.height = height;
		}
	}
}
