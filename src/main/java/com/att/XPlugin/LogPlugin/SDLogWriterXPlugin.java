/*
 * Writes a string log message through xLogAgent, but only while the app holds external storage
 * read and write permissions. runPlugin checks data and context for null and stores the first
 * Context it receives in mContext. It then checks both storage permissions and passes the tag and
 * text to xLogAgent.processLog. When either permission is missing, it asks for the permissions if
 * it can and returns a failure string without keeping the message.
 */
package com.att.XPlugin.LogPlugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.att.XPlugin.LogPlugin.utils.xLogAgent;
import com.mycomm.IProtocol.bridge.IPlugin;
import com.mycomm.IProtocol.bridge.PluginCallBack;

public class SDLogWriterXPlugin implements IPlugin {

    private PluginCallBack pluginCallBack;
    /**
     * Passed to requestPermissions, so the Activity's permission result for this request arrives
     * with code 20.
     */
    private final int RW_PERMISSION_REQUEST_CODE = 20;
    /**
     * All three are requested together, but only the two storage permissions are checked before
     * writing.
     */
    private final String[] RW_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };
    private Context mContext;

    @Override
    public String PluginID() {
        return "SDLogWriter";
    }

    @Override
    public void installPlugin() {
    }

    @Override
    public void uninstallPlugin() {

    }

    @Override
    public Object runPlugin(String logTag, Object context, Object data) {
        Log.d(SDLogWriterXPlugin.class.getSimpleName(), "in SDLogWriterXPlugin.runPlugin ........");
        if (data == null) {
            Log.d(SDLogWriterXPlugin.class.getSimpleName(), "the third parameter of (String flag, Object context, Object data) which you give to plugin is null ,give up!");
            return "SDLogWriter Null!";
        }
        if (context == null) {
            Log.d(SDLogWriterXPlugin.class.getSimpleName(), "the context parameter is null in SDLogWriterXPlugin,give up!");
            return "SDLogWriter Null!";
        }

        // Only the first valid context is kept. Once mContext is set, later context arguments are
        // still null-checked but otherwise ignored.
        if(mContext == null) {
            if (context instanceof Context) {
                mContext = (Context) context;
            } else {
                Log.d(SDLogWriterXPlugin.class.getSimpleName(), "context is null in SDLogWriterXPlugin ,give up!");
                return "context is not Context type ,give up!";
            }
        }
        int readPermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        int writePermissionCheck = ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both must be granted. For example, read granted with write denied falls through to the
        // permission request below.
        if (readPermissionCheck == PackageManager.PERMISSION_GRANTED && writePermissionCheck == PackageManager.PERMISSION_GRANTED) {
            String strLog = null;
            // Non-String data is rejected only after the permission check passes; without
            // permissions it takes the request path instead.
            if (data instanceof String) {
                strLog = data.toString();
            } else {
                Log.d(SDLogWriterXPlugin.class.getSimpleName(), "data is not String in SDLogWriterXPlugin.runPlugin ,give up!");
                return "data is not String in SDLogWriterXPlugin.runPlugin !";
            }
            xLogAgent.processLog(mContext, logTag, strLog);
            Log.d(SDLogWriterXPlugin.class.getSimpleName(), "end of SDLogWriterXPlugin.runPlugin ........");
            return "SDLogWriter Done!";
        }
        Log.d(SDLogWriterXPlugin.class.getSimpleName(), "no sdcard read or write permission in SDLogWriterXPlugin,give up!");
        // A permission request needs an Activity. With an application context no request is made,
        // and each call just returns the failure string.
        if (mContext instanceof Activity) {
            ActivityCompat.requestPermissions(((Activity) mContext), RW_PERMISSIONS, RW_PERMISSION_REQUEST_CODE);
        }
        return "SDLogWriter Null!";
    }
}
