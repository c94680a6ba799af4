/*
 * Defines the string tags a page passes to openWeb and closeWeb, and castMode turns a tag into an
 * EcWebViewMode. castMode turns null into "", trims and lower-cases the tag, then compares it with
 * each constant. For example, " EC_My " becomes "ec_my" and yields EcMode_Load_My. Any tag without
 * a branch yields EcMode_Empty.
 */
package com.briribex.org.widget.webview.utils;

/**
 * Description:Tag
 */

public class EcWebTag {

    //===============浏览标签===============
    public static final String TAG_MY = "ec_my";                                    //"我的"界面
    public static final String TAG_SEARCH = "ec_search";                            //"查询"界面
    public static final String TAG_UPDPWD = "ec_updpwd";                            //"修改密码"界面
    public static final String TAG_LOGOUT = "ec_logout";                            //"退出"
    public static final String TAG_SERVER = "ec_server";                            //"客服"界面
    public static final String TAG_USERINFO = "ec_userinfo";                        //"用户信息"
    public static final String TAG_UPDATEVERSION = "ec_updateversion";              //"更新检测"
    /**
     * castMode has no branch for this tag, so "ec_url" maps to EcMode_Empty.
     */
    public static final String TAG_URL = "ec_url";                                  //"自定义URL"

    //===============分享类型标签===============
    public static final String TAG_SHARE_WECHAT = "ec_share_wechat";                //"微信分享"
    public static final String TAG_SHARE_QQ = "ec_share_qq";                        //"QQ分享"
    public static final String TAG_SHARE_SINA = "ec_share_sina";                    //"新浪分享"

    //=============根据Tag获取对应的功能类型=============
    public static EcWebViewMode castMode(String pTag) {
        // A null tag is treated as "", which matches no constant.
        if (pTag == null) {
            pTag = "";
        }
        if (pTag.trim().toLowerCase().equals(TAG_MY)) {
            return EcWebViewMode.EcMode_Load_My;
        } else if (pTag.trim().toLowerCase().equals(TAG_SEARCH)) {
            return EcWebViewMode.EcMode_Load_Search;
        } else if (pTag.trim().toLowerCase().equals(TAG_UPDPWD)) {
            return EcWebViewMode.EcMode_Load_UpdPwd;
        } else if (pTag.trim().toLowerCase().equals(TAG_SERVER)) {
            return EcWebViewMode.EcMode_Load_Server;
        } else if (pTag.trim().toLowerCase().equals(TAG_USERINFO)) {
            return EcWebViewMode.EcMode_Load_UserInfo;
        } else if (pTag.trim().toLowerCase().equals(TAG_LOGOUT)) {
            return EcWebViewMode.EcMode_Load_Logout;
        } else if (pTag.trim().toLowerCase().equals(TAG_UPDATEVERSION)) {
            return EcWebViewMode.EcMode_Load_UpdateVersion;
        } else if (pTag.trim().toLowerCase().equals(TAG_SHARE_WECHAT)) {
            return EcWebViewMode.EcMode_Load_ShareWeChat;
        } else if (pTag.trim().toLowerCase().equals(TAG_SHARE_QQ)) {
            return EcWebViewMode.EcMode_Load_ShareQQ;
        } else if (pTag.trim().toLowerCase().equals(TAG_SHARE_SINA)) {
            return EcWebViewMode.EcMode_Load_ShareSina;
        } else {
            // Reached for empty, unknown or unlisted tags, including TAG_URL.
            return EcWebViewMode.EcMode_Empty;
        }
    }
}
