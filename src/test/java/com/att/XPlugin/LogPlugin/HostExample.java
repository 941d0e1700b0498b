/*
 * Drives SDLogWriterXPlugin on a Robolectric activity the way a host app would. The first call
 * comes before storage permission exists, so the plugin requests permissions. Then the requested
 * permissions are granted, one call is made per line, and every result is printed along with the
 * log file's final contents.
 */
package com.att.XPlugin.LogPlugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Plays the host app, as the README shows; asserts nothing.
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SDLogWriterXPlugin plugin = new SDLogWriterXPlugin();
        System.out.println(plugin.PluginID());
        plugin.installPlugin();
        System.out.println(plugin.runPlugin("Host", activity, "before permission"));
        // Whatever the plugin asked for on that first call is granted unchanged, so this keeps
        // working if the requested list changes.
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        System.out.println(String.join(", ", asked));
        shadowOf(activity.getApplication()).grantPermissions(asked);
        // The system property log holds lines separated by |, so -Dlog=a|b makes two calls. With
        // no property set, one sample line is written.
        for (String line : System.getProperty("log", "a sample line").split("\\|")) {
            System.out.println(plugin.runPlugin("Host", activity, line));
        }
        File log = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/log.txt");
        System.out.println(log + ":\n" + new String(Files.readAllBytes(log.toPath())));
        plugin.uninstallPlugin();
    }
}
