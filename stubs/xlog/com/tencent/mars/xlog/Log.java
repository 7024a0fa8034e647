// Stand-in for Tencent Mars xlog, which no registry here serves: the app's log calls, written as
// plain text lines to <external cache>/xlog/<yyyyMMdd>.xlog (the folder LogUploadService sends
// from) and to logcat.
package com.tencent.mars.xlog;

import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class Log {

    private static Writer writer;
    private static File openFile;

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
        write("D", tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
        write("I", tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
        write("E", tag, msg);
    }

    /** Pushes buffered lines to the file; isSync is accepted as xlog takes it. */
    public static synchronized void appenderFlush(boolean isSync) {
        // isSync changes nothing here: the flush always runs on the calling thread, where xlog
        // with false flushes in the background.
        try {
            if (writer != null) {
                writer.flush();
            }
        } catch (IOException ignored) {
            writer = null;
        }
    }

    private static synchronized void write(String level, String tag, String msg) {
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            Context context = application();
            if (context == null) {
                return;
            }
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(new File(base, "xlog"), day + ".xlog");
            if (writer == null || !file.equals(openFile)) {
                if (!file.getParentFile().isDirectory() && !file.getParentFile().mkdirs()) {
                    return;
                }
                if (writer != null) {
                    writer.close();
                }
                writer = new FileWriter(file, true);
                openFile = file;
            }
            String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now);
            writer.write(time + " " + level + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            writer = null;
        }
    }

    /** The running application, found through the framework since xlog gets no context here. */
    private static Context application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
