/*
 * Converts between dp and pixels, reads screen size from display metrics, and sizes views to the
 * screen width minus a margin, with the height kept in a w:h ratio. It also formats playback
 * times, checks connectivity, inflates a header view and dismisses progress dialogs with
 * exceptions swallowed. Every sizing helper starts from getScreenWidth, so results are in pixels
 * and depend on the current display metrics.
 */
package com.zenvafen.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnenor.R;

import java.util.Formatter;
import java.util.Locale;

/**
 * 不同分辨率手机适配 用于设置linearlayout 高固定比例
 *
 */
public class DensityUtil {

    /**
     * 设置view -的宽高 是用于图吧的高宽比例（头部图片）
     *
     * @param context
     * @param view
     * @param w       后台的宽
     * @param h       后台的高
     * @param mrage   后台设置距屏幕两边的尺寸
     * @return
     */
    public static int widthOrhigh(Context context, View view, int w, int h,
                                  int mrage) {
        // On a 1080-pixel screen with mrage 40, w 750 and h 300, the view gets 1040 x 416, since
        // 1040*300/750 = 416 in integer math. The return value uses the full width instead,
        // 1080*300/750 = 432, so it differs from the set height whenever mrage is not zero. w must
        // not be zero.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                getScreenWidth(context) - mrage, (getScreenWidth(context) - mrage)
                * h / w);
        view.setLayoutParams(params);
        return getScreenWidth(context) * h / w;
    }

    /**
     * Same sizing as widthOrhigh, but with RelativeLayout params; p is not read.
     */
    public static int widthOrhighs(Context context, View view, int w, int h,
                                   int mrage, int p) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getScreenWidth(context) - mrage, (getScreenWidth(context) - mrage)
                * h / w);
        view.setLayoutParams(params);
        return getScreenWidth(context) * h / w;
    }

    public static int widthOrhighNoView(Context context, int w, int h,
                                        int mrage) {
        new LinearLayout.LayoutParams(
                getScreenWidth(context) - mrage, (getScreenWidth(context) - mrage)
                * h / w);
        // Returns screen width * h / w without changing any view.
        return getScreenWidth(context) * h / w;
    }

    public static int widthOrhighRelativeLayout(Context context, View view,
                                                int w, int h, int mrage) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                getScreenWidth(context) - mrage, (getScreenWidth(context) - mrage)
                * h / w);
        view.setLayoutParams(params);
        return getScreenWidth(context) * h / w;
    }

    public static int grideviewHeight(Context context, View view, int w, int h,
                                      int mrage) {
        // Width is half of what remains after mrage, and the height scales that half width by h/w.
        // On a 1080-pixel screen with mrage 40 and a 1:1 ratio, the view is 520 x 520, while the
        // return value is 1080.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                (getScreenWidth(context) - mrage) / 2,
                (getScreenWidth(context) - mrage) / 2 * h / w);
        view.setLayoutParams(params);
        return getScreenWidth(context) * h / w;
    }

    public static int getTextViewHeight(Context context) {
        // Divides the width left after 71 dp by 14 dp, both in pixels, to count how many 14 dp
        // units fit. At density 3 this is (1080 - 213) / 42 = 20.
        int availableWidth = getScreenWidth(context) - dip2px(context, 71);
        return availableWidth / dip2px(context, 14);

    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values to the nearest integer: 5 dp at
        // density 2.75 is 13.75 + 0.5, giving 14.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Inverse of dip2px, with the same rounding for non-negative values.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取屏幕宽度
     *
     * @return
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     *
     * @return
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 格式化播放时间 (ms) -> 00:00 或 0:00:00，不在一天以内时返回 00:00
     *
     * @param milliseconds
     * @return
     */
    public static String formatTime(long milliseconds) {
        String finalTimeString = "00:00";
        // Zero, negative values and anything a full day or longer all give "00:00".
        if (milliseconds <= 0 || milliseconds >= 24 * 60 * 60 * 1000) {
            return finalTimeString;
        }

        long totalSeconds = milliseconds / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // No modulo 24 is needed, because the range check caps hours at 23.
        long hours = totalSeconds / 3600;
        StringBuilder stringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(stringBuilder, Locale.getDefault());
        // 3,725,000 ms is 3725 s, giving "1:02:05" with an unpadded hour; 65,000 ms gives "01:05".
        if (hours > 0) {
            finalTimeString = mFormatter.format("%d:%02d:%02d", hours, minutes,
                    seconds).toString();
        } else {
            finalTimeString = mFormatter.format("%02d:%02d", minutes, seconds)
                    .toString();
        }
        return finalTimeString;
    }

    @SuppressLint("NewApi")
    public static boolean isHasNetWork(Context context) {

        // 得到网络连接信息
        boolean ishas = true;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = manager.getActiveNetworkInfo();
            if (network == null || !network.isConnected())
                ishas = false;
            if (network.isRoaming() && network.isConnected()) {
                // 漫游
                ishas = true;
            }
        } catch (Exception e) {
            // Any exception, including a missing service or permission, is reported as no network.
            ishas = false;
        }

        return ishas;
    }

    /**
     * 创建adapter 头部视图
     *
     * @param context
     * @param text
     * @return
     */
    public static View getView(Context context, String text) {
        // Inflated without a parent, so the root's layout attributes are applied only once the
        // view is added to one.
        View v = LayoutInflater.from(context).inflate(
                R.layout.view_headertwo, null);
        TextView tipTextView = (TextView) v.findViewById(com.calranix.R.id.today_tv);
        tipTextView.setText(text);
        return v;
    }

    public static void dismissDialog(ProgressDialog progressDialog) {
        // Null or hidden dialogs are skipped, and any exception thrown by dismiss is swallowed.
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
            }

        }
    }

    /*
     * 宽为屏幕的2/3减去10dp，高按图片宽高比例适配
     */
    public static void setParam(Context context, int w, int h, ImageView iv) {

        // Edits the view's existing params, so the view must already have them; getLayoutParams
        // returns null otherwise.
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // Two thirds of the screen minus 10 dp: at 1080 pixels and density 3, that is 720 - 30 =
        // 690. A 4:3 ratio then gives 690 / 1.333, which is 517. The float division means a w or h
        // of zero does not throw.
        params.width = (int) (getScreenWidth(context) / 1.5)
                - DensityUtil.dip2px(context, 10);
        params.height = (int) (params.width / ((float) w / h));
        iv.setLayoutParams(params);
    }

    public static void setParams(Context activity, int w, int h, View iv) {

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        params.width = getScreenWidth(activity);
        // Full screen width, with the height derived from the same w/h ratio as setParam.
        params.height = (int) (params.width / ((float) w / h));

        iv.setLayoutParams(params);
    }

    public static void setParamsText(Activity activity, int w, int h,
                                     TextView iv, int mrage) {

        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // The width is the screen width minus mrage in pixels; the activity is read only for that
        // screen width.
        params.width = getScreenWidth(activity) - mrage;
        params.height = (int) (params.width / ((float) w / h));

        iv.setLayoutParams(params);

    }
}
