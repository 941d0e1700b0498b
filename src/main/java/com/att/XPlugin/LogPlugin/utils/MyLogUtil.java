/*
 * Writes a message to logcat, then appends it with a timestamp to log.txt in a folder named after
 * the app's package on external storage. If that write fails, it is only reported to logcat.
 */
package com.att.XPlugin.LogPlugin.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

public class MyLogUtil {
    public static void d(Context context, String tag, String msg) {
        Log.d(tag, msg);
        File dir = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        dir.mkdirs();
        try (FileWriter writer = new FileWriter(new File(dir, "log.txt"), true)) {
            // The %< flags reuse the same Date for the date, the time and the milliseconds. The
            // tag and message follow, and %n adds the platform's line separator.
            writer.write(String.format(Locale.US, "%tF %<tT.%<tL %s: %s%n", new Date(), tag, msg));
        } catch (IOException e) {
            Log.e(tag, "could not write log.txt", e);
        }
    }
}
