/*
 * Builds a home-screen notice bar: the constructor inflates a layout, starts the marquee with the
 * given title and wires a tappable text view, and callers add the result through getView. A tap
 * sends a Getasyn request with "classGongGao" and "class" and shows the title in a dialog, but
 * only when the title is non-empty; otherwise the tap does nothing.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.ralnenor.R;
import com.zenvafen.asyn.Getasyn;
import com.zenvafen.view.util.AlertDialogUtil;
import com.zenvafen.view.util.MarqueeView;

/**
 * 首页公告栏
 */
public class GongGaoHomeUtils implements View.OnClickListener {

	Context context;
	String title;
	//当前界面view
	View view;
	MarqueeView notice_vaule;
	TextView show_dialog;
	RequestQueue mQueue;
	public GongGaoHomeUtils(Context context, String title,RequestQueue mQueue) {
		this.context = context;
		this.title = title;
		this.mQueue=mQueue;
		view = LayoutInflater.from(context).inflate(
				R.layout.activity_mbtiresult, null);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		notice_vaule = (MarqueeView) view.findViewById(com.calranix.R.id.home_tv);
		notice_vaule.startWithText(title);
		show_dialog=(TextView)view.findViewById(com.calranix.R.id.find_ll);
		show_dialog.setClickable(true);
		show_dialog.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case com.calranix.R.id.find_ll:
			if (!TextUtils.isEmpty(title)) {
				new Getasyn(context).postHttps(mQueue, "classGongGao", "class");
				AlertDialogUtil.dialogShow(context, 2, title, "公告","确定");
			}
			
			break;
		default:
			break;
		}
	}
}
