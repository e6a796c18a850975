/*
 * Shared logger that appends one dated line per call to app.log in the app's files directory.
 */
package com.syvenex.apilibrary.log;

import com.netease.nim.uikit.DemoCache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Appends time-stamped lines to files/app.log in the app's storage. */
public class LogRecorder {
    static final LogRecorder INSTANCE = new LogRecorder();

    public static LogRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so lines from concurrent callers don't mix; write errors are swallowed and that
     * line is lost.
     */
    public synchronized void write(String line) {
        // Needs DemoCache's context, which LegouApplication.onCreate sets first.
        try (FileWriter out = new FileWriter(new File(DemoCache.getContext().getFilesDir(), "app.log"), true)) {
            out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + line + "\n");
        } catch (IOException ignored) {
        }
    }
}
