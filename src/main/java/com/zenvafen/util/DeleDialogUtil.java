/*
 * Asks for confirmation before deleting a comment. Cancel just closes the dialog. Confirm starts a
 * DeleteCommentasyn request with the given queue, id and position, then closes the dialog.
 */
package com.zenvafen.util;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.zenvafen.asyn.DeleteCommentasyn;

public class DeleDialogUtil {

    public static void showDelDialog(final Context context, final RequestQueue mQueue, final String id, final int pos) {
        // The dialog is 0.8 of the display width, and -1 keeps the default height.
        final AlertDialogBase alertDialogBase = new AlertDialogBase(context, 0.8,-1);
        alertDialogBase.setTitle("提示");
        alertDialogBase.setMessage("是否删除评论");
        alertDialogBase.setCanceledOnTouchOutside(false);
        alertDialogBase.show();
        alertDialogBase.setCancle("取消");
        alertDialogBase.setCancleListner(new AlertDialogBase.OnBtnClickListener() {
            @Override
            public void onBtnClicked() {
                alertDialogBase.dismiss();

            }
        });
        alertDialogBase.setOK("删除");
        alertDialogBase.setOkListner(new AlertDialogBase.OnBtnClickListener() {

            @Override
            public void onBtnClicked() {
                new DeleteCommentasyn(context).postHttp(mQueue, id, pos);
                // AlertDialogBase does not close on confirm, so this dismiss is what closes the
                // dialog once the request starts.
                alertDialogBase.dismiss();

            }
        });
    }
}
