/*
 * Inflates a detached header view and puts the given title into its text view. Callers attach the
 * result from getView.
 */
package com.zenvafen.homeutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ralnenor.R;

public class HomeTitleUtil {
	TextView home_title_pic;
	Context context;
	String title;
	View view;
	public HomeTitleUtil(Context context,String title){
		this.context = context;
		this.title = title;
		view = LayoutInflater.from(context).inflate(R.layout.activity_mopu, null);
		initView(view);
	}
	public View getView(){
		return view;
	}
	public void initView(View view){
		home_title_pic = (TextView)view.findViewById(R.dimen.folder_cover_size);
		home_title_pic.setText(title);
	}
}
