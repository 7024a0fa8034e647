/*
 * Shows an LPay repayment still in progress and lets the user poll its status through
 * RepayPresenter. initData reads the order id from the intent and builds a ten-second timer with
 * one-second steps. Each refresh press both sends a status query and starts the timer, which
 * disables the button and shows the remaining seconds until it ends. onRepaymentStatusSuccess
 * opens the success page on S or the failure page on F and then finishes. A null result or any
 * other status leaves the page as it is. Leaving by back or the top bar posts CloseEvent(true)
 * before finishing.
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
import com.syleno.client.databinding.ActivityLpayPendingBinding;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.TopView;

/**
 * LPay支付中界面
 */
public class LPayPendingActivity extends BaseMvpActivity<RepayPresenter, ActivityLpayPendingBinding> implements RepayStatusView {
    /**
     * Starts as an empty string but is replaced in initData by the intent extra, which is null
     * when the extra is absent.
     */
    public String orderId = "";

    public LPayPendingTimer countDownTimer;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("key_order_id");
        countDownTimer = new LPayPendingTimer(1000 * 10, 1000);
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
                // The countdown starts on every press, whatever the query returns, so the button
                // stays disabled for about ten seconds even while the status is still pending.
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
            countDownTimer.cancel();
            // cancel does not run onFinish, so it is called here. It returns early when the
            // activity is finishing.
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
                Intent intent = new Intent(AppGlobals.getApplication(), LogUploadService.class);
                AppGlobals.getApplication().startService(intent);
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

    public class LPayPendingTimer extends CountDownTimer {
        public LPayPendingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (LPayPendingActivity.this.isFinishing()) {
                return;
            }
            if (binding.processingRefresh.isEnabled()) {
                binding.processingRefresh.setEnabled(false);
            }
            // Whole seconds left by integer division; for example, 4_300 ms shows 4s.
            binding.processingRefresh.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (LPayPendingActivity.this.isFinishing()) {
                return;
            }
            binding.processingRefresh.setEnabled(true);
            binding.processingRefresh.setText(getString(R.string.get_payment_result));
        }
    }

}
