/*
 * Drives the phone-number step of login. On start it restores the last saved number, then either
 * asks the presenter for devices linked to a saved device id or goes straight to an upgrade check.
 * When there is no shortcut, both device-query callbacks fall back to the upgrade check. The Next
 * button validates the typed number and asks the presenter whether the user exists; the result
 * opens the password screen or the SMS registration screen. Presenter results arrive through the
 * CheckUserView callbacks, and a LoginFinishEvent closes this screen.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityPhoneInputBinding;
import com.syleno.lib_common.activity.UpdateActivity;
import com.syleno.lib_common.widget.TopView;

import base.BaseMvpActivity;

import app.loan.model.AuthStatus;
import app.loan.model.PhoneInfo;

import model.UpgradeInfo;

import manager.UserManager;

import mvp.CheckUserView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import loginevent.LoginFinishEvent;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;

import org.greenrobot.eventbus.ThreadMode;

import app.presenter.CheckUserPresenter;

import language.LanguageManager;

import util.PreferenceStore;
import util.WindowUtils;
import util.PhoneUtils;

import app.config2.AppGlobals;

/**
 * phone number input
 */
public class PhoneInputActivity extends BaseMvpActivity<CheckUserPresenter, ActivityPhoneInputBinding> implements CheckUserView {

    /**
     * Read from the intent in initData; when true, checkDeviceLogin skips the shortcut device
     * query. SetPwdActivity sets this extra whenever it restarts this screen.
     */
    public boolean isFromSetPwd;

