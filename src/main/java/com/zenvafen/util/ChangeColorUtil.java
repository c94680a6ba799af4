/*
 * Resolves a theme color and skin images from stored preferences, and paints views with rounded
 * GradientDrawable backgrounds. Each resolving method checks the "is_custom" preference first, and
 * only the value "1" lets the stored "color", "rgb" or image directory override the built-in
 * defaults. The constructor keeps the context and sets the static image directory from the
 * "fileName" preference, which getPic and change read. Because that directory is static, it
 * follows whichever instance was built last. The static BitmapDra helpers apply the caller's fill
 * color and radius without reading any preference.
 */
package com.zenvafen.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import com.ralnenor.R;

import java.io.FileInputStream;

public class ChangeColorUtil {

    Context context;
    /**
     * Overwritten by each call to color(), which also returns it.
     */
    public int textColor = R.id.title;
    /**
     * Shared by all instances; each constructor call overwrites it.
     */
    static String path;
    /**
     * Default red, green and blue components; rgb() overwrites them from the stored "rgb" value or
     * resets them to these same numbers.
     */
    int r = 243;
    int g = 88;
    int b = 87;
    /**
     * Last result of getColors(), starting at the default hex string.
     */
    public String getColor = "#f35857";

    public ChangeColorUtil(Context context) {
        this.context = context;
        // The trailing slash lets getPic append a bare file name.
        path = SPFUtile.getSharePreferensFinals("fileName", context) + "/";
    }

