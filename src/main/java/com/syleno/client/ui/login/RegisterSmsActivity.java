/*
 * Handles the SMS-code step of registration. It requests a code as soon as its data is set up and
 * runs a 60-second resend countdown once sending succeeds. It then logs in with the phone number
 * and the typed six-character code. Timers are held in a map by key. SmsCountdownEvent updates of
 * type "sms" switch the code field's action between a disabled seconds label and an active resend
 * button. A successful login opens SetPwdActivity with the register flag and closes this screen.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityRegisterSmsBinding;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.UsualEditText;

import base.BaseMvpActivity;

import model.UserInfo;

import mvp.VerifyView;

import event.SmsCountdownEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;

import org.greenrobot.eventbus.ThreadMode;

import app.presenter.CaptchaLoginWithVerifyPresenter;

import timer.SmsCountDownTimer;

import util.EventBusHelper;
import util.WindowUtils;
import util.PhoneUtils;

/**
 * register to Input verification code
 */
public class RegisterSmsActivity extends BaseMvpActivity<CaptchaLoginWithVerifyPresenter, ActivityRegisterSmsBinding> implements VerifyView {

    /**
     * Holds the number as typed on the previous screen; it is stripped with getPlainNumber before
     * every request.
     */
    public String phoneNumber;

    /**
     * Timers keyed by countdown type. startCountdown cancels any existing timer for a key first,
     * so each key has at most one timer.
     */
    public final Map<String, SmsCountDownTimer> countdownTimers = new HashMap<>();

    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("key_verify_phone_number");
        // The first code is requested without any tap from the user.
        doSendSmsOtp();
    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);

        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.topView.setTitle(getString(R.string.register));

        binding.etVerifycode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int verifyCodeLen = binding.etVerifycode.getText().length();
                // Register is enabled only at exactly 6 characters. For example, 5 or 7 characters
                // leave it disabled.
                if (verifyCodeLen == 6) {
                    binding.tvSmsRegister.setEnabled(true);
                } else {
                    binding.tvSmsRegister.setEnabled(false);
                }
            }
        });

        binding.etVerifycode.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // The action is enabled only when the resend state is active, that is, after a
                // countdown finishes or a send fails.
                doSendSmsOtp();
            }
        });

        binding.tvSmsRegister.setEnabled(false);
        binding.tvSmsRegister.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // String.valueOf(9999.0) produces "9999.0", and that string is passed for both
                // trailing arguments.
                presenter.loginWithCaptcha(context,
                        PhoneUtils.getPlainNumber(phoneNumber),
                        binding.etVerifycode.getText(),
                        String.valueOf(9999.0),
                        String.valueOf(9999.0)
                );

            }
        });
    }

    public final void doSendSmsOtp() {
        // Clears any earlier code before a new request. Through the watcher, this also disables
        // the register button.
        binding.etVerifycode.setText("");
        presenter.sendVerifyCode(this, PhoneUtils.getPlainNumber(phoneNumber), "USER");
    }

    public final void resetResendButton() {
        binding.etVerifycode.setActionVisibility(View.VISIBLE);
        binding.etVerifycode.setActionEnabled(true);
        binding.etVerifycode.setActionText(getString(R.string.resend));
        binding.etVerifycode.setActionTextColor(getResources().getColor(R.color.color_FE6902));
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
        return new int[]{R.id.et_verifycode};
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        showToastAtTop(getString(R.string.the_verification_code_has_been_sent));
        // The countdown starts only on success; on error, resetResendButton re-enables the action
        // at once.
        startSmsCountdown("sms");
    }

    @Override
    public void onSendVerifyCodeError(String eCode, String eMessage) {
        resetResendButton();
        showToast(eMessage);
    }

    @Override
    public void onLoginSuccess(UserInfo userInfo) {
        Intent intent = new Intent(RegisterSmsActivity.this, SetPwdActivity.class);
        intent.putExtra("key_verify_phone_number", phoneNumber);
        intent.putExtra("key_is_from_register", true);
        gotoOther(intent);
        this.finish();
    }

    @Override
    public void onLoginError(String eCode, String eMessage) {
        showToast(eMessage);
    }

    public final void startSmsCountdown(String key) {
        // 60 × 1000 = 60,000 ms, ticked every 1,000 ms in startCountdown.
        long smsCountTime = 60 * 1000L;
        startCountdown(key, smsCountTime);
    }

    public final void startCountdown(final String key, long countdownTime) {
        // Cancelling first means a resend replaces the old timer instead of leaving two running
        // under the same key.
        cancelCountdown(key);
        SmsCountDownTimer smsCountDownTimer = new SmsCountDownTimer(countdownTime, 1000L, key);
        countdownTimers.put(key, smsCountDownTimer);
        smsCountDownTimer.start();
    }

    public final void cancelCountdown(String key) {
        if (countdownTimers.containsKey(key)) {
            SmsCountDownTimer countDownTimer = countdownTimers.get(key);
            if (countDownTimer != null) {
                countDownTimer.stop();
                // Posts a finished event with 0 remaining, so the subscriber resets the resend
                // button as if time had run out.
                EventBusHelper.post(new SmsCountdownEvent(key, true, 0L));
            }

            // The key is removed even when its stored timer was null.
            countdownTimers.remove(key);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SmsCountdownEvent event) {
        if (event == null) {
            return;
        }

        // Events of any type other than "sms" (case-insensitive) are ignored in both branches.
        if (event.isFinished()) {
            if ("sms".equalsIgnoreCase(event.getType())) {
                resetResendButton();
            }
        } else {
            if ("sms".equalsIgnoreCase(event.getType())) {
                binding.etVerifycode.setActionVisibility(View.VISIBLE);
                binding.etVerifycode.setActionEnabled(false);
                // For example, 42 remaining seconds shows "42s" in a grey, disabled action.
                binding.etVerifycode.setActionText(event.getRemainingSeconds() + "s");
                binding.etVerifycode.setActionTextColor(getResources().getColor(R.color.color_8FA0B5));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Each timer is cancelled and the map is cleared. Because of that, the
        // cancelCountdown("sms") call that follows finds no key and posts no event.
        if (!countdownTimers.isEmpty()) {
            for (Map.Entry<String, SmsCountDownTimer> timerEntry : countdownTimers.entrySet()) {
                SmsCountDownTimer timer = timerEntry.getValue();
                timer.cancel();
            }
            countdownTimers.clear();
        }
        cancelCountdown("sms");
        super.onDestroy();
    }
}
