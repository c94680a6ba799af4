/*
 * Builds a study summary card from a StudyHomeModel. It shows today's date, the number of days
 * since joining the class in the theme color, and the number of micro-lessons studied and people
 * surpassed in a fixed color. Tapping the "again" text opens StudyScheduleActivity for the stored
 * class_id. Callers embed the card through getView().
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ralnenor.R;
import com.zenvafen.model.StudyHomeModel;
import com.zenvafen.util.ChangeColorUtil;

public class StudyIndexUtils implements OnClickListener {

	Context context;
	View view;
	String class_id;
	TextView today_tv;
	TextView again;
	TextView data_tv;
	TextView title_tv;
	TextView yxx_tv;
	TextView ycg_tv;
	StudyHomeModel studyHomeModel;
	ChangeColorUtil changeColorUtil;

	@SuppressLint("InflateParams")
	public StudyIndexUtils(Context context, String class_id,
			StudyHomeModel studyHomeModel) {
		this.context = context;
		this.class_id = class_id;
		// The model is stored before initVie runs, because every text view is filled from it.
		this.studyHomeModel = studyHomeModel;
		view = LayoutInflater.from(context).inflate(
				R.layout.submitgrade_listview, null);
		changeColorUtil = new ChangeColorUtil(context);
		initVie(view);
	}

	public View getView() {
		return view;
	}

	public void initVie(View view) {
		today_tv = (TextView) view.findViewById(com.calranix.R.id.week_progress);
		today_tv.setBackgroundColor(changeColorUtil.color());
		again = (TextView) view.findViewById(com.calranix.R.id.result_right_layout);
		again.setOnClickListener(this);
		data_tv = (TextView) view.findViewById(com.calranix.R.id.tv_choose_group);
		data_tv.setText(studyHomeModel.getToday());
		// The date text is styled only when it is non-empty; an empty date is shown as plain empty
		// text.
		if (!TextUtils.isEmpty(studyHomeModel.getToday())) {
			ChangeColorUtil.BitmapDraS(data_tv,
					context.getResources().getColor(R.id.tv_years_yield), 0, 1,
					context.getResources().getColor(R.id.quanbu));
		}
		title_tv = (TextView) view.findViewById(com.calranix.R.id.liben);
		// The model values and the ChangeColorUtil color string are concatenated directly into the
		// markup, so Html.fromHtml parses any tags those strings contain.
		title_tv.setText(Html.fromHtml("您已加入班级<font color='"
				+ changeColorUtil.getColors() + "'>"
				+ studyHomeModel.getJoinday() + "</font>天"));
		yxx_tv = (TextView) view.findViewById(com.calranix.R.id.tv_select_sure);
		yxx_tv.setText(Html.fromHtml("已学习微课<font color='#eb6878'>"
				+ studyHomeModel.getYxxwks() + "</font>节"));
		ycg_tv = (TextView) view.findViewById(com.calranix.R.id.textview_quxiao);
		ycg_tv.setText(Html.fromHtml("学习已超过<font color='#eb6878'>"
				+ studyHomeModel.getXxcgrs() + "</font>人"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.calranix.R.id.result_right_layout:
			Intent intent = new Intent(context, StudyScheduleActivity.class);
			// Only class_id is passed on; the model's values are not passed to the opened
			// activity.
			intent.putExtra("class_id", class_id);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
