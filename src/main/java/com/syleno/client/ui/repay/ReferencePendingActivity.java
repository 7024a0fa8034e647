/*
 * Shows a repayment through a virtual bank account, with the amount plus the reference id and
 * entity the user pays to, and polls the payment status. The copy button's visibility records
 * whether those account details are known. It is shown when the intent carries both values and
 * hidden otherwise. While it is hidden, refresh queries with queryReferenceTag, and a tagged reply
 * that has both values fills them in and reveals the button. Once it is shown, refresh queries
 * with an empty tag and the reply is judged by status. S opens the success page, F opens the
 * failure page, and P starts a ten-second countdown on the refresh button.
 */
package com.syleno.client.ui.repay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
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
import com.syleno.client.databinding.ActivityReferencePendingBinding;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.TopView;

/**
 * 还款虚拟账户支付中界面
 */
public class ReferencePendingActivity extends BaseMvpActivity<RepayPresenter, ActivityReferencePendingBinding> implements RepayStatusView {

    /**
     * Passed to the presenter by refresh. onRepaymentStatusSuccess compares the tag it receives
     * with this value to tell an account-details request from a status check.
     */
    public final String queryReferenceTag = "query_reference_id";

    public String orderId;

    public ReferencePendingTimer countDownTimer;

    @Override
    public void initData() {
        countDownTimer = new ReferencePendingTimer(1000 * 10, 1000);
        orderId = getIntent().getStringExtra("key_order_id");
        String originAmount = getIntent().getStringExtra("key_repay_amount");
        String referenceId = getIntent().getStringExtra("key_reference_id");
        String entityId = getIntent().getStringExtra("key_entity_id");
        binding.tvTransactionAmount.setText(AmountFormatter.format(AmountFormatter.parse(originAmount)));
        // Both values must be non-empty before either is shown. If one is missing, neither is set
        // and the copy button stays hidden, so the next refresh asks for the account details
        // first.
        if (!TextUtils.isEmpty(referenceId) && !TextUtils.isEmpty(entityId)) {
            binding.tvReferenceId.setText(referenceId);
            binding.tvEntity.setText(entityId);
            binding.tvReferenceIdCopy.setVisibility(View.VISIBLE);
        } else {
            binding.tvReferenceIdCopy.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        initTopView();

        binding.tvReferenceIdCopy.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The reference id is what the user pays with, so it is what gets copied.
                ClipData clip = ClipData.newPlainText("Label", binding.tvReferenceId.getText().toString());
                clipboard.setPrimaryClip(clip);
                showToast(getString(R.string.copy_successful));
            }
        });

        binding.processingRefresh.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                //是否获取了虚拟账户信息
                if (binding.tvReferenceIdCopy.getVisibility() == View.VISIBLE) {
                    presenter.queryRepaymentStatus(context, orderId, "");
                } else {
                    //还未获取虚拟账户信息
                    presenter.queryRepaymentStatus(context, orderId, queryReferenceTag);
                }
            }
        });
    }

    /**
     * 顶部视图
     */
    public final void initTopView() {
        // FLAG_SECURE also keeps the shown reference id out of screenshots.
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
            // cancel does not run onFinish, so it is called directly. Its isFinishing check turns
            // it into a no-op once the activity is finishing.
            countDownTimer.onFinish();
        }
    }

    @Override
    public void onRepaymentStatusSuccess(PaymentResult result, String tag) {
        if (queryReferenceTag.equals(tag)) {
            // A tagged reply missing either value changes nothing, and its status is not examined
            // in this branch, so S or F here does not navigate.
            if (!TextUtils.isEmpty(result.getBankReferenceId()) && !TextUtils.isEmpty(result.getEntityId())) {
                binding.tvReferenceId.setText(result.getBankReferenceId());
                binding.tvEntity.setText(result.getEntityId());
                binding.tvReferenceIdCopy.setVisibility(View.VISIBLE);
                // Once the details arrive, the tip and button switch to the status-check wording,
                // and the next refresh takes the empty-tag path.
                binding.tvProcessingTip.setText(getString(R.string.reference_pending_content));
                binding.processingRefresh.setText(getString(R.string.get_payment_result));
            }
        } else {
            if ("S".equals(result.getStatus())) {
                // On S the log is marked for upload and LogUploadService is started through the
                // application context before the success page opens.
                AppLog.setNeedUpload(true);
                Intent uploadIntent = new Intent(AppGlobals.getApplication(), LogUploadService.class);
                AppGlobals.getApplication().startService(uploadIntent);
                startActivity(new Intent(this, RepaySuccessActivity.class));
                EventBusHelper.post(new DataFinishEvent());
                finish();
            } else if ("F".equals(result.getStatus())) {
                Intent intent = new Intent(this, RepayFailureActivity.class);
                intent.putExtra("key_repay_status_bean", result);
                gotoOther(intent);
                finish();
            } else if ("P".equals(result.getStatus())) {
                // Only P starts the countdown. Any other status outside S and F leaves the button
                // enabled with no change.
                countDownTimer.start();
            }
        }
    }

    @Override
    public void onRepaymentStatusError(String code, String msg) {
        showToast(msg);
    }

    public class ReferencePendingTimer extends CountDownTimer {
        public ReferencePendingTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (ReferencePendingActivity.this.isFinishing()) {
                return;
            }
            if (binding.processingRefresh.isEnabled()) {
                binding.processingRefresh.setEnabled(false);
            }
            // Integer division of the remaining time; for example, 2_900 ms left shows 2s.
            binding.processingRefresh.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            if (ReferencePendingActivity.this.isFinishing()) {
                return;
            }
            binding.processingRefresh.setEnabled(true);
            binding.processingRefresh.setText(getString(R.string.get_payment_result));
        }
    }

}
