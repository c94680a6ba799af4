/*
 * Routes a course tap to the right screen based on course_type, packing the course fields into
 * intent extras.
 */
package com.zenvafen.homeutil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zenvafen.kecheng.KeChengdetailsActivity;
import com.zenvafen.kecheng.NewWebViewtActivity;

public class IntentActivityUtil {
	/**
	 * Course types "1" and "3" open NewWebViewtActivity; "home_find" is "true" only when class_id
	 * is non-empty and not "0". Every other type opens KeChengdetailsActivity. Both paths use
	 * request code 8 and cast context to Activity, so a non-Activity context throws
	 * ClassCastException.
	 */
	public static void kechengIntentActivity(Context context,String back,
			String course_type,String course_id,String class_id,String pic_path){
		if("1".equals(course_type)||"3".equals(course_type)){
			Intent intent = new Intent(context,NewWebViewtActivity.class);
			intent.putExtra("course_id",course_id);
			intent.putExtra("course_type",course_type);
			intent.putExtra("class_id", class_id);
			intent.putExtra("pic_path", pic_path);
			intent.putExtra("back",back);
			intent.putExtra("Main", "true");
			if(TextUtils.isEmpty(class_id)||"0".equals(class_id)){
				intent.putExtra("home_find", "false");
			}else{
				intent.putExtra("home_find", "true");
			}
			intent.putExtra("type", "1");;
			((Activity) context).startActivityForResult(intent,8);
		}else{
			Intent intent = new Intent(context,KeChengdetailsActivity.class);
			intent.putExtra("course_id",course_id);
			intent.putExtra("course_type",course_type);
			intent.putExtra("back",back);
			((Activity) context).startActivityForResult(intent,8);
		}
	}
}
