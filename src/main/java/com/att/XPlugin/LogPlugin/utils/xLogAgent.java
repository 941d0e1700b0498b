/*
 * Passes a message to MyLogUtil.d, using this class's simple name as the tag when none is given.
 */
package com.att.XPlugin.LogPlugin.utils;

import android.content.Context;

public class xLogAgent {
    private final static String LogTag = xLogAgent.class.getSimpleName();

    public static void processLog(Context context, String logTag, String strLog){
        String tag = logTag == null ? LogTag : logTag;
        MyLogUtil.d(context, tag, strLog);
    }
}
