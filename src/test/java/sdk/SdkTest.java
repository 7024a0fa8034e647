/*
 * Tests the app's link to the security component SDK and several supporting pieces, using
 * in-process fixtures and the stub backend on port 18620. connect installs a SecurityComponent,
 * then initialises the SDK singleton and blocks until initSuccess; later calls query status, tag
 * and lock info and watch the lock broadcast being relayed. Other tests cover the component update
 * download, FileDownloader with error pages, overwrites and replaced requests, Glide's registered
 * transcoder, gallery saving, phone lock calls and the RxJava scheduler hooks. Callback results
 * land in one-element arrays or an Outcome list that waitUntil polls.
 */
package sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gardevex.securitycomsdk.SecurityComManager;
import com.gardevex.securitycomsdk.bean.DeviceLockInfo;
import com.syleno.client.R;
import com.syleno.client.databinding.FragmentMainBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

import app.dortetor.SchedulerHooks;
import app.loan.model.PhoneLockInfo;
import app.sync.FileDownloader;
import app.sync.UpdateDialog;
import app.transcode.BitmapBytesTranscoder;
import com.syleno.client.model.impl.PhoneLockModel;
import contract.PhoneLockCallback;
import contract.PhoneLockInfoCallback;
import device.SecurityComponent;
import image.save.ImageSaver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.RequestBody;
import okhttp3.Response;
import repay.main.RepayMainFragment;
import testsupport.AppTest;

public class SdkTest extends AppTest {

    private SecurityComManager connect(SecurityComponent component) {
        // The component is installed before initEasily, because initialisation looks for it. An
        // initFail throws with the SDK's Result text so the cause shows in the failure.
        component.install(app, 1);
        SecurityComManager sdk = SecurityComManager.getInstance();
        boolean[] ready = new boolean[1];
        sdk.initEasily(app, app.getPackageName(), "", new SecurityComManager.IInitListener() {
            public void initSuccess() { ready[0] = true; }
            public void initFail(SecurityComManager.Result result) { throw new AssertionError(result.toString()); }
        });
        waitUntil(() -> ready[0]);
        return sdk;
    }

