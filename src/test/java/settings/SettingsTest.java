package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.syleno.client.R;
import com.syleno.client.ui.login.NinInputActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.client.ui.login.SetPwdActivity;
import com.syleno.client.ui.login.SetPwdSmsActivity;
import com.syleno.client.ui.mine.LanguageOptionActivity;
import com.syleno.client.ui.mine.SettingActivity;
import com.syleno.lib_common.activity.ConditionWebActivity;
import com.syleno.lib_common.activity.NetworkSettingActivity;
import com.syleno.lib_common.activity.UpdateActivity;

import org.junit.Test;

import java.time.Duration;

import app.ui.dialog.LogoutConfirmDialog;
import language.LanguageManager;
import manager.UserManager;
import testsupport.AppTest;

public class SettingsTest extends AppTest {

    private SettingActivity openSettings(String phone, String pin) {
        loginAs(phone, pin);
        SettingActivity settings = launch(SettingActivity.class);
        settle();
        return settings;
    }

    @Test
    public void settingsShowTheVersionAndCheckForUpdates() {
        SettingActivity settings = openSettings("923000001", "1234");
        assertEquals("V1.0.0", settings.binding.tvVersionName.getText().toString());
        assertEquals(View.GONE, settings.binding.versionRedTip.getVisibility());
        click(settings.binding.rlCheckUpdate);
        waitUntil(() -> app.getString(R.string.this_is_latest_version).equals(latestToast()));

        backend.offerUpgrade(1, 2, "1.1.0");
        click(settings.binding.rlCheckUpdate);
        Intent update = expectStarted(UpdateActivity.class);
        assertNotNull(update.getSerializableExtra("key_upgrade_bean"));
        assertEquals(View.VISIBLE, settings.binding.versionRedTip.getVisibility());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToPhoneEntry() {
        SettingActivity settings = openSettings("923000001", "1234");
        String token = UserManager.getInstance().getToken();
        click(viewWithText(settings.binding.topView, app.getString(R.string.log_out)));
        click(shownDialog(LogoutConfirmDialog.class).findViewById(R.id.tv_sure));
        Intent phoneEntry = expectStarted(PhoneInputActivity.class);
        assertTrue((phoneEntry.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(UserManager.getInstance().getUserInfo());
        assertEquals(token, backend.lastHeader("token"));
    }

    @Test
    public void failedLogoutStillEndsTheLocalSession() throws Exception {
        SettingActivity settings = openSettings("923000001", "1234");
        backend.reset();
        click(viewWithText(settings.binding.topView, app.getString(R.string.log_out)));
        click(shownDialog(LogoutConfirmDialog.class).findViewById(R.id.tv_sure));
        expectStarted(PhoneInputActivity.class);
        assertNull(UserManager.getInstance().getUserInfo());
    }

    @Test
    public void pinChangeGoesByNationalIdOrSms() {
        SettingActivity settings = openSettings("923000001", "1234");
        click(settings.binding.rlSetLoginPassword);
        Intent nin = expectStarted(NinInputActivity.class);
        assertEquals("AUTH-10001", nin.getStringExtra("key_authenticationId"));
        assertTrue(nin.getBooleanExtra("key_is_from_setting", false));

        settings = openSettings("923000002", "2468");
        click(settings.binding.rlSetLoginPassword);
        SetPwdSmsActivity sms = launch(SetPwdSmsActivity.class, expectStarted(SetPwdSmsActivity.class));
        waitUntil(() -> backend.lastSmsCode("923000002") != null);
        sms.binding.etVerifycode.setText(backend.lastSmsCode("923000002"));
        click(sms.binding.tvNext);
        SetPwdActivity pin = launch(SetPwdActivity.class, expectStarted(SetPwdActivity.class));
        pin.binding.setPwdInput.setText("7777");
        pin.binding.setPwdReInput.setText("7777");
        click(pin.binding.btnFinish);
        expectStarted(PhoneInputActivity.class);
        assertNull(UserManager.getInstance().getUserInfo());
        loginAs("923000002", "7777");
    }

    @Test
    public void chosenLanguageIsSentWithTheNextRequest() {
        SettingActivity settings = openSettings("923000001", "1234");
        click(settings.binding.rlLanguageOption);
        LanguageOptionActivity languages = launch(LanguageOptionActivity.class, expectStarted(LanguageOptionActivity.class));
        settle();
        assertEquals(2, languages.binding.rvLanguageList.getAdapter().getItemCount());
        View english = languages.binding.rvLanguageList.getChildAt(0);
        assertEquals(View.VISIBLE, english.findViewById(R.id.iv_selected).getVisibility());

        click(languages.binding.rvLanguageList.getChildAt(1));
        click(languages.binding.tvSave);
        assertTrue(languages.isFinishing());
        assertEquals("pt", LanguageManager.getLanguage());
        click(settings.binding.rlCheckUpdate);
        waitUntil(() -> "pt".equals(backend.lastHeader("Accept-Language")));
        assertNotNull(viewWithText(launch(SettingActivity.class).binding.getRoot(), "Idioma"));
    }

    @Test
    public void webPageLoadsItsUrlAndRefusesNone() {
        ConditionWebActivity<?, ?> web = launch(ConditionWebActivity.class, new Intent()
                .putExtra("url", "http://127.0.0.1:18620/guide/pay_by_reference.pdf").putExtra("title", "Terms"));
        WebView view = web.binding.webView;
        assertEquals("http://127.0.0.1:18620/guide/pay_by_reference.pdf", shadowOf(view).getLastLoadedUrl());
        assertNotNull(viewWithText(web.binding.topView, "Terms"));
        try {
            launch(ConditionWebActivity.class);
            fail("an empty url is refused");
        } catch (IllegalArgumentException expected) {
            // the code's own error for an empty url
        }
    }

    @Test
    public void lostNetworkNoticeOpensTheNetworkPage() {
        SettingActivity settings = openSettings("923000001", "1234");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = connectivity.getActiveNetworkInfo();
        changeNetwork(connectivity, null);
        View notice = viewWithText(settings.binding.topView, app.getString(R.string.network_unavailable_tips));
        assertNotNull(notice);
        click(notice);
        NetworkSettingActivity network = launch(NetworkSettingActivity.class, expectStarted(NetworkSettingActivity.class));
        assertNotNull(viewWithText(network.binding.topView, "Network"));
        click(((android.view.ViewGroup) network.binding.topView.getChildAt(0)).getChildAt(0));
        assertTrue(network.isFinishing());

        changeNetwork(connectivity, connected);
        assertNull(viewWithText(settings.binding.topView, app.getString(R.string.network_unavailable_tips)));
    }

    private void changeNetwork(ConnectivityManager connectivity, NetworkInfo active) {
        shadowOf(connectivity).setActiveNetworkInfo(active);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }
}
