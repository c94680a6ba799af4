/*
 * Builds and shows a centered, dimmed popup from the zhibo_select layout, with an avatar, a count
 * field and a submit button. showDialog is the only entry point, and its state lives in final
 * locals that the click listeners capture. The user types a count or picks a random one from 1 to
 * 5. Submitting closes the popup and posts the count through sendFlowerasyn when teacher_id is
 * "-100". Any other teacher_id goes through CourseSendFlowerasyn, which also receives that id.
 */
package com.ralnenor.kechengku;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.custom.popupwindow.MyPopupWindow;
import com.ralnenor.R;
import com.zenvafen.application.MyApplication;
import com.zenvafen.kecheng.CourseSendFlowerasyn;
import com.zenvafen.util.ChangeColorUtil;
import com.zenvafen.util.DensityUtil;
import com.zenvafen.view.util.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.fenvilor.activity.sendFlowerasyn;

public class XianHuaUtil {

	public static void showDialog(final Context context,ChangeColorUtil changeColorUtil,
			final MyApplication application, View relativeLayout ,final String pic,
			final RequestQueue mQueue, final String course_id,final String teacher_id) {

		final MyPopupWindow myPopupWindow = new MyPopupWindow(context);
		final View contentView = LayoutInflater.from(context).inflate(
				R.layout.zhibo_select, null);
		ImageView img_dimiss = (ImageView) contentView
				.findViewById(com.calranix.R.id.welcome_loding_iv);
		img_dimiss.setBackgroundResource(R.drawable.wenda_suo);
		final CircleImageView photo_pop = (CircleImageView) contentView
				.findViewById(com.calranix.R.id.welcome_gg_iv);
		final TextView suiji_tv = (TextView) contentView
				.findViewById(com.calranix.R.id.one_line);
		
		
		final EditText enter_num = (EditText) contentView
				.findViewById(com.calranix.R.id.zuixin);
		ChangeColorUtil.BitmapDra(enter_num, context.getResources().getColor(
				R.id.image_delect), DensityUtil.dip2px(context, 5));
		
		
		// Puts the cursor after any text the layout preloads into the field.
		enter_num.setSelection(enter_num.length());
		// Only these five values can come from the random pick.
		final int[] nums = { 1, 2, 3, 4, 5 };
		suiji_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Math.random() lies in [0,1), so the index runs from 0 to 4. For example, 0.73 *
				// 5 = 3.65 truncates to 3 and shows nums[3], which is 4.
				int readomWordIndex = (int) (Math.random() * nums.length);
				enter_num.setText(nums[readomWordIndex] + "");
			}
		});

		ImageView close_cs = (ImageView) contentView
				.findViewById(com.calranix.R.id.one_people);
		close_cs.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				myPopupWindow.dismiss();
			}
		});

		final TextView submit_num = (TextView) contentView
				.findViewById(com.calranix.R.id.zuire);
		submit_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// Dismissing first closes the popup before the post is queued. The field's text is
				// sent exactly as typed.
				myPopupWindow.dismiss();
				// teacher_id must be non-null because equals is called on it. The value "-100"
				// routes to the request that takes no teacher id.
				if (teacher_id.equals("-100")) {
					sendFlowerasyn asyn = new sendFlowerasyn(context);
					asyn.postHttp(mQueue, course_id, enter_num.getText().toString());
				}else{
					
					CourseSendFlowerasyn asyn = new CourseSendFlowerasyn(context);
					asyn.postHttp(mQueue, course_id, teacher_id, enter_num.getText().toString());
				}
				
			}
		});
		// An empty or null pic shows the local default image instead of loading a URL.
		if (TextUtils.isEmpty(pic)) {
			photo_pop.setBackgroundResource(R.drawable.myself_study_pic);
		}else{
			// pic is a path appended to the fixed host prefix and loaded with the application's
			// shared display options.
			ImageLoader.getInstance().displayImage("http://images.example/"+pic, photo_pop, application.getOptions(), null);
		}
		// The parent, the dim flag and the content are all set before showAsLocation displays the
		// window.
		myPopupWindow.setParentView(relativeLayout);
		myPopupWindow.setDimBackGroud(true);
		myPopupWindow.setContentView(contentView);
		// 设置窗口的宽高
		myPopupWindow.setWindowSize(DensityUtil.dip2px(context, 300),
				DensityUtil.dip2px(context, 400));
		myPopupWindow.setAnimationStyle(R.style.AnimationBottomUp);// 底部弹出动画
		// Gravity.CENTER with zero offsets places the popup in the middle.
		myPopupWindow.showAsLocation(Gravity.CENTER, 0, 0);
		
	}

	
}
