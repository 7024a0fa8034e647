/*
 * Shows an express-card repayment that is still in progress and lets the user poll its status.
 * initData reads the order id and amount from the intent and builds a ten-second timer. The
 * refresh button asks RepayPresenter for the status, and the answer arrives in
 * onRepaymentStatusSuccess. A status of S or F moves to the success or failure page and closes
 * this one. Any other status starts the timer, which keeps the button disabled with a seconds
 * countdown until it may be pressed again. Leaving by back or the top bar posts CloseEvent(true)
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
import util.AmountFormatter;
import util.AppLog;
import util.EventBusHelper;
import util.WindowUtils;
import app.config2.AppGlobals;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityExpressPendingBinding;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.TopView;

/**
 * 速通卡支付中界面
 */
public class ExpressPendingActivity extends BaseMvpActivity<RepayPresenter, ActivityExpressPendingBinding> implements RepayStatusView {
    /**
     * Created in initData with 10_000 ms in total and 1_000 ms steps, and started only when a
     * status query returns neither S nor F.
     */
    public ExpressPendingTimer countDownTimer;
    public String orderId;

    @Override
    public void initData() {
        countDownTimer = new ExpressPendingTimer(1000 * 10, 1000);
        orderId = getIntent().getStringExtra("key_order_id");
        String originAmount = getIntent().getStringExtra("key_repay_amount");
        // The amount extra goes through parse and then format, so the text shown is the
        // reformatted number rather than the raw extra.
        binding.tvTransactionAmount.setText(AmountFormatter.format(AmountFormatter.parse(originAmount)));
    }

    @Override
    public void initView() {
        initTopView();

        binding.processingRefresh.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The empty tag sends the reply through the status branches of
                // onRepaymentStatusSuccess, and the timer is not started here.
                presenter.queryRepaymentStatus(context, orderId, "");
            }
        });
    }

    /**
     * 顶部视图
     */
    public final void initTopView() {
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                exitPage();
            }
        });
        binding.topView.setRightVisible(false);
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    public final void exitPage() {
        EventBusHelper.post(new CloseEvent(true));
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != countDownTimer) {
            countDownTimer.cancel();
            // CountDownTimer.cancel does not call onFinish, so it is invoked directly. Its
            // isFinishing check makes it return early once the activity is finishing.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onRepaymentStatusSuccess(PaymentResult result, String tag) {
        if ("S".equals(result.getStatus())) {
            // On S the log is flagged for upload and LogUploadService is started through the
            // application context. This happens before the success page opens and DataFinishEvent
            // is posted.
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
        } else {
            countDownTimer.start();
        }
    }

    @Override
    public void onRepaymentStatusError(String code, String msg) {
        showToast(msg);
    }

    public class ExpressPendingTimer extends CountDownTimer {
        public ExpressPendingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ExpressPendingActivity.this.isFinishing()) {
                return;
            }
            if (binding.processingRefresh.isEnabled()) {
                binding.processingRefresh.setEnabled(false);
            }
            // Remaining whole seconds by integer division; for example, 7_600 ms shows as 7s.
            binding.processingRefresh.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (ExpressPendingActivity.this.isFinishing()) {
                return;
            }
            binding.processingRefresh.setEnabled(true);
            binding.processingRefresh.setText(getString(R.string.get_payment_result));
        }
    }

}
