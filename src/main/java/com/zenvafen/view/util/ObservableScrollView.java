package com.zenvafen.view.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scrolling body of the home, find and performance screens. Its users follow the scroll
 * through getViewTreeObserver().addOnScrollChangedListener and getScrollY().
 */
public class ObservableScrollView extends ScrollView {

	public ObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
