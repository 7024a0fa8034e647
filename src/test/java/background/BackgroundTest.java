/*
 * Robolectric tests of background components, using AppTest's app, backend, loginAs, waitUntil and
 * settle. They cover the device-id worker and its cache file, the push service sending its token
 * to the test backend and logging messages, the log upload service with its store, the crash
 * manager's records of uncaught exceptions, and the advertising id read at start. Most tests
 * trigger the component and then poll with waitUntil, because the results arrive asynchronously.
 */
package background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;

import androidx.work.Data;

import com.google.firebase.messaging.RemoteMessage;
import com.syleno.client.R;
import com.syleno.client.service.MyFirebaseMessagingService;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.worker.QueryDeviceIdWorker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import app.advertising.AdvertisingIdHolder;
import app.worker.WorkScheduler;
import config.ConfigKeys;
import crashreport.CrashManager;
import host.HostApplication;
import logstore.LogStore;
import testsupport.AppTest;
import util.PreferenceStore;

public class BackgroundTest extends AppTest {

    /**
     * Clearing the stored id first means the wait can only finish once the worker writes a new
     * value. Without the reset, an id left from an earlier run would satisfy the condition at
     * once.
     */
    private String runDeviceIdWorker() throws Exception {
        PreferenceStore.putString(app, "my_device_id1", "");
        WorkScheduler.getInstance().enqueue(QueryDeviceIdWorker.class, new Data.Builder().build(), "deviceId");
        waitUntil(() -> !TextUtils.isEmpty(PreferenceStore.getString(app, "my_device_id1")));
        return PreferenceStore.getString(app, "my_device_id1");
    }

    @Test
    public void deviceIdIsStoredEncryptedAndComesBackTheSame() throws Exception {
        String first = runDeviceIdWorker();
        File saved = new File(app.getExternalCacheDir(), ConfigKeys.fileName);
        String content = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        // The cache file named by ConfigKeys must not hold the id in plain text. A second run,
        // which starts again from an empty preference, must still produce the same id.
        assertFalse(content.contains(first));
        assertEquals(first, runDeviceIdWorker());
    }

    @Test
    public void newPushTokenReachesTheBackendAndMessagesAreLogged() {
        loginAs("923000001", "1234");
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("push-token-1");
        assertEquals("push-token-1", PreferenceStore.getString(app, "firebase_token"));
        // The token is saved locally during onNewToken, but it reaches the backend for the
        // logged-in phone later, so that part is polled.
        waitUntil(() -> "push-token-1".equals(backend.pushToken("923000001")));

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("loan", "due").build());
        // The first log line under the service's tag must show the message data as key=value.
        assertTrue(ShadowLog.getLogsForTag("MyFirebaseMessagingService").get(0).msg.contains("loan=due"));
    }

    @Test
    public void logsReachTheStoreAndOnlyTodaysStay() throws Exception {
        loginAs("923000001", "1234");
        LogStore store = LogStore.shared(app.getString(R.string.log_store_bucket),
                app.getString(R.string.log_store_access_key_id), app.getString(R.string.log_store_access_key_secret));
        // The store is emptied so that the objects counted below can only come from this run.
        store.clear();
        com.tencent.mars.xlog.Log.i("BackgroundTest", "a line of today");
        // Flushing puts today's line on disk in the xlog directory before the upload service reads
        // that directory.
        com.tencent.mars.xlog.Log.appenderFlush(true);
        File dir = new File(app.getExternalCacheDir(), "xlog");
        File today = new File(dir, new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog");
        File old = new File(dir, "20200101.xlog");
        // This file is named for a past date. The test expects the service to remove it while
        // today's file stays.
        Files.write(old.toPath(), "a line of 2020".getBytes(StandardCharsets.UTF_8));

        Intent start = new Intent(app, LogUploadService.class);
        LogUploadService service = Robolectric.buildService(LogUploadService.class, start).create().startCommand(0, 1).get();
        // The waits run in order: two uploaded objects, then the old file gone, then the service
        // stopping itself.
        waitUntil(() -> store.objects().size() == 2);
        waitUntil(() -> !old.exists());
        waitUntil(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(today.exists());
        Map<String, String> objects = store.objects();
        // The key prefix includes the user id 10001 of the account logged in above.
        assertTrue(objects.keySet().iterator().next().startsWith("/pd-client/syleno/10001/10001_"));
        assertTrue(objects.values().stream().anyMatch(text -> text.contains("a line of today")));
        // The upload must record a positive time under "log_upload_last_time".
        assertTrue(PreferenceStore.getLong(app, "log_upload_last_time") > 0);

        // within 20 minutes of an upload nothing is sent again
        store.clear();
        // A second start command with startId 2 follows straight after. settle is used instead of
        // waitUntil, because the expected result is that nothing arrives.
        Robolectric.buildService(LogUploadService.class, start).create().startCommand(0, 2);
        settle();
        assertTrue(store.objects().isEmpty());
    }

    @Test
    public void uncaughtCrashIsCaptured() throws Exception {
        CrashManager crashes = CrashManager.getInstance();
        // only the Java crash records: a main-thread watchdog of an earlier test may add its own
        java.util.function.LongSupplier javaRecords = () -> java.util.Arrays.stream(crashes.getPendingRecords())
                .filter(record -> record.getName().startsWith("java_")).count();
        // Only the change in the count is checked, since Java records from earlier tests may still
        // be pending.
        long before = javaRecords.getAsLong();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("test crash");
        });
        crashing.start();
        // An uncaught exception handler runs on the dying thread itself, so after join the crash
        // manager has had its chance to write the record.
        crashing.join();
        assertEquals(before + 1, javaRecords.getAsLong());
        File[] records = crashes.getPendingRecords();
        boolean found = false;
        for (File record : records) {
            // The |= keeps found true once any pending record contains the message.
            found |= new String(Files.readAllBytes(record.toPath()), StandardCharsets.UTF_8).contains("test crash");
        }
        assertTrue(found);
    }

    @Test
    @Config(application = HostApplication.class)
    public void advertisingIdComesFromTheServiceAtStart() {
        // The test runs under HostApplication, and the holder must end up with
        // HostApplication.ADVERTISING_ID without any action from the test.
        waitUntil(() -> HostApplication.ADVERTISING_ID.equals(AdvertisingIdHolder.getAdvertisingId()));
    }
}