    @Override
    public void initData() {
        isFromSetPwd = getIntent().getBooleanExtra("key_is_from_set_pwd", false);
        String phoneNumber = PreferenceStore.getString(this, "login_phone_number");

        if (!TextUtils.isEmpty(phoneNumber)) {
            binding.etPhoneNumber.setText(PhoneUtils.getPlainNumber(phoneNumber));
            binding.etPhoneNumber.setSelection(phoneNumber.length());
        }

        binding.tvLanguage.setText(LanguageManager.getLanguageName(this));
        // Starts the device-or-upgrade check each time this screen's data is initialised.
        checkDeviceLogin();
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps thumbnail.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.getRootView().setVisibility(View.GONE);

        // Caps the input length: country code "AO" allows 9 characters, and every other code
        // allows 11.
        if ("AO".equals(AppGlobals.getCountryCode())) {
            binding.etPhoneNumber.setMaxLength(9);
        } else {
            binding.etPhoneNumber.setMaxLength(11);
        }

        binding.etPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateNextButtonState();
                // Any edit hides the error tip left by a failed Next tap.
                binding.tvPhoneNumberErrTip.setVisibility(View.GONE);
            }
        });

        // Starts disabled; the text watcher re-enables it once the field holds text.
        binding.tvNext.setEnabled(false);
        showAppVersion();

        if (LanguageManager.isLanguageSwitchEnabled()) {
            binding.rlLanguageOption.setVisibility(View.VISIBLE);
            binding.rlLanguageOption.setOnClickListener(new SimpleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    LanguageManager.switchLanguage();
                    // After the switch, the label shows the newly chosen language's name.
                    binding.tvLanguage.setText(LanguageManager.getLanguageName(context));
                }
            });
        } else {
            binding.rlLanguageOption.setVisibility(View.GONE);
        }

        binding.tvNext.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String phoneNumber = binding.etPhoneNumber.getText();
                // An empty number or one rejected by PhoneUtils shows the error tip and stops, so
                // only a valid number reaches the presenter.
                boolean validate = !TextUtils.isEmpty(phoneNumber) && PhoneUtils.isValidPhoneNumber(phoneNumber);

                if (!validate) {
                    binding.tvPhoneNumberErrTip.setVisibility(View.VISIBLE);
                    binding.tvPhoneNumberErrTip.setText(getString(R.string.phone_number_err_tips));
                    return;
                }

                // The presenter gets the plain form, while onCheckUserSuccess forwards the text as
                // typed.
                presenter.checkUser(context, PhoneUtils.getPlainNumber(binding.etPhoneNumber.getText()));
            }
        });
    }

    // Uses the saved device id for a shortcut login unless coming back from setting a password.
    public final void checkDeviceLogin() {
        String myDeviceId = PreferenceStore.getString(this, "my_device_id1");

        // With no saved device id, or after a password change, the upgrade check runs at once.
        // Otherwise it waits for the device query to return without a usable result.
        if (TextUtils.isEmpty(myDeviceId) || isFromSetPwd) {
            presenter.checkUpgrade(this);
            return;
        }

        presenter.queryCommonDevices(this, myDeviceId);
    }

    public final void showAppVersion() {
        String buildType = AppGlobals.getBuildType();

        // Every build type except "prod_release" shows the label, for example "APP version "
        // followed by the version name.
        if (!buildType.contentEquals("prod_release")) {
            binding.tvLoginAppVersion.setText(String.format("%s %s", "APP version", com.blankj.utilcode.util.AppUtils.getAppVersionName()));
        }
    }

    @Override
    public void onCheckUpgradeSuccess(UpgradeInfo upgradeBean) {
        // Stored before branching, so the upgrade info is kept even when no update screen opens.
        UserManager.getInstance().setUpgradeInfo(upgradeBean);
        // type 2 always opens the update screen, type 1 only while not yet shown for this version
        if (upgradeBean.getUpgradeType() == 2) {
            Intent intent = new Intent(PhoneInputActivity.this, UpdateActivity.class);
            intent.putExtra("key_upgrade_bean", upgradeBean);
            startActivity(intent);
        } else if (upgradeBean.getUpgradeType() == 1) {
            // The shown-flag key begins with the version name, so each version name has its own
            // flag. A dialog shown for an older version does not block a newer one.
            String key = upgradeBean.getVersionName() + "allow_update_dialog_is_showed";
            if (!PreferenceStore.getBoolean(context, key)) {
                Intent intent = new Intent(PhoneInputActivity.this, UpdateActivity.class);
                intent.putExtra("key_upgrade_bean", upgradeBean);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCheckUpgradeError(String eCode, String eMessage) {
        showToast(eMessage);
    }

    public final void updateNextButtonState() {
        binding.tvNext.setEnabled(!TextUtils.isEmpty(binding.etPhoneNumber.getText()));
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_phone_number};
    }

    /**
     * SetPwdActivity posts this after registration finishes, which removes this screen from the
     * back stack.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFinishLoginEvent(LoginFinishEvent event) {
        finish();
    }

    @Override
    public void onQueryCommonDeviceSuccess(List<PhoneInfo> phoneInfoList) {
        // A null or empty list means there is no shortcut, so the flow falls back to the upgrade
        // check.
        if (phoneInfoList == null || phoneInfoList.isEmpty()) {
            presenter.checkUpgrade(this);
            return;
        }

        Intent intent = new Intent(PhoneInputActivity.this, LoginShortcutActivity.class);
        // The cast is needed because putExtra takes a Serializable. It works only when the runtime
        // List class is serializable.
        intent.putExtra("key_common_device_list", (Serializable) phoneInfoList);
        startActivity(intent);
    }

    @Override
    public void onQueryCommonDeviceError(String eCode, String eMessage) {
        // The error is not shown to the user; the flow simply continues with the upgrade check.
        presenter.checkUpgrade(this);
    }

    @Override
    public void onCheckUserSuccess(AuthStatus authStatus) {
        Intent intent;

        // Both flags are required for the password screen. A registered user without a password
        // goes through SMS registration, which leads on to SetPwdActivity.
        if (authStatus.isIfRegistered() && authStatus.isIfSetLoginPwd()) {
            intent = new Intent(PhoneInputActivity.this, LoginPwdActivity.class);
            intent.putExtra("key_authenticationId", authStatus.getAuthenticationId());
        } else {
            intent = new Intent(context, RegisterSmsActivity.class);
        }

        // The number is passed as typed; RegisterSmsActivity strips it with getPlainNumber before
        // each request.
        intent.putExtra("key_verify_phone_number", binding.etPhoneNumber.getText());
        gotoOther(intent);
    }

    @Override
    public void onCheckUserError(String eCode, String eMessage) {
        showToast(eMessage);
    }
}
