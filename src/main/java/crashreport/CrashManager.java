/*
 * create makes the single instance, and the start methods then switch on each kind of capture.
 * Every capture ends in saveRecord, which writes a file named type_millis.txt. All timed work (ANR
 * checks, uploads, the ten-minute checker) runs on one daemon thread, one task at a time.
 * saveRecord and sendRecords are synchronized on the instance, so a record is never read while it
 * is being written.
 */
package crashreport;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.mars.xlog.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import common.Logger;

/**
 * Captures crashes as records in files/crash/: uncaught Java exceptions (then the previous
 * handler runs), a main thread that stops answering (ANR), and errors handed to Logger. Pending
 * records are sent with the app's log (xlog, which LogUploadService uploads) and then removed.
 */
public final class CrashManager {

    private static final String TAG = "CrashManager";
    /**
     * Used both as the first delay and as the period of the ANR check.
     */
    private static final long ANR_TIMEOUT_MS = 5000;
    private static CrashManager instance;

    private final Context context;
    private final File recordDir;
    /**
     * With a single thread, scheduled tasks never run at the same time. Making it a daemon means
     * it does not keep the process alive.
     */
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "crash-manager");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * volatile because onCaughtError reads it on whatever thread logged the error.
     */
    private volatile boolean errorMonitor;
    private StrategyBean strategy;

    private CrashManager(Context context) {
        this.context = context.getApplicationContext();
        this.recordDir = new File(this.context.getFilesDir(), "crash");
    }

    /**
     * The first call builds the instance. Later calls return that same instance, whatever
     * arguments they pass.
     */
    public static synchronized CrashManager create(int moduleId, Context context, boolean debug, Object a, Object b, Object c) {
        if (instance == null) {
            instance = new CrashManager(context);
            Logger.info("crash manager " + moduleId + " created, debug=" + debug);
        }
        return instance;
    }

    /**
     * Returns null until create has run, which is why every caller checks for null.
     */
    public static synchronized CrashManager getInstance() {
        return instance;
    }

    public void startJavaCrashHandler() {
        // The old handler is captured before the new one is installed, so the chain can continue.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            saveRecord("java", thread.getName(), android.util.Log.getStackTraceString(error));
            if (previous != null) {
                // The record is written synchronously first. Then the previous handler runs, which
                // normally ends the process.
                previous.uncaughtException(thread, error);
            }
        });
    }

    /** Native crashes need the crash SDK's native library, which this build does not carry. */
    public void startNativeCrashHandler() {
        Logger.info("native crash capture is not available in this build");
    }

    /** Every 5 s the main thread must run a posted check; one that did not run is an ANR. */
    public void startAnrMonitor() {
        Handler main = new Handler(Looper.getMainLooper());
        // A one-element array shared by the scheduler thread and the main thread. It starts true,
        // so the first check at 5 s writes no record. Example: the flag is cleared at 5 s and the
        // check posted; if the main thread is blocked until 12 s, the check at 10 s finds false
        // and writes an ANR record. Each further check during the block writes another record.
        boolean[] answered = {true};
        scheduler.scheduleWithFixedDelay(() -> {
            if (!answered[0]) {
                StringBuilder stack = new StringBuilder();
                // The stack is taken at detection time, so it shows where the main thread is
                // stuck.
                for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                    stack.append("\tat ").append(element).append('\n');
                }
                saveRecord("anr", "main", stack.toString());
            }
            // The flag is cleared before posting, so only a main-thread run after this point
            // counts as an answer.
            answered[0] = false;
            main.post(() -> answered[0] = true);
        }, ANR_TIMEOUT_MS, ANR_TIMEOUT_MS, TimeUnit.MILLISECONDS);
    }

    public void startErrorMonitor() {
        errorMonitor = true;
    }

    /** Called by Logger for an error the app caught. */
    public void onCaughtError(Throwable error) {
        if (errorMonitor) {
            saveRecord("error", Thread.currentThread().getName(), android.util.Log.getStackTraceString(error));
        }
    }

    public void uploadPending(long delayMs) {
        // A delay of 0 sends on the scheduler thread as soon as earlier tasks finish.
        scheduler.schedule(this::sendRecords, delayMs, TimeUnit.MILLISECONDS);
    }

    /** Looks for pending records again every ten minutes. */
    public void startCheckers() {
        // The first run is ten minutes after this call, and each later run is ten minutes after
        // the previous one ends.
        scheduler.scheduleWithFixedDelay(this::sendRecords, 10, 10, TimeUnit.MINUTES);
    }

    public void onStrategyChanged(StrategyBean strategyBean) {
        this.strategy = strategyBean;
    }

    public File[] getPendingRecords() {
        File[] records = recordDir.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read; callers get an
        // empty array instead.
        return records == null ? new File[0] : records;
    }

    private synchronized void saveRecord(String type, String threadName, String detail) {
        // If the folder cannot be created, the record is dropped, with only the return to show it.
        if (!recordDir.isDirectory() && !recordDir.mkdirs()) {
            return;
        }
        File record = new File(recordDir, type + "_" + System.currentTimeMillis() + ".txt");
        try (FileWriter writer = new FileWriter(record)) {
            // The header is empty until CrashSetup.init has run.
            writer.write(CrashSetup.header + "\ntype=" + type + " thread=" + threadName + "\n" + detail);
        } catch (IOException e) {
            Log.e(TAG, "record not saved: " + e);
        }
    }

    private synchronized void sendRecords() {
        for (File record : getPendingRecords()) {
            try {
                Log.e(TAG, "crash record " + record.getName() + "\n"
                        + new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8));
                // Flushing before the delete puts the record in the log file first, so a crash
                // right after the delete does not lose it.
                Log.appenderFlush(true);
                // A record that cannot be deleted stays in the folder and is sent again on the
                // next run.
                if (!record.delete()) {
                    Log.e(TAG, "record not removed: " + record.getName());
                }
            } catch (IOException e) {
                // An unreadable record is kept and tried again on the next run.
                Log.e(TAG, "record not read: " + e);
            }
        }
    }
}
