/*
 * Lists the modes passed to listener callbacks; castMode yields only Empty and the Load modes,
 * excluding Load_Local.
 */
package com.briribex.org.widget.webview.utils;

/**
 * Description:功能类型标识
 */

public enum EcWebViewMode {
    EcMode_Empty, EcMode_Dialog_Alert, EcMode_Dialog_Confirm, EcMode_Load_Local,
    EcMode_Load_My, EcMode_Load_Search, EcMode_Load_UserInfo, EcMode_Load_UpdPwd,
    EcMode_Load_Server, EcMode_Load_Logout, EcMode_Load_UpdateVersion, EcMode_Load_ShareWeChat,
    EcMode_Load_ShareQQ, EcMode_Load_ShareSina
}
