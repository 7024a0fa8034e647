/*
 * Runs SMS-code login for a phone number passed in the intent. Sending a code clears the field
 * and, on success, starts a 60-second timer kept per tag in countDownTimers. Countdown state
 * arrives as SmsCountdownEvent and drives the resend action on the code field. Login is enabled
 * only at exactly six characters. Success opens home, posts LoginFinishEvent and finishes, and a
 * received LoginFinishEvent also closes this screen.
 */
package com.syleno.client.ui.login;

import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityLoginSmsBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.lib_common.widget.UsualEditText;

import model.UserInfo;
import mvp.LoginSmsView;
import event.SmsCountdownEvent;
import loginevent.LoginFinishEvent;
import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import org.greenrobot.eventbus.Subscribe;
import app.presenter.LoginSmsPresenter;
import timer.SmsCountDownTimer;
import util.EventBusHelper;
import util.PhoneUtils;
import util.WindowUtils;

import base.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class LoginSmsActivity extends BaseMvpActivity<LoginSmsPresenter, ActivityLoginSmsBinding> implements LoginSmsView {

    public String phone;
    /**
     * At most one timer per tag, because startCountDown cancels any existing one first; this
     * screen only uses "sms".
     */
    public final Map<String, SmsCountDownTimer> countDownTimers = new HashMap<>();

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("key_verify_phone_number");
        // Send sms otp
        doSendSmsOtp();
    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.llBack.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.etVerifycode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Exactly six characters enable login; five or seven disable it.
                if (binding.etVerifycode.getText().length() == 6) {
                    binding.tvSmsLogin.setEnabled(true);
                } else {
                    binding.tvSmsLogin.setEnabled(false);
                }
            }
        });
        binding.etVerifycode.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // The action doubles as resend, and it is disabled while a countdown is running.
                doSendSmsOtp();
            }
        });
        binding.tvSmsLogin.setEnabled(false);
        binding.tvSmsLogin.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.loginWithCaptcha(context, PhoneUtils.getPlainNumber(phone), binding.etVerifycode.getText(), String.valueOf(9999.0), String.valueOf(9999.0));
            }
        });


        binding.tvPwdLogin.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    public final void doSendSmsOtp() {
        // Clearing the field fires the watcher, which disables login until six new characters are
        // entered.
        binding.etVerifycode.setText("");
        presenter.sendVerifyCode(this, PhoneUtils.getPlainNumber(phone), "USER");
    }


    /**
     * Restores the action as an enabled, orange "resend" label, after a countdown ends or a send
     * fails.
     */
    public final void resetVerifyCodeButton() {
        binding.etVerifycode.setActionVisibility(View.VISIBLE);
        binding.etVerifycode.setActionEnabled(true);
        binding.etVerifycode.setActionText(getString(R.string.resend));
        binding.etVerifycode.setActionTextColor(getResources().getColor(R.color.color_FE6902));
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        showToastAtTop(getString(R.string.the_verification_code_has_been_sent));
        String tag = "sms";
        // The countdown starts only once the server accepts the send; a failed send resets the
        // button instead.
        startDefaultCountDown(tag);
    }

    @Override
    public void onSendVerifyCodeError(String errorCode, String errorMsg) {
        resetVerifyCodeButton();
        showToast(errorMsg);
    }

    @Override
    public void onLoginSuccess(UserInfo data) {
        gotoOther(HomeActivity.class);
        EventBusHelper.post(new LoginFinishEvent());
        finish();
    }

    @Override
    public void onLoginError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFinishLoginEvent(LoginFinishEvent eventEntity) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SmsCountdownEvent event) {
        // Events are matched case-insensitively on type "sms". A finished event restores resend;
        // otherwise the action is disabled and shows the remaining seconds in grey, e.g. 42
        // becomes "42s".
        if (event == null) {
            return;
        }

        if (event.isFinished()) {
            if ("sms".equalsIgnoreCase(event.getType())) {
                resetVerifyCodeButton();
            }

        } else {

            if ("sms".equalsIgnoreCase(event.getType())) {
                binding.etVerifycode.setActionVisibility(View.VISIBLE);
                binding.etVerifycode.setActionEnabled(false);
                binding.etVerifycode.setActionText(event.getRemainingSeconds() + "s");
                binding.etVerifycode.setActionTextColor(getResources().getColor(R.color.color_8FA0B5));
            }

        }
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{
                R.id.et_verifycode
        };
    }

    @Override
    public void onDestroy() {
        // Cancels every timer and empties the map before the activity is torn down.
        if (!countDownTimers.isEmpty()) {
            for (Map.Entry<String, SmsCountDownTimer> entry : countDownTimers.entrySet()) {
                entry.getValue().cancel();
            }
            countDownTimers.clear();
        }
        String tag = "sms";
        cancelCountDown(tag);
        super.onDestroy();
    }

    /**
     * 60 * 1000L is 60000 ms with a 1000 ms step, so up to 60 one-second ticks.
     */
    public final void startDefaultCountDown(String tag) {
        //60s
        startCountDown(tag, 60 * 1000L);
    }

    public final void startCountDown(String tag, long totalTime) {
        // Cancelling first replaces any running timer for the same tag; this also posts a finished
        // event for the old one.
        cancelCountDown(tag);
        SmsCountDownTimer timer = new SmsCountDownTimer(totalTime, 1000L, tag);
        countDownTimers.put(tag, timer);
        timer.start();
    }

    public final void cancelCountDown(String tag) {
        // Acts only for a known tag. It stops the timer, posts a finished event with 0 seconds and
        // removes the entry. A null mapped value is removed without posting.
        if (countDownTimers.containsKey(tag)) {
            SmsCountDownTimer timer = countDownTimers.get(tag);
            if (timer != null) {
                timer.stop();
                EventBusHelper.post(new SmsCountdownEvent(tag, true, 0L));
            }
            countDownTimers.remove(tag);
        }
    }
}
