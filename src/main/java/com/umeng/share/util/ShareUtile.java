/*
 * Shares a title, text, target URL and image to one social platform picked by an integer type,
 * using UMeng's ShareAction builder, and reports the outcome as a toast. The constructor stores
 * the content. share(path) first chooses the image, then dispatches on type, where 2 to 5 mean
 * Sina Weibo, QQ, WeChat and WeChat Moments, the same codes UmengGloble lists.
 */
package com.umeng.share.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralnenor.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareUtile {
    private Context mContext;
    private int type = 0;
    private String content = "";
    private String title = "";
    private String extendUrl = "";
    private UMImage image;

    /**
     * Each callback shows a short toast on mContext for success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(mContext, " 分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(mContext, " 分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * mContext must be an Activity, because share casts it to one.
     */
    public ShareUtile(Context mContext, int type, String content, String url, String title) {
        this.mContext = mContext;
        this.type = type;
        this.content = content;
        this.title = title;
        // A null or empty url leaves extendUrl as the empty string.
        if (!TextUtils.isEmpty(url)) this.extendUrl = url;
    }

    public void share(String path) {
        // Path "2", null or empty uses the bundled drawable lvse; any other path, such as "a.jpg",
        // is appended to a fixed image host prefix.
        if ("2".equals(path) || TextUtils.isEmpty(path)) {
            image = new UMImage(mContext, R.drawable.lvse);
        } else {
            image = new UMImage(mContext, "http://images.example/" + path);
        }
        // Types outside 2 to 5 share nothing and fire no callback, though the image is still
        // built.
        switch (type) {
            case 2:
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener)
                        .withText(content)
                        .withMedia(image)
                        .withTitle(title)
                        .withTargetUrl(extendUrl)
                        .share();
                break;
            case 3:
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText(content)
                        .withMedia(image)
                        .withTitle(title)
                        .withTargetUrl(extendUrl)
                        .share();
                break;
            case 4:
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText(content)
                        .withMedia(image)
                        .withTitle(title)
                        .withTargetUrl(extendUrl)
                        .share();
                break;
            case 5:
                new ShareAction((Activity) mContext)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText(content)
                        .withMedia(image)
                        .withTitle(title)
                        .withTargetUrl(extendUrl)
                        .share();
                break;
        }
    }
}
