/*
 * Robolectric tests that fix runPlugin's contract: the result strings it returns, the permission
 * request it makes while storage is not granted, and that rejected input creates no file. They
 * also check xLogAgent.processLog's fallback tag.
 */
package com.att.XPlugin.LogPlugin;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.att.XPlugin.LogPlugin.utils.xLogAgent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;

@RunWith(RobolectricTestRunner.class)
public class SDLogWriterXPluginTest {
    /**
     * JUnit builds a new instance per test method, so every test starts with a fresh activity,
     * plugin and log path.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SDLogWriterXPlugin plugin = new SDLogWriterXPlugin();
    private final File log = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/log.txt");

    /**
     * READ_PHONE_STATE is left out, yet the second test expects a write after this, so storage
     * permissions alone must be enough.
     */
    private void grant() {
        shadowOf(activity.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(log.toPath()));
    }

    @Test
    public void writesLinesInOrderWithTheFirstContext() throws Exception {
        grant();
        assertEquals("SDLogWriter Done!", plugin.runPlugin("Host", activity, "first"));
        // A plain Object is no Context, yet this call is expected to succeed and write, so the
        // plugin has to keep the activity from the first call.
        assertEquals("SDLogWriter Done!", plugin.runPlugin("Host", new Object(), "second"));
        // The whole file must be exactly these two lines in order. The first starts with a
        // four-digit year, and each ends with the tag and message.
        assertTrue(read().matches("\\d{4}-.* Host: first\n.* Host: second\n"));
    }

    @Test
    public void asksForPermissionThenWritesOnceGranted() throws Exception {
        // The message sent without permission is dropped rather than held back, because the file
        // later contains only kept.
        assertEquals("SDLogWriter Null!", plugin.runPlugin("Host", activity, "dropped"));
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(20, request.requestCode);
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE},
                request.requestedPermissions);
        grant();
        plugin.runPlugin("Host", activity, "kept");
        assertTrue(read().matches(".* Host: kept\n"));
    }

    @Test
    public void refusesBadInputWritingNothing() {
        // Null data or a null context gives the Null result, while a non-null non-Context gets its
        // own message.
        assertEquals("SDLogWriter Null!", plugin.runPlugin("Host", activity, null));
        assertEquals("SDLogWriter Null!", plugin.runPlugin("Host", null, "text"));
        assertEquals("context is not Context type ,give up!", plugin.runPlugin("Host", "", "text"));
        grant();
        // Even with permission granted, non-String data is refused. None of these calls may create
        // the log file.
        assertEquals("data is not String in SDLogWriterXPlugin.runPlugin !", plugin.runPlugin("Host", activity, 42));
        assertFalse(log.exists());
    }

    @Test
    public void processLogWritesUnderXLogAgentForNullTag() throws Exception {
        // No grant() here, yet the line is expected in the file, written under the tag xLogAgent
        // because the tag passed is null.
        xLogAgent.processLog(activity, null, "direct");
        assertTrue(read().matches(".* xLogAgent: direct\n"));
    }
}
