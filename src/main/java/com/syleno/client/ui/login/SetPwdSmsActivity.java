/*
 * Verifies a phone number with an SMS code before the user may set a password. initData reads the
 * phone number and the from-setting flag from the intent and asks the presenter to send a code at
 * once. When the send succeeds, a one-minute timer is stored in countDownTimers under the type
 * "sms", and SmsCountdownEvent posts drive the resend action inside the code field. The Next
 * button stays disabled until six characters are typed, then sends the code for checking. A passed
 * check forwards both extras to SetPwdActivity.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivitySetPwdSmsBinding;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.UsualEditText;

import event.SmsCountdownEvent;
import app.presenter.VerifyCodePresenter;
import timer.SmsCountDownTimer;
import mvp.VerifyCodeView;
import model.VerifyCodeResult;
import util.EventBusHelper;
import util.PhoneUtils;
import util.WindowUtils;
import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import base.BaseMvpActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPwdSmsActivity extends BaseMvpActivity<VerifyCodePresenter, ActivitySetPwdSmsBinding> implements VerifyCodeView  {


    /**
     * Read from the intent in initData and later forwarded unchanged to SetPwdActivity; it is
     * passed through PhoneUtils.getPlainNumber only when sent to the presenter.
     */
    public String phoneNumber;
    public boolean fromSetting;

    /**
     * Holds at most one timer per type key, because startTimer cancels any existing entry before
     * putting a new one.
     */
    public final Map<String, SmsCountDownTimer> countDownTimers = new HashMap<>();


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
    public void initData() {

        // These keys match the extras that SettingActivity and onCheckVerifyCodeSuccess put on
        // their intents.
        phoneNumber = getIntent().getStringExtra("key_verify_phone_number");
        fromSetting = getIntent().getBooleanExtra("key_is_from_setting", false);
        // The code is requested as soon as the data is read, so the user gets the countdown
        // without pressing resend.
        doSendSmsOtp();

    }


    @Override
    public void initView() {

        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);

        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        binding.etVerifycode.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Next is enabled only at exactly six characters; five or seven both leave it
                // disabled.
                if (binding.etVerifycode.getText().length() == 6){
                    binding.tvNext.setEnabled(true);
                } else {
                    binding.tvNext.setEnabled(false);
                }
            }
        });

        binding.etVerifycode.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // The field's action acts as the resend button; it is clickable only while
                // showResendButton has enabled it.
                doSendSmsOtp();
            }
        });

        // Starts disabled because the field is empty until the user types.
        binding.tvNext.setEnabled(false);
        binding.tvNext.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                presenter.checkVerifyCode(
                        context,
                        PhoneUtils.getPlainNumber(phoneNumber),
                        binding.etVerifycode.getText(),
                        "USER"
                );
            }
        });

    }



    public void doSendSmsOtp() {
        // Clearing the field also fires the text watcher, which disables Next until a fresh
        // six-character code is entered.
        binding.etVerifycode.setText("");
        presenter.sendVerifyCode(this, PhoneUtils.getPlainNumber(phoneNumber), "USER");
    }

    public final void startCountDown(String type) {
        // 60000 ms with the 1000 ms interval set in startTimer gives a one-minute countdown in
        // one-second steps.
        startTimer(type, 60000L);
    }

    public final void showResendButton() {
        binding.etVerifycode.setActionVisibility(View.VISIBLE);
        binding.etVerifycode.setActionEnabled(true);
        binding.etVerifycode.setActionText(getString(R.string.resend));
        binding.etVerifycode.setActionTextColor(getResources().getColor(R.color.color_FE6902));
    }

    public final void startTimer(String type, long timeMs) {
        // Cancelling first stops an older timer of the same type, so repeated sends never leave
        // two timers counting.
        cancelTimer(type);
        SmsCountDownTimer countDownTimer = new SmsCountDownTimer(timeMs, 1000L, type);
        countDownTimers.put(type, countDownTimer);
        countDownTimer.start();
    }

    public final void cancelTimer(String type) {
        if (countDownTimers.containsKey(type)) {
            SmsCountDownTimer countDownTimer = countDownTimers.get(type);
            if (countDownTimer != null) {
                countDownTimer.stop();
                // A finished event with zero seconds lets the subscriber restore the resend
                // button, just as for a timer that ran out.
                EventBusHelper.post(new SmsCountdownEvent(type, true, 0L));
            }
            countDownTimers.remove(type);
        }
    }


    @Override
    public void onSendVerifyCodeError(String code, String msg) {
        // The resend action is re-enabled so the user can retry after a failed send.
        showResendButton();
        showToast(msg);
    }

    @Override
    public void onSendVerifyCodeSuccess() {
        showToastAtTop(getString(R.string.the_verification_code_has_been_sent));
        startCountDown("sms");
    }

    @Override
    public void onCheckVerifyCodeError(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void onCheckVerifyCodeSuccess(VerifyCodeResult result) {
        // A null result shows a fixed toast; a non-null result that did not pass shows its own
        // message and keeps the user here.
        if (result == null) {
            showToast("return check verify code bean is null");
        } else {
            if (result.isSuccess()) {
                // On a passed check the phone number and flag go on to SetPwdActivity, and this
                // screen finishes so Back does not return to code entry.
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("key_verify_phone_number", phoneNumber);
                intent.putExtra("key_is_from_setting", fromSetting);
                gotoOther(intent);
                finish();
            } else {
                showToast(result.getMessage());
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(SmsCountdownEvent event) {
        // Only events whose type equals "sms", ignoring case, change the field. A finished event
        // restores the resend button. Any other event shows the remaining time, disabled and grey;
        // for example, 42 seconds left shows "42s".
        if (event != null) {
            if (event.isFinished()) {
                if ("sms".equalsIgnoreCase(event.getType())) {
                    showResendButton();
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

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each stored timer is cancelled and the map emptied so that no timer keeps running after
        // the screen is destroyed.
        if (countDownTimers.size() > 0) {
            for (Map.Entry<String, SmsCountDownTimer> stringSmsCountDownTimerEntry : countDownTimers.entrySet()) {
                SmsCountDownTimer value = stringSmsCountDownTimerEntry.getValue();
                value.cancel();
            }
            countDownTimers.clear();
        }
        cancelTimer("sms");
        cancelTimer("voice");
    }


}