    public int color() {
        // The stored value is the receiver of equals here, so the lookup must not return null.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                textColor = context.getResources().getColor(R.id.title);
            } else {
                // A non-empty stored color must be a string that Color.parseColor accepts, such as
                // "#f35857"; otherwise parseColor throws IllegalArgumentException.
                textColor = Color.parseColor(SPFUtile.getSharePreferensFinals("color", context));
            }
        } else {
            textColor = context.getResources().getColor(R.id.title);
        }
        return textColor;
    }

    public int[] rgb() {
        int[] rgb1 = new int[3];
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (!TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("rgb", context))) {
                // The value is split on commas and read by position, so "10,20,30" sets r=10,
                // g=20, b=30. Fewer than three parts leave the missing components at their earlier
                // field values, extra parts are ignored, and parts are not trimmed, so "10, 20"
                // makes Integer.valueOf throw NumberFormatException on " 20".
                String[] rbg = SPFUtile.getSharePreferensFinals("rgb", context).split(",");
                for (int i = 0; i < rbg.length; i++) {
                    if (i == 0) {
                        r = Integer.valueOf(rbg[0]);
                    }
                    if (i == 1) {
                        g = Integer.valueOf(rbg[1]);
                    }
                    if (i == 2) {
                        b = Integer.valueOf(rbg[2]);
                    }

                }
            } else {
                // Resetting here keeps a value read by an earlier call from carrying over.
                r = 243;
                g = 88;
                b = 87;
            }
        } else {
            r = 243;
            g = 88;
            b = 87;
        }
        // A new array is built on every call, so changing it does not touch the fields.
        rgb1[0] = r;
        rgb1[1] = g;
        rgb1[2] = b;
        return rgb1;
    }

    /**
     * Makes the same decision as color(), but returns the stored string unparsed, so an invalid
     * value reaches the caller unchecked.
     */
    public String getColors() {
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                getColor = "#f35857";
            } else {
                getColor = SPFUtile.getSharePreferensFinals("color", context);
            }
        } else {
            getColor = "#f35857";
        }
        return getColor;
    }

    /**
     * 换肤 背景
     *
     * @param view   控件
     * @param name   图片名 例："home"+".png"
     * @param resour drawable资源的图片ID ，例:R.drawable.a_+"home"
     */
    public void change(View view, String name, int resour) {
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            // In the custom branch getPic runs twice, once for the null test and again for the
            // drawable. An image that cannot be read returns null and falls back to the bundled
            // resource.
            if (getPic(name) == null) {
                view.setBackgroundResource(resour);
            } else {
                BitmapDrawable drawable = new BitmapDrawable(getPic(name));
                view.setBackgroundDrawable(drawable);
            }
        } else {
            view.setBackgroundResource(resour);
        }

    }

    /**
     * Decodes path plus name in two passes over one file descriptor: bounds first, then pixels
     * with inSampleSize. Any exception, including a missing file, is swallowed and yields null.
     */
    public static Bitmap getPic(String name) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            int w = 600;
            int h = 800;
            fis = new FileInputStream(path + name);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, the decoder fills only outWidth and outHeight and
            // allocates no pixels.
            opts.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fis.getFD(), null, opts);
            float srcWidth = opts.outWidth;// 获取图片的原始宽度
            float srcHeight = opts.outHeight;// 获取图片原始高度
            int yRatio = 1;
            int scale = 1;// 初始缩放比例

            // The limits are 600 wide by 800 high, and the ratio comes from the smaller side,
            // rounded to nearest. A 3000x2000 image is wider than tall, so yRatio =
            // round(2000/800) = round(2.5) = 3. A 1200x1600 image gives round(1200/600) = 2.
            if (srcHeight > h || srcWidth > w) {// 如果图片高度或宽度大于600*800
                if (srcWidth > srcHeight) {// 宽大于高，依据高缩放
                    yRatio = Math.round(srcHeight / h);
                } else {// 高不小于宽，依据宽缩放
                    yRatio = Math.round(srcWidth / w);
                }
            }
            scale = yRatio;// 设置缩放比例
            opts.inJustDecodeBounds = false;
            // The decoder may round an inSampleSize that is not a power of two down to one.
            opts.inSampleSize = scale;

            bitmap = BitmapFactory.decodeFileDescriptor(
                    fis.getFD(), null, opts);

        } catch (Exception e) {

        } finally {
            // Closing in finally releases the stream whether or not decoding worked; a failure to
            // close is ignored.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }


    /**
     * 设置背景颜色
     */
    public static void setBackColor(Context context, View view) {
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        // Same preference test as color(); the fill falls back to a resource color, and the corner
        // radius is 5 dp converted to pixels.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            if (TextUtils.isEmpty(SPFUtile.getSharePreferensFinals("color", context))) {
                gd.setColor(context.getResources().getColor(R.id.cp_name));
            } else {
                gd.setColor(Color.parseColor(SPFUtile.getSharePreferensFinals("color", context)));
            }
        } else {
            gd.setColor(context.getResources().getColor(R.id.cp_name));
        }
        gd.setCornerRadius(DensityUtil.dip2px(context, 5));
        view.setBackgroundDrawable(gd);

    }

    /**
     * Uses no preference: the caller's color and pixel radius are applied as given, and context is
     * not read.
     */
    public static void setBackMediaColor(Context context, View view, int radius, int color) {
        GradientDrawable bgShape = new GradientDrawable();
        bgShape.setColor(color);
        bgShape.setCornerRadius(radius);
        view.setBackgroundDrawable(bgShape);
    }

    /**
     * 设置背景颜色
     */
    public static void setBackColor(Context context, View view, int radius, int color) {
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        // The caller's color is used only when "is_custom" is "1"; otherwise a resource color
        // replaces it. The radius is applied in both cases.
        if (SPFUtile.getSharePreferensFinals("is_custom", context).equals("1")) {
            gd.setColor(color);
        } else {
            gd.setColor(context.getResources().getColor(R.id.cp_name));
        }
        gd.setCornerRadius(radius);
        view.setBackgroundDrawable(gd);

    }

    /**
     * 设置背景颜色
     */
    public static void getBitmap(View view, int fillColor, float radius, int w, int color) {
        // Fill, a border w pixels wide in color, and one radius for every corner.
        GradientDrawable gd = new GradientDrawable();// 创建drawable
        gd.setColor(fillColor);
        gd.setStroke(w, color);
        gd.setCornerRadius(radius);
        view.setBackgroundDrawable(gd);

    }


    /**
     * Rounded fill with the same radius on all four corners; AlertDialogBase uses it for its
     * buttons.
     */
    public static void BitmapDra(View view, int fillColor, float radius) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        gd.setCornerRadius(radius);
        view.setBackgroundDrawable(gd);
    }

    public static void BitmapDraS(View view, int fillColor, float radius, int wide, int color) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        gd.setStroke(wide, color);
        gd.setCornerRadius(radius);
        view.setBackgroundDrawable(gd);
    }


    public static void BitmapDraSb(View view, int fillColor, float radius) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        // Only the top-left and top-right corners are rounded.
        setCornerRadii(gd, radius, radius, 0, 0);
        view.setBackgroundDrawable(gd);
    }


    public static void BitmapDraSbtwo(View view, int fillColor, float radius) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        // Only the left corners, top and bottom, are rounded.
        setCornerRadii(gd, radius, 0, 0, radius);
        view.setBackgroundDrawable(gd);
    }

    public static void BitmapDraSbthree(View view, int fillColor, float radius) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        // Only the right corners, top and bottom, are rounded.
        setCornerRadii(gd, 0, radius, radius, 0);
        view.setBackgroundDrawable(gd);
    }

    public static void BitmapDraSbfour(View view, int fillColor, float radius) {
        GradientDrawable gd = new GradientDrawable();// 新建一个GradientDrawable对向
        gd.setColor(fillColor);
        // Only the bottom-right and bottom-left corners are rounded.
        setCornerRadii(gd, 0, 0, radius, radius);
        view.setBackgroundDrawable(gd);
    }

    /**
     * 设置Shape的四个圆角的半径，四个圆角的大小
     *
     * @param topLeft：左上
     * @param topRight：右上
     * @param bottomRight：右下
     * @param bottomLeft：左下
     */
    public static void setCornerRadii(GradientDrawable gd, float topLeft,
                                      float topRight, float bottomRight, float bottomLeft) {
        // GradientDrawable takes eight values, an x and a y radius per corner in the order
        // top-left, top-right, bottom-right, bottom-left. Each radius is repeated so the corners
        // are circular.
        gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
    }


}
