package com.custom.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹出窗口. The caller gives it a content view, a size, an animation and the view whose
 * window it shows over, then calls showAsLocation. With setDimBackGroud(true) the screen behind
 * is darkened while the popup is up. The back key closes it; outside taps close it only after
 * setOutsideTouchable(true).
 */
public class MyPopupWindow extends PopupWindow {
	private Context context;
	private View parentView;
	private boolean dimBackGround = false;

	public MyPopupWindow(Context context) {
		super(context);
		this.context = context;
		setFocusable(true);
		// 需要背景才能响应返回键和外部点击
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				if (dimBackGround) {
					setBackgroundAlpha(1f);
				}
			}
		});
	}

	/**
	 * 设置弹窗依附的View
	 */
	public void setParentView(View parentView) {
		this.parentView = parentView;
	}

	/**
	 * 设置弹窗时背景是否变暗
	 */
	public void setDimBackGroud(boolean dimBackGround) {
		this.dimBackGround = dimBackGround;
	}

	/**
	 * 设置弹窗宽高
	 */
	public void setWindowSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	/**
	 * 在parentView所在窗口的指定位置显示
	 */
	public void showAsLocation(int gravity, int x, int y) {
		if (dimBackGround) {
			setBackgroundAlpha(0.5f);
		}
		showAtLocation(parentView, gravity, x, y);
	}

	private void setBackgroundAlpha(float alpha) {
		if (context instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity) context).getWindow()
					.getAttributes();
			params.alpha = alpha;
			((Activity) context).getWindow().setAttributes(params);
		}
	}
}
