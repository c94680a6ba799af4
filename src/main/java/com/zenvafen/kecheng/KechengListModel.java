/*
 * Opens the detail screen for one course chosen from a list. The course type of the chosen item
 * picks between two activities, and the same request code is used for both.
 */
package com.zenvafen.kecheng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.zenvafen.model.LiveListModel;

import java.util.List;

public class KechengListModel {

	/**
	 * arg2 must be a valid index into list_bean, or get throws IndexOutOfBoundsException. context
	 * must be an Activity, because both branches cast it to start the activity for a result. The
	 * item's course type must not be null, because equals is called on it.
	 */
	public static void listVaules(Context context,
			final List<LiveListModel> list_bean, final int arg2,
			String class_id) {
		// For example, course type "2" goes to CaiSiInformationActivity, while "1" or "3" goes to
		// NewWebViewtActivity. Both branches use request code 7, so the caller's result handler
		// cannot tell from the code alone which screen returned.
		if (!list_bean.get(arg2).getKc_course_type().equals("1")
				&& !list_bean.get(arg2).getKc_course_type().equals("3")) {
			Intent intent = new Intent(context,
					CaiSiInformationActivity.class);
			intent.putExtra("title", "课程详情");
			// Here "type" carries the item's own course type. The other branch always sends the
			// fixed value "2".
			intent.putExtra("type", list_bean.get(arg2).getKc_course_type());
			intent.putExtra("class_id", class_id);
			intent.putExtra("course_ques_status", list_bean.get(arg2).getKc_ques_status());
			// ques_done_status is sent only on this branch; the web view branch omits it.
			intent.putExtra("ques_done_status", list_bean.get(arg2).getKc_ques_done_status());
			intent.putExtra("course_id", list_bean.get(arg2).getKc_course_id());
			intent.putExtra("course_type", list_bean.get(arg2)
					.getKc_course_type());
			intent.putExtra("course_status", list_bean.get(arg2)
					.getKc_course_status());
			((Activity) context).startActivityForResult(intent, 7);
		} else {
			Intent intent = new Intent(context,
					NewWebViewtActivity.class);
			intent.putExtra("title", "课程详情");
			intent.putExtra("pic_path", list_bean.get(arg2).getCover());
			// type is fixed at "2" whatever the course type is, so a type "1" course and a type
			// "3" course both arrive with type "2". Only course_type still distinguishes them.
			intent.putExtra("type", "2");
			// Main and home_find are passed as the text "true" rather than as booleans, so the
			// receiver must read them as strings.
			intent.putExtra("Main", "true");
			intent.putExtra("home_find", "true");
			intent.putExtra("class_id", class_id);
			intent.putExtra("course_id", list_bean.get(arg2).getKc_course_id());
			intent.putExtra("course_type", list_bean.get(arg2)
					.getKc_course_type());
			intent.putExtra("course_status", list_bean.get(arg2)
					.getKc_course_status());
			intent.putExtra("course_ques_status", list_bean.get(arg2).getKc_ques_status());
			((Activity) context).startActivityForResult(intent, 7);
		}
	}

}
