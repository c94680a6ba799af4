/*
 * Builds a dialog from a fixed layout, sizes its window as a fraction of the default display, and
 * passes clicks on its two buttons to optional callbacks. Callers construct it, fill in the title,
 * message and button labels through setters that ignore null text, and register listeners. Cancel
 * runs its listener and then dismisses the dialog. Confirm only runs its listener, so closing
 * after confirm is up to that listener. When the stored "is_custom" preference is "1", both
 * buttons get rounded backgrounds in the color that ChangeColorUtil resolves.
 */
package com.zenvafen.util;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.EventListener;

/**
 * 对话框的基本类
 * <p>
 * 提供了基本的对话框操作
 */
public class AlertDialogBase extends Dialog implements
        View.OnClickListener {
    /**
     * Root of the inflated layout; every widget field below is looked up from it in the
     * constructor.
     */
    private View view;
    /**
     * Only stored and returned by setisFlag and getIsflag; nothing else in this class reads it.
     */
    private boolean isFlag = false;

    /**
     * Callback with no arguments, run from onClick when its button is tapped.
     */
    public interface OnBtnClickListener extends EventListener {
        public abstract void onBtnClicked();
    }

    public void setisFlag(boolean flag) {
        isFlag = flag;
    }

    public boolean getIsflag() {
        return isFlag;
    }

    private ChangeColorUtil color;
    /**
     * 标题
     */
    private TextView titleTV, messageTV, money_tv, gold_no;
    private RelativeLayout rl;
    private View line;
    /**
     * 确定按钮
     */
    private Button positiveBtn;

    /**
     * 取消按钮
     */
    private Button negativeBtn;

    /**
     * 自定义确定按钮事件侦听器
     */
    private OnBtnClickListener okListner;

    /**
     * 自定义取消按钮事件侦听器
     */
    private OnBtnClickListener cancleListner;

    /**
     * 基本构造函数
     *
     * @param context
     */
    public AlertDialogBase(Context context, double widthScale, double heightScale) {
        super(context, R.style.easy_dialog_style1);

        view = LayoutInflater.from(context).inflate(R.layout.disc, null);
        setContentView(view);
        color = new ChangeColorUtil(context);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // A widthScale of 0.8 on a 1080-pixel-wide display gives p.width = 864; the cast
        // truncates, so a 1081-pixel display also gives 864.
        p.width = (int) (d.getWidth() * widthScale);
        // A heightScale of zero or below, such as the -1 that DeleDialogUtil passes, leaves the
        // window height untouched.
        if (heightScale > 0) {
            p.height = (int) (d.getHeight() * heightScale);
        }
        // The changed attributes take effect only once they are written back to the window.
        getWindow().setAttributes(p);

        titleTV = (TextView) view.findViewById(R.dimen.folder_cover_size);
        rl = (RelativeLayout) view.findViewById(com.calranix.R.id.tv_pledge_one);
        gold_no = (TextView) view.findViewById(com.calranix.R.id.tv_disposable_pledge);
        money_tv = (TextView) view.findViewById(com.calranix.R.id.tv_money);
        line = view.findViewById(com.calranix.R.id.tv_sure);
        messageTV = (TextView) view.findViewById(com.calranix.R.id.tv_dataanalyze_name);
        messageTV.setMovementMethod(ScrollingMovementMethod.getInstance());

        positiveBtn = (Button) view.findViewById(com.calranix.R.id.table_two);
        // Both buttons share this dialog as their click listener, and onClick tells them apart by
        // view id.
        positiveBtn.setOnClickListener(this);

        negativeBtn = (Button) view.findViewById(com.calranix.R.id.table_three);
        negativeBtn.setOnClickListener(this);
        // The literal is the receiver of equals, so a null preference value just skips the
        // styling.
        if ("1".equals(SPFUtile.getSharePreferensFinals("is_custom", context))) {
            // The 5 dp radius is converted to pixels so the corners look alike across screen
            // densities.
            ChangeColorUtil.BitmapDra(positiveBtn, color.color(), DensityUtil.dip2px(context, 5));
            ChangeColorUtil.BitmapDra(negativeBtn, color.color(), DensityUtil.dip2px(context, 5));
        }


    }

    /**
     * 设置信息
     *
     * @param message
     */
    public void setMessage(String message) {
        if (message != null && messageTV != null)
            messageTV.setText(message);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        if (title != null && titleTV != null)
            titleTV.setText(title);
    }

    /**
     * 隐藏标题
     */
    public void setGond() {
        // The title and the separator line are hidden together, but only when the title view was
        // found.
        if (titleTV != null) {
            titleTV.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 设置确定按钮的显示文本
     *
     * @param title
     */
    public void setOK(String title) {
        // A null label leaves the button as it is; any other label first makes the button visible.
        if (title != null) {
            if (positiveBtn != null) {
                positiveBtn.setVisibility(View.VISIBLE);
            }
            positiveBtn.setText(title);
        }
    }

    /**
     * 设置列表是否显示
     *
     * @param
     */
    public void setViewVisite(boolean b, String msg, String type) {

        // With b true, the block shows msg in money_tv, and gold_no is hidden only for type "0",
        // so type must not be null then. With b false, msg and type are not read.
        if (rl != null) {
            if (b) {
                rl.setVisibility(View.VISIBLE);
                money_tv.setText(msg);
                if (type.equals("0")) {
                    gold_no.setVisibility(View.GONE);
                } else {
                    gold_no.setVisibility(View.VISIBLE);
                }


            } else
                rl.setVisibility(View.GONE);
        }

    }

    /**
     * 设置取消按钮的显示文本
     *
     * @param title
     */
    public void setCancle(String title) {
        if (title != null) {
            if (negativeBtn != null) {
                negativeBtn.setVisibility(View.VISIBLE);
            }
            negativeBtn.setText(title);
        }
    }

    /**
     * 设置确定按钮监听器
     *
     * @param listner
     */
    public void setOkListner(OnBtnClickListener listner) {
        // Replaces any earlier listener; with null, confirm clicks do nothing.
        okListner = listner;
    }

    /**
     * 设置取消按钮监听器
     *
     * @param listner
     */
    public void setCancleListner(OnBtnClickListener listner) {

        // Replaces any earlier listener; even with null, a cancel click still dismisses the
        // dialog.
        cancleListner = listner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.calranix.R.id.table_two:
                // Confirm never dismisses here; the listener must close the dialog if that is
                // wanted.
                if (okListner != null) {
                    okListner.onBtnClicked();
                }
                break;
            case com.calranix.R.id.table_three:
                if (cancleListner != null) {
                    cancleListner.onBtnClicked();
                }
                // Runs after the cancel listener whether or not one is set, so cancel always
                // closes the dialog.
                dismiss();
                break;
            default:
                break;
        }
    }
}
