/*
 * Robolectric tests of the login screens against the test backend: phone-entry routing, SMS
 * registration with PIN setup, PIN and SMS login, one-tap login from a trusted device, and PIN
 * reset by SMS or national id. Each screen is launched with the Intent extras the earlier screen
 * would pass, most often key_verify_phone_number. Each flow is checked through the next Intent
 * from expectStarted, or by logging in again with loginAs to prove that a new PIN was stored.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.login.LoginPwdActivity;
import com.syleno.client.ui.login.LoginShortcutActivity;
import com.syleno.client.ui.login.LoginSmsActivity;
import com.syleno.client.ui.login.NinInputActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.client.ui.login.RegisterSmsActivity;
import com.syleno.client.ui.login.SetPwdActivity;
import com.syleno.client.ui.login.SetPwdSmsActivity;
import com.syleno.lib_common.widget.UsualEditText;

import org.junit.Test;

import manager.UserManager;
import testsupport.AppTest;
import util.PreferenceStore;

public class LoginTest extends AppTest {

    /**
     * The screen is settled before typing, and it is returned so tests can inspect its error tip
     * and labels.
     */
    private PhoneInputActivity phoneEntry(String phone) {
        PhoneInputActivity screen = launch(PhoneInputActivity.class);
        settle();
        screen.binding.etPhoneNumber.setText(phone);
        click(screen.binding.tvNext);
        return screen;
    }

    private static EditText input(UsualEditText field) {
        // UsualEditText is treated as a ViewGroup whose child 0 is the editable field. The tests
        // also use child 1 as the SMS countdown and child 2 as the PIN visibility toggle.
        return (EditText) ((android.view.ViewGroup) field).getChildAt(0);
    }

    @Test
    public void phoneEntryRoutesRegisteredAndUnknownPhones() {
        phoneEntry("923000001");
        Intent pwd = expectStarted(LoginPwdActivity.class);
        // A registered phone goes to PIN login and carries the authentication id AUTH-10001.
        assertEquals("AUTH-10001", pwd.getStringExtra("key_authenticationId"));

        phoneEntry("923000009");
        // An unknown phone goes to SMS registration instead.
        expectStarted(RegisterSmsActivity.class);
    }

    @Test
    public void phoneEntryRejectsInvalidNumberAndSwitchesLanguage() {
        // "12345" has only five digits, so the error tip shows and no screen starts.
        PhoneInputActivity screen = phoneEntry("12345");
        settle();
        assertEquals(View.VISIBLE, screen.binding.tvPhoneNumberErrTip.getVisibility());
        assertNull(nextStarted());
        // The version label on the login screen must include "1.0.0".
        assertTrue(screen.binding.tvLoginAppVersion.getText().toString().contains("1.0.0"));

        assertEquals("English", screen.binding.tvLanguage.getText().toString());
        // Tapping the language option switches the label from English to Português.
        click(screen.binding.rlLanguageOption);
        assertEquals("Português", screen.binding.tvLanguage.getText().toString());
    }

    @Test
    public void registerBySmsSetsPinAndOpensHome() {
        // Phone entry is launched first, so the test can check that finishing registration closes
        // it.
        PhoneInputActivity phone = launch(PhoneInputActivity.class);
        RegisterSmsActivity register = launch(RegisterSmsActivity.class,
                new Intent().putExtra("key_verify_phone_number", "923000009"));
        // The registration screen requests a code when it opens, and the test reads that code back
        // from the backend.
        waitUntil(() -> backend.lastSmsCode("923000009") != null);
        settle();
        TextView countdown = (TextView) ((android.view.ViewGroup) register.binding.etVerifycode).getChildAt(1);
        // The countdown next to the code field ends in seconds.
        assertTrue(countdown.getText().toString().endsWith("s"));
        assertEquals(app.getString(R.string.the_verification_code_has_been_sent), latestToast());

        register.binding.etVerifycode.setText(backend.lastSmsCode("923000009"));
        click(register.binding.tvSmsRegister);
        Intent setPwd = expectStarted(SetPwdActivity.class);
        assertTrue(setPwd.getBooleanExtra("key_is_from_register", false));
        // The phone number is saved for the user before the PIN is set.
        assertEquals("923000009", UserManager.getInstance().getPhoneNumber());

        SetPwdActivity pin = launch(SetPwdActivity.class, setPwd);
        pin.binding.setPwdInput.setText("4321");
        pin.binding.setPwdReInput.setText("4321");
        click(pin.binding.btnFinish);
        expectStarted(HomeActivity.class);
        settle();
        // Finishing registration closes the phone-entry screen opened earlier.
        assertTrue(phone.isFinishing());

        UserManager.getInstance().clearLoginInfo();
        // Logging out and then logging in with the new PIN proves that the backend stored it.
        loginAs("923000009", "4321");
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterSmsActivity register = launch(RegisterSmsActivity.class,
                new Intent().putExtra("key_verify_phone_number", "923000009"));
        waitUntil(() -> backend.lastSmsCode("923000009") != null);
        // The code used is "000000" unless that is the real code, in which case "111111" is sent,
        // so the code is always wrong.
        register.binding.etVerifycode.setText("000000".equals(backend.lastSmsCode("923000009")) ? "111111" : "000000");
        click(register.binding.tvSmsRegister);
        waitUntil(() -> "The code is wrong or has expired.".equals(latestToast()));
        assertNull(nextStarted());
        // No user is saved after the refusal.
        assertNull(UserManager.getInstance().getUserInfo());
    }

    @Test
    public void mismatchedPinsAreRefused() {
        SetPwdActivity pin = launch(SetPwdActivity.class, new Intent().putExtra("key_verify_phone_number", "923000001"));
        pin.binding.setPwdInput.setText("1111");
        pin.binding.setPwdReInput.setText("2222");
        click(pin.binding.btnFinish);
        assertEquals(app.getString(R.string.the_tow_password_don_not_match), latestToast());
        settle();
        assertNull(nextStarted());
    }

    @Test
    public void passwordLoginOpensHomeAndWrongPinShowsTheBackendMessage() {
        LoginPwdActivity login = launch(LoginPwdActivity.class,
                new Intent().putExtra("key_verify_phone_number", "923000001"));
        EditText field = input(login.binding.etLoginPwd);
        assertTrue(field.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Child 2 toggles visibility. After the click, the field no longer uses
        // PasswordTransformationMethod.
        click(((android.view.ViewGroup) login.binding.etLoginPwd).getChildAt(2));
        assertFalse(field.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.binding.etLoginPwd.setText("9999");
        click(login.binding.tvPwdLogin);
        // The toast shows the backend's message word for word.
        waitUntil(() -> "The phone number or PIN is wrong.".equals(latestToast()));
        assertNull(nextStarted());

        login.binding.etLoginPwd.setText("1234");
        click(login.binding.tvPwdLogin);
        expectStarted(HomeActivity.class);
        assertEquals("10001", UserManager.getInstance().getUserId());
    }

    @Test
    public void smsLoginOpensHome() {
        LoginSmsActivity login = launch(LoginSmsActivity.class,
                new Intent().putExtra("key_verify_phone_number", "923000002"));
        waitUntil(() -> backend.lastSmsCode("923000002") != null);
        login.binding.etVerifycode.setText(backend.lastSmsCode("923000002"));
        click(login.binding.tvSmsLogin);
        expectStarted(HomeActivity.class);
        assertEquals("10002", UserManager.getInstance().getUserId());
    }

    @Test
    public void trustedDeviceOffersOneTapLogin() {
        PreferenceStore.putString(app, "my_device_id1", "device-1");
        loginAs("923000001", "1234");
        boolean[] bound = new boolean[1];
        // An anonymous HomePresenter subclass attaches, in its instance initializer, a view that
        // only records bind success. It then binds device-1 to the logged-in phone.
        new homepresenter.HomePresenter() {
            {
                attachView(new homeview.UpgradeBindView() {
                    public void onBindCommonDeviceSuccess() { bound[0] = true; }
                    public void onBindCommonDeviceError(String c, String m) { }
                    public void onCheckUpgradeSuccess(model.UpgradeInfo u) { }
                    public void onCheckUpgradeError(String c, String m) { }
                });
            }
        }.bindCommonDevice(app, "device-1", "923000001");
        waitUntil(() -> bound[0]);
        // Logging out leaves a trusted device with no logged-in user, which is the state the
        // one-tap path needs.
        UserManager.getInstance().clearLoginInfo();

        // With that device id stored, phone entry goes straight to the one-tap screen without any
        // typing.
        launch(PhoneInputActivity.class);
        Intent shortcut = expectStarted(LoginShortcutActivity.class);
        LoginShortcutActivity oneTap = launch(LoginShortcutActivity.class, shortcut);
        settle();
        // The one-tap list holds the single phone bound to this device. Tapping it logs that phone
        // in.
        assertEquals(1, oneTap.binding.recyclerView.getAdapter().getItemCount());
        click(oneTap.binding.recyclerView.getChildAt(0));
        expectStarted(HomeActivity.class);
        assertEquals("923000001", UserManager.getInstance().getPhoneNumber());
    }

    @Test
    public void resetBySmsSetsANewPin() {
        SetPwdSmsActivity reset = launch(SetPwdSmsActivity.class,
                new Intent().putExtra("key_verify_phone_number", "923000002"));
        waitUntil(() -> backend.lastSmsCode("923000002") != null);
        reset.binding.etVerifycode.setText(backend.lastSmsCode("923000002"));
        click(reset.binding.tvNext);
        SetPwdActivity pin = launch(SetPwdActivity.class, expectStarted(SetPwdActivity.class));
        pin.binding.setPwdInput.setText("8642");
        pin.binding.setPwdReInput.setText("8642");
        click(pin.binding.btnFinish);
        Intent back = expectStarted(PhoneInputActivity.class);
        // Resetting the PIN returns to phone entry with key_is_from_set_pwd set to true.
        assertTrue(back.getBooleanExtra("key_is_from_set_pwd", false));
        loginAs("923000002", "8642");
    }

    @Test
    public void resetByNationalIdSetsANewPin() {
        LoginPwdActivity login = launch(LoginPwdActivity.class, new Intent()
                .putExtra("key_verify_phone_number", "923000001").putExtra("key_authenticationId", "AUTH-10001"));
        click(login.binding.tvForgetPwd);
        NinInputActivity nin = launch(NinInputActivity.class, expectStarted(NinInputActivity.class));

        // This national id is refused: the tip shows and no screen starts.
        nin.binding.etNin.setText("000000000XX000");
        click(nin.binding.tvNext);
        waitUntil(() -> nin.binding.tvNinInputTip.getVisibility() == View.VISIBLE);
        assertNull(nextStarted());

        // This id is accepted for user 10001, so the PIN setup screen opens.
        nin.binding.etNin.setText("004512345LA041");
        click(nin.binding.tvNext);
        SetPwdActivity pin = launch(SetPwdActivity.class, expectStarted(SetPwdActivity.class));
        pin.binding.setPwdInput.setText("5555");
        pin.binding.setPwdReInput.setText("5555");
        click(pin.binding.btnFinish);
        expectStarted(PhoneInputActivity.class);
        loginAs("923000001", "5555");
        assertNotNull(UserManager.getInstance().getUserInfo());
    }
}
