/*
 * Inflates a notice layout and puts the given title into its scrolling text view; the constructor
 * does all the setup, and callers add the result through getView.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralnenor.R;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.view.util.MarqueTextView;

/**
 * 公告页
 */
public class GongGaoUtils {
	MarqueTextView noticetext;
	Context context;
	String title;
	//当前界面view
	View view;
	ChangeColorUtil changeColorUtil;
	public GongGaoUtils(Context context, String title) {
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(
				R.layout.float_layout, null);
		changeColorUtil=new ChangeColorUtil(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		// Called once by the constructor, after inflation, so the text view exists in the inflated
		// layout.
		noticetext=(MarqueTextView)view.findViewById(com.calranix.R.id.dlg_message);
		noticetext.setText(title);
	}
}
