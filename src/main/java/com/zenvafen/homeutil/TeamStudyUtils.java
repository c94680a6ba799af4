/*
 * Builds a status view for the class learning screen from a list of class models. initVie binds an
 * underlined explanation link, four status icons, four status labels, three connecting lines and
 * five people counts through parallel id arrays. When the list has exactly five entries, it writes
 * each count and switches the matching icons and lines to other drawables for counts of "0".
 * Tapping the link opens StudyWebViewtActivity.
 */
package com.zenvafen.homeutil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calranix.R;
import com.zenvafen.model.GetClassLearnInfoModel;

import java.util.List;

/**
 * 班级学习状态视图
 */
@SuppressLint("InflateParams")
public class TeamStudyUtils implements View.OnClickListener {
	/** view */
	View view;
	/** 上下文 */
	Context context;
	List<GetClassLearnInfoModel> list;
	TextView statue_sm;
	/**
	 * Each view array is filled from the id array declared next to it, index by index, so the two
	 * arrays must keep the same length and order.
	 */
	TextView[] tv_statue = new TextView[4];
	int[] tv_statue_id = { R.id.two_people, R.id.three_statue_tv,
			R.id.four_statue_tv, R.id.test_logo };
	TextView[] tv_statue_logo = new TextView[4];
	int[] tv_statue_logo_id = { R.id.two_statue_tv, R.id.three_statue_logo,
			R.id.four_statue_logo, R.id.test_name };
	TextView[] tv_line = new TextView[3];
	int[] tv_id_line = { R.id.two_line, R.id.three_line, R.id.five_people };
	TextView[] tv_people = new TextView[5];
	int[] tv_id_people = { R.id.two_statue_logo, R.id.three_people,
			R.id.four_people, R.id.ten_table, R.id.text_type };

	public TeamStudyUtils(Context context, GetClassLearnInfoModel model,
			List<GetClassLearnInfoModel> list) {
		super();
		this.context = context;
		this.list = list;
		view = LayoutInflater.from(context)
				.inflate(com.ralnenor.R.layout.activity_test, null);
		initVie(view);
	}

	/** view */
	public View getView() {
		return this.view;
	}

	/** 初始化view */
	private void initVie(View view) {
		/** 学习说明 **/
		statue_sm = (TextView) view.findViewById(R.id.already_study_tv);
		// setFlags replaces all of the paint's existing flags, leaving underline as the only one
		// set.
		statue_sm.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		statue_sm.setOnClickListener(this);
		for (int i = 0; i < tv_line.length; i++) {
			tv_line[i] = (TextView) view.findViewById(tv_id_line[i]);
		}
		for (int i = 0; i < tv_statue.length; i++) {
			tv_statue[i] = (TextView) view.findViewById(tv_statue_id[i]);
			tv_statue_logo[i] = (TextView) view
					.findViewById(tv_statue_logo_id[i]);
		}
		for (int i = 0; i < tv_id_people.length; i++) {
			tv_people[i] = (TextView) view.findViewById(tv_id_people[i]);
			// Counts are shown only when the list has exactly five entries, one per people view;
			// any other size leaves all views as inflated.
			if (list.size() == tv_id_people.length) {
				tv_people[i].setText(list.get(i).getSl() + "人");
				// The check compares against the text "0". A zero count sets that count's
				// background and switches the matching step's icon, label or line to other
				// drawables; for example, i = 2 changes the second line together with the second
				// icon and label.
				if (list.get(i).getSl().equals("0")) {
					tv_people[i].setBackgroundResource(com.ralnenor.R.drawable.hui_z);
					// Index 1 changes only the first line, so from index 2 on the status arrays
					// lag one position behind the people array, and index 4 maps to the fourth
					// status.
					if (i == 0) {
						tv_statue[0].setBackgroundResource(com.ralnenor.R.drawable.pdf);
						tv_statue_logo[0]
								.setBackgroundResource(com.ralnenor.R.drawable.paper);
					}
					if (i == 1) {
						tv_line[0]
								.setBackgroundResource(com.ralnenor.R.drawable.webview_xin);
					}
					if (i == 2) {
						tv_line[1]
								.setBackgroundResource(com.ralnenor.R.drawable.webview_xin);
						tv_statue[1].setBackgroundResource(com.ralnenor.R.drawable.pdf);
						tv_statue_logo[1]
								.setBackgroundResource(com.ralnenor.R.drawable.paper);
					}
					if (i == 3) {
						tv_line[2]
								.setBackgroundResource(com.ralnenor.R.drawable.webview_xin);
						tv_statue[2].setBackgroundResource(com.ralnenor.R.drawable.pdf);
						tv_statue_logo[2]
								.setBackgroundResource(com.ralnenor.R.drawable.paper);
					}
					if (i == 4) {
						tv_statue[3].setBackgroundResource(com.ralnenor.R.drawable.pdf);
						tv_statue_logo[3]
								.setBackgroundResource(com.ralnenor.R.drawable.paper);
					}
				} else {
					// Non-zero counts get a different background, and their step views keep the
					// inflated drawables.
					tv_people[i].setBackgroundResource(com.ralnenor.R.drawable.hei_xiala);
				}
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/** 学习说明 **/
		case R.id.already_study_tv:
			Intent intent = new Intent(context, StudyWebViewtActivity.class);
			context.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
