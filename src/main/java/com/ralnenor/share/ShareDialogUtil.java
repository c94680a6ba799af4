package com.ralnenor.share;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.ralnenor.R;
import com.umeng.share.util.ShareUtile;

/**
 * 分享弹窗: the bottom share dialog with the 微信 and 朋友圈 entries of UmengGloble. The picked
 * entry (share type 4 WeChat, 5 Moments) goes to ShareUtile with the content, link and title;
 * picPath is the image ShareUtile attaches ("2" for the app's own picture).
 */
public class ShareDialogUtil {

	public static void shareDialog(final Context context, final String content,
			final String extendUrl, final String title, final String picPath) {
		final UmengDialog dialog = new UmengDialog(context, R.style.DialogControl,
				new UmengGloble().getAllIconModels());
		dialog.setItemLister(new UmengDialog.OnListItemClickListener() {
			@Override
			public void OnItemClick(AdapterView<?> parent, View view, int position,
					long id, Object ojb) {
				// 0 微信, 1 朋友圈, in the order UmengGloble lists them
				switch (position) {
				case 0:
					new ShareUtile(context, 4, content, extendUrl, title).share(picPath);
					break;
				case 1:
					new ShareUtile(context, 5, content, extendUrl, title).share(picPath);
					break;
				}
			}
		});
		dialog.setClickLister(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
}