    @Test
    public void sdkReportsTheComponentsLockStateAndRelaysItsBroadcast() {
        SecurityComponent component = new SecurityComponent("tag-1");
        SecurityComManager sdk = connect(component);
        int[] status = new int[1];
        String[] tag = new String[1];
        DeviceLockInfo[] info = new DeviceLockInfo[1];
        // The three queries run concurrently. Their fail listeners do nothing, so a failed query
        // shows up as a timed-out wait, not an assertion.
        sdk.getStatus(new SecurityComManager.IStatusListener() {
            public void getStatusSuccess(int s) { status[0] = s; }
            public void getStatusFail(SecurityComManager.Result r) { }
        });
        sdk.getDeviceTag(new SecurityComManager.IDeviceTagListener() {
            public void getDeviceTagSuccess(String t) { tag[0] = t; }
            public void getDeviceTagFail(SecurityComManager.Result r) { }
        });
        sdk.getDeviceLockInfo(false, new SecurityComManager.IDeviceLockInfoListener() {
            public void getDeviceLockInfoSuccess(DeviceLockInfo i) { info[0] = i; }
            public void getDeviceLockInfoFail(SecurityComManager.Result r) { }
        });
        waitUntil(() -> tag[0] != null && info[0] != null);
        assertEquals(SecurityComManager.STATUS_ACTIVATED, status[0]);
        assertEquals("tag-1", tag[0]);
        // The lock info must carry the same expiry time the fixture holds.
        assertEquals(component.expireTime, info[0].getExpireTime());

        List<Intent> relayed = new ArrayList<>();
        // Only intents whose package is the app's own are kept. The single expected entry is
        // therefore the broadcast addressed to this app.
        app.registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                if (app.getPackageName().equals(intent.getPackage())) {
                    relayed.add(intent);
                }
            }
        }, new IntentFilter(SecurityComManager.ACTION_LOCK_STATUS));
        // Locking for a timeout must produce one relayed intent with IS_LOCKED true, and it must
        // update the SDK's stored lock reason.
        component.lock(app, true, SecurityComManager.LOCK_REASON_TIMEOUT);
        waitUntil(() -> relayed.size() == 1);
        assertTrue(relayed.get(0).getBooleanExtra(SecurityComManager.IS_LOCKED, false));
        assertEquals(SecurityComManager.LOCK_REASON_TIMEOUT, sdk.getLockedReason());
    }

    @Test
    public void transsionOrderCompletesWithTheDeviceTag() {
        // User 923000002 has an order that can only be completed with a device tag, so the
        // component is installed first. Then the complete-order button appears, and after the
        // click the completed tips show.
        new SecurityComponent("tag-transsion").install(app, 1);
        loginAs("923000002", "2468");
        HomeActivity home = launch(HomeActivity.class);
        FragmentMainBinding tab = ((RepayMainFragment) home.fragments.get("fragment_main")).binding;
        waitUntil(() -> tab.tvCompleteOrder.getVisibility() == View.VISIBLE);
        click(tab.tvCompleteOrder);
        waitUntil(() -> tab.llOrderCompletedTips.getVisibility() == View.VISIBLE);
    }

    @Test
    public void componentUpdateDownloadsChecksAndInstalls() throws Exception {
        new SecurityComponent("tag-2").install(app, 1);
        // a leftover file longer than the package is replaced by a new download
        File leftover = new File(UpdateDialog.getDownloadDir(app), "securitycom.apk");
        leftover.getParentFile().mkdirs();
        Files.write(leftover.toPath(), new byte[4096]);
        Activity screen = launch(SplashActivity.class);
        // updateManually must open the update dialog (instance set) and, once the download ends,
        // start an install intent: a VIEW with the APK MIME type pointing at securitycom.apk.
        SecurityComManager.getInstance().updateManually(screen, null);
        assertNotNull(UpdateDialog.instance);
        Intent[] install = new Intent[1];
        // Each poll consumes the next started intent, so any non-VIEW intents started before the
        // install one are skipped.
        waitUntil(() -> (install[0] = nextStarted()) != null && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().getPath().endsWith("securitycom.apk"));
    }

    /**
     * Records every callback of both listener types in order. The list is copy-on-write so the
     * polling test thread can read it while download callbacks add entries.
     */
    private static class Outcome implements FileDownloader.DownloadListener, FileDownloader.CallListener {
        final List<String> seen = new java.util.concurrent.CopyOnWriteArrayList<>();
        public void downloadProgress(int progress) { }
        public void onComplete() { seen.add("complete"); }
        public void onError(int type) { seen.add("error " + type); }
        public void onSuccess(Call call, Response response) { seen.add("success"); }
        public void onFailure(Call call, Exception e) { seen.add("failure"); }
    }

    @Test
    public void downloaderWritesOnlyTheServedFile() throws Exception {
        FileDownloader downloader = new FileDownloader();
        Outcome outcome = new Outcome();
        downloader.setDownloadListener(outcome);
        File target = new File(app.getCacheDir(), "download.apk");

        // an error page is no file
        downloader.download("http://127.0.0.1:18620/files/missing.apk", target.getPath());
        waitUntil(() -> outcome.seen.size() == 1);
        assertEquals("error 0", outcome.seen.get(0));
        // File.length() is 0 both for a missing file and an empty one, so this assertion covers
        // either outcome for the error page.
        assertEquals(0, target.length());

        // a longer file than the served one is written anew
        Files.write(target.toPath(), new byte[4096]);
        downloader.download("http://127.0.0.1:18620/files/securitycom.apk", target.getPath());
        waitUntil(() -> outcome.seen.size() == 2);
        assertEquals("complete", outcome.seen.get(1));
        // A byte-for-byte comparison with the stub's file on disk fails if any trailing bytes of
        // the longer 4096-byte leftover remain.
        assertTrue(Arrays.equals(Files.readAllBytes(new File("stubs/backend/files/securitycom.apk").toPath()), Files.readAllBytes(target.toPath())));
    }

    /** A request that a newer one replaces leaves the newer one running and reports nothing. */
    @Test
    public void downloaderKeepsTheNewerRequest() throws Exception {
        // Port 0 picks a free port. The socket never calls accept, so connections sit in its
        // backlog of 10 and requests hang without an answer or error.
        try (ServerSocket silent = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"))) {
            String base = "http://127.0.0.1:" + silent.getLocalPort() + "/";
            FileDownloader downloader = new FileDownloader();
            Outcome outcome = new Outcome();
            downloader.setDownloadListener(outcome);
            downloader.setPostCallback(outcome);
            File target = new File(app.getCacheDir(), "download.apk");

            downloader.download(base + "first.apk", target.getPath());
            downloader.download(base + "second.apk", target.getPath());
            settle();
            // Only the last download URL is kept, and a call is still pending.
            assertEquals(base + "second.apk", downloader.getUrl);
            assertNotNull(downloader.call);

            downloader.postRequest(base + "first", RequestBody.create(new byte[0]));
            downloader.postRequest(base + "second", RequestBody.create(new byte[0]));
            settle();
            // The same holds for posts, and the replaced requests must report nothing to either
            // listener.
            assertEquals(base + "second", downloader.postUrl);
            assertNotNull(downloader.call);
            assertTrue(outcome.seen.toString(), outcome.seen.isEmpty());
            // Cancelled inside the try so the hanging request is dropped while the silent socket
            // is still open.
            downloader.cancelCall();
        }
    }

    @Test
    public void glideUsesTheAppsModule() throws Exception {
        // Reaches Glide's registry by reflection: transcoderRegistry, then its transcoders list,
        // then each entry's transcoder. The test passes if any entry is a BitmapBytesTranscoder,
        // and it depends on those private field names.
        Object transcoders = field(field(Glide.get(app).getRegistry(), "transcoderRegistry"), "transcoders");
        boolean found = false;
        for (Object entry : (List<?>) transcoders) {
            found |= field(entry, "transcoder") instanceof BitmapBytesTranscoder;
        }
        assertTrue(found);
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField searches only the object's own class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void imageSaverSavesAPictureToTheGallery() {
        String image = "http://127.0.0.1:18620/files/contracts/LN10001.png";
        ImageSaver.INSTANCE.loadImage(launch(SplashActivity.class), 1, image);
        waitUntil(() -> latestToast() != null);
        // The success toast is the save_image_success string with "Pictures/Syleno" filled in.
        String saved = app.getString(R.string.save_image_success, "Pictures/Syleno");
        assertEquals(saved, latestToast());

        // a media store that creates no entry: nothing is written, and the user is told so
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new NoEntryMediaStore());
        ImageSaver.INSTANCE.loadImage(launch(SplashActivity.class), 1, image);
        // The earlier success toast is still the latest one, so the wait is for it to change and
        // not merely for any toast.
        waitUntil(() -> !saved.equals(latestToast()));
        assertEquals(app.getString(R.string.save_image_failed), latestToast());
    }

    /**
     * Every method answers null or 0, so no row is created, queried or changed.
     */
    private static class NoEntryMediaStore extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String selection, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void phoneLockCallsReachTheBackendAndAnswer() {
        loginAs("923000001", "1234");
        boolean[] reported = new boolean[1];
        // Reporting LOCKED for AP10001 must be stored by the backend.
        new PhoneLockModel().reportPhoneLock(app, "AP10001", "LOCKED", new PhoneLockCallback() {
            public void onPhoneLockSuccess() { reported[0] = true; }
            public void onPhoneLockError(String code, String msg) { }
        });
        waitUntil(() -> reported[0]);
        assertEquals("LOCKED", backend.phoneLock("AP10001"));
        PhoneLockInfo[] info = new PhoneLockInfo[1];
        String[] error = new String[1];
        new PhoneLockModel().queryPhoneLockInfo(app, "AP10001", new PhoneLockInfoCallback() {
            public void onPhoneLockInfoSuccess(PhoneLockInfo i) { info[0] = i; }
            public void onPhoneLockInfoError(String code, String msg) { }
        });
        // Both queries run concurrently: AP10001 must return info and the unknown AP99999 must
        // fail with code E15090.
        new PhoneLockModel().queryPhoneLockInfo(app, "AP99999", new PhoneLockInfoCallback() {
            public void onPhoneLockInfoSuccess(PhoneLockInfo i) { }
            public void onPhoneLockInfoError(String code, String msg) { error[0] = code; }
        });
        waitUntil(() -> info[0] != null && error[0] != null);
        assertEquals("E15090", error[0]);
    }

    @Test
    public void schedulerHooksDecorateThroughTheirHandler() throws Exception {
        // initComputationScheduler returns the callable's scheduler unchanged when it is non-null.
        assertEquals(Schedulers.io(), SchedulerHooks.initComputationScheduler(Schedulers::io));
        // singleHandler is static, so setting it changes decorateScheduler for every caller until
        // it is reset in finally.
        SchedulerHooks.singleHandler = scheduler -> Schedulers.single();
        try {
            assertEquals(Schedulers.single(), SchedulerHooks.decorateScheduler(Schedulers.io()));
        } finally {
            SchedulerHooks.singleHandler = null;
        }
        try {
            // A callable that returns null must be refused with a NullPointerException carrying
            // exactly this message; reaching the next line means it was not thrown.
            SchedulerHooks.initComputationScheduler(() -> null);
            throw new AssertionError("a null scheduler is refused");
        } catch (NullPointerException expected) {
            assertEquals("Scheduler Callable returned null", expected.getMessage());
        }
    }
}
