/*
 * Robolectric tests of SplashActivity's start path. With all permissions granted, it routes to
 * phone entry or to home depending on whether UserManager holds a saved user, and it stores a
 * device id. With permissions denied, the first refusal closes the splash with a toast. A later
 * refusal keeps it open behind a notice dialog, whose cancel button closes it.
 */
package launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syleno.client.R;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.client.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import manager.UserManager;
import model.UserInfo;
import testsupport.AppTest;
import util.PreferenceStore;

public class LaunchTest extends AppTest {

    /** Splash with no saved user, every permission allowed: the phone screen opens. */
    @Test
    public void launchWithoutUserOpensPhoneEntry() throws Exception {
        grantAll();
        SplashActivity splash = launch(SplashActivity.class);
        settle();
        assertEquals(PhoneInputActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void launchWithSavedUserOpensHome() throws Exception {
        // A user is saved from JSON with an id, a phone and a token before the splash starts, so
        // it routes to home.
        UserManager.getInstance().saveUserInfo(new Gson().fromJson("{\"userId\":\"10001\",\"phone\":\"923000001\",\"token\":\"t\"}", UserInfo.class));
        grantAll();
        launch(SplashActivity.class);
        settle();
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void grantedPermissionsStoreTheDeviceId() throws Exception {
        grantAll();
        launch(SplashActivity.class);
        // The device id is written asynchronously once the permissions are granted, so it is
        // polled.
        waitUntil(() -> !TextUtils.isEmpty(PreferenceStore.getString(app, "my_device_id1")));
    }

    @Test
    public void firstDenialClosesWithToastLaterDenialShowsNotice() {
        SplashActivity splash = launch(SplashActivity.class);
        deny(splash);
        assertTrue(splash.isFinishing());
        assertEquals(app.getString(R.string.denial_of_authority), latestToast());

        // The second launch in the same test counts as a later denial and shows the notice instead
        // of closing.
        SplashActivity again = launch(SplashActivity.class);
        deny(again);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotNull(notice);
        assertTrue(notice.isShowing());
        assertFalse(again.isFinishing());
        // Cancelling the notice is what finally closes this splash.
        notice.findViewById(R.id.tv_cancel).performClick();
        assertTrue(again.isFinishing());
    }

    private void deny(SplashActivity splash) {
        // Settling first lets the splash issue its permission request before that request is read.
        settle();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The results array is sized from the request, so every permission the splash asked for is
        // answered as denied.
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        settle();
    }
}
