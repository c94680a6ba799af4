/*
 * Keeps a static list of Activities that callers push and later finish. The list is shared by all
 * instances; getInstance lazily creates one instance. pushActivity appends, and each popActivity
 * variant calls finish() on the matched Activity and drops it from the list, returning whether one
 * was found.
 */
package com.briribex.org.widget.webview.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Description:Activity管理类-用于管理所有Activity --单例模式
 */

public class EcActivityManager {

    private static List<Activity> activityStack;
    private static EcActivityManager instance;

    public EcActivityManager() {

        // The list is only created when absent, so constructing again keeps the tracked
        // activities.
        if (activityStack == null) {
            activityStack = new ArrayList<Activity>();
        }
    }

    /**
     * @desc: 单例模式
     */
    public static EcActivityManager getInstance() {
        if (instance == null) {
            instance = new EcActivityManager();
        }
        return instance;
    }

    /**
     * 结束当前Activity（即将最后一个Activity结束）
     */
    public boolean popActivity() {
        boolean bRet = false;

        // Takes the most recently pushed entry; an empty list makes get(-1) throw.
        Activity activity = activityStack.get(activityStack.size() - 1);
        if (activity != null) {
            activity.finish();
            activityStack.remove(activity);
            bRet = true;
        }
        return bRet;
    }

    /**
     * 结束指定的Activity
     */
    public boolean popActivity(Activity pActivity) {
        boolean bRet = false;

        if (pActivity != null) {
            pActivity.finish();
            // Finishes the activity even if it was never pushed; the removal then changes nothing.
            activityStack.remove(pActivity);
            bRet = true;
        }
        return bRet;
    }

    /**
     * 结束指定类名的Activity
     */
    public boolean popActivity(Class<?> cls) {
        if (cls != null) {
            // Scans newest first and matches the exact class only, since subclasses fail equals.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                Activity mActivity = activityStack.get(i);
                if (mActivity != null && mActivity.getClass().equals(cls)) {
                    mActivity.finish();
                    activityStack.remove(mActivity);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @desc: 结束Intent中指定附加值与pValue相同的第一个Activity
     */
    public boolean popActivity(String pTag, String pValue) {

        // Scans oldest first; returning right after the removal keeps the loop from advancing over
        // the changed list.
        for (Activity m_pActivity : activityStack) {
            String strValue = m_pActivity.getIntent().getStringExtra(pTag);
            // A missing extra counts as "", so pValue "" matches activities without the extra,
            // while a null pValue never matches.
            strValue = (strValue == null ? "" : strValue);
            if (strValue.equals(pValue)) {
                m_pActivity.finish();
                activityStack.remove(m_pActivity);
                return true;
            }
        }
        return false;
    }

    /**
     * @desc: 将当前Activity推入栈中
     */
    public void pushActivity(Activity pActivity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(pActivity);
    }

}
