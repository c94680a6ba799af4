package com.zenvafen.view.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ralnenor.saoyisao.BanquanUserRenzhengActivity;
import com.zenvafen.homeutil.MRYCActivity;
import com.zenvafen.util.AlertDialogBase;

/**
 * 提示对话框. One message, one button; type says what the button does:
 * <ul>
 * <li>1 欢迎信息, 2 提示, 5 首页错误信息: the button only closes the dialog.</li>
 * <li>3 设置真实姓名: the dialog cannot be dismissed otherwise; the button opens
 * BanquanUserRenzhengActivity in its real-name mode ("type" "2"), which answers the activity
 * with result code 1 and the name under "memname".</li>
 * <li>4 每日一测: the button ("查看解析") opens MRYCActivity on today's question.</li>
 * <li>6 资料详情错误: the button closes the dialog and the screen behind it.</li>
 * </ul>
 */
public class AlertDialogUtil {

	public static void dialogShow(final Context context, final int type,
			String message, String title, String ok) {
		final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8, -1);
		alertDialogBase.setTitle(title);
		alertDialogBase.setMessage(message);
		alertDialogBase.setCanceledOnTouchOutside(false);
		if (type == 3) {
			alertDialogBase.setCancelable(false);
		}
		alertDialogBase.show();
		alertDialogBase.setOK(ok);
		alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

			@Override
			public void onBtnClicked() {
				alertDialogBase.dismiss();
				switch (type) {
				case 3:
					Intent intent = new Intent(context, BanquanUserRenzhengActivity.class);
					intent.putExtra("type", "2");
					((Activity) context).startActivityForResult(intent, 1);
					break;
				case 4:
					Intent intents = new Intent(context, MRYCActivity.class);
					intents.putExtra("qstid", "");
					context.startActivity(intents);
					break;
				case 6:
					((Activity) context).finish();
					break;
				default:
					break;
				}
			}
		});
	}
}
