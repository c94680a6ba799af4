package com.custom.popupwindow;

import android.widget.PopupWindow;

/**
 * 编辑弹窗. CaiSiZuoyeActivity only keeps a field of this type and never opens it.
 */
public class AddPopBianJiWindow extends PopupWindow {
}
