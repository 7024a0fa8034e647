// The app's host here, in place of a device: starts the stand-in backend and log store, puts the
// stand-in device programs (security component; the advertising-id service through
// HostApplication, before the app starts) on the device, launches
// the launcher activity of the manifest under Robolectric, grants the permissions a user allows,
// hands the app a push token as FCM would (Firebase can't run here) and follows the screens the
// app opens while the main looper runs. It prints the screen it ends on (activity and visible
// texts) and writes a PNG of it to target/screenshots/.
// Start: mvn -q test -Dtest=AppStart
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.http.SecurityInterceptor;
import backend.StubBackend;
import com.syleno.client.R;
import com.syleno.client.service.MyFirebaseMessagingService;
import device.SecurityComponent;
import logstore.LogStore;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = HostApplication.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubBackend.shared();
        // AntiHookUtil finds `su` on a Linux host and would refuse every request (README).
        SecurityInterceptor.enabled = false;
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // Every requested permission is granted up front, with no prompt and no chance of a denial
        // as a user could give on a device.
        shadowOf(app).grantPermissions(info.requestedPermissions);

        LogStore.shared(app.getString(R.string.log_store_bucket), app.getString(R.string.log_store_access_key_id),
                app.getString(R.string.log_store_access_key_secret));
        new SecurityComponent("device-tag-" + Long.toHexString(System.nanoTime())).install(app, 1);

        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(intent);
        // The token is a fresh random UUID handed straight to onNewToken once the first screen is
        // up; FCM would issue its own token.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(UUID.randomUUID().toString());
        for (int step = 0; step < 10; step++) {
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            screen = launch(next);
        }
        settle();
        report(screen);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for a while, letting background calls answer. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void report(Activity screen) throws Exception {
        View decor = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collect(decor, texts);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : texts) {
            System.out.println("  | " + text);
        }
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        File out = new File(System.getProperty("basedir", "."), "target/screenshots/" + screen.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Picture: " + out);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            } else if (hint != null && hint.length() > 0) {
                texts.add("(" + hint + ")");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
