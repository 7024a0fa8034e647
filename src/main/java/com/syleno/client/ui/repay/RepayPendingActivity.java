/*
 * Shows a repayment still in progress and lets the user poll its status through RepayPresenter.
 * initData reads the order id from the intent and prepares a ten-second countdown with one-second
 * steps. Pressing refresh sends a status query and starts the countdown at once, disabling the
 * button until the time runs out. A reply with status S leads to the success page, F leads to the
 * failure page with the result attached, and either one finishes this page. A null result or any
 * other status changes nothing. Back and the top-bar arrow both post CloseEvent(true) and finish.
 */
package com.syleno.client.ui.repay;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;

import base.BaseMvpActivity;
import app.loan.model.PaymentResult;
import j4.RepayStatusView;
import l4.CloseEvent;
import event.DataFinishEvent;
import listener.SimpleClickListener;
import s4.RepayPresenter;
import util.AppLog;
import util.EventBusHelper;
import util.WindowUtils;
import app.config2.AppGlobals;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityRepayPendingBinding;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.TopView;

/**
 * 还款支付中界面
 */
public class RepayPendingActivity extends BaseMvpActivity<RepayPresenter, ActivityRepayPendingBinding> implements RepayStatusView {

    /**
     * Overwritten in initData by the intent extra, which is null when the extra is missing.
     */
    public String orderId = "";

    public RepayPendingTimer countDownTimer;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("key_order_id");
        countDownTimer = new RepayPendingTimer(1000 * 10, 1000);
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps this screen out of screenshots and non-secure displays.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                exitPage();
            }
        });

        binding.processingRefresh.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                presenter.queryRepaymentStatus(context, orderId, "");
                // The timer starts with every press, regardless of the reply, so repeated queries
                // are spaced about ten seconds apart.
                countDownTimer.start();
            }
        });
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            // onFinish is not triggered by cancel, so it is called by hand. It returns without
            // touching the button once the activity is finishing.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    public final void exitPage() {
        EventBusHelper.post(new CloseEvent(true));
        finish();
    }

    @Override
    public void onRepaymentStatusSuccess(PaymentResult result, String tag) {
        if (null != result) {
            if ("S".equals(result.getStatus())) {
                // 打开成功页上报
                AppLog.setNeedUpload(true);
                Intent uploadIntent = new Intent(AppGlobals.getApplication(), LogUploadService.class);
                AppGlobals.getApplication().startService(uploadIntent);
                startActivity(new Intent(this, RepaySuccessActivity.class));
                EventBusHelper.post(new DataFinishEvent());
                finish();
            } else if ("F".equals(result.getStatus())) {
                Intent intent = new Intent(this, RepayFailureActivity.class);
                intent.putExtra("key_repay_status_bean", result);
                startActivity(intent);
                finish();
            }
        }
    }

    @Override
    public void onRepaymentStatusError(String code, String msg) {
        showToast(msg);
    }

    public class RepayPendingTimer extends CountDownTimer {
        public RepayPendingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (RepayPendingActivity.this.isFinishing()) {
                return;
            }
            if (binding.processingRefresh.isEnabled()) {
                binding.processingRefresh.setEnabled(false);
            }
            // Seconds remaining by integer division; for example, 9_800 ms shows 9s.
            binding.processingRefresh.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (RepayPendingActivity.this.isFinishing()) {
                return;
            }
            binding.processingRefresh.setEnabled(true);
            binding.processingRefresh.setText(getString(R.string.get_payment_result));
        }
    }

}
