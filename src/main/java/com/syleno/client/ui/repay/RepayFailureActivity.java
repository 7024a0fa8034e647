/*
 * Shows the failure page for a repayment. initData takes the PaymentResult passed under
 * key_repay_status_bean. When the result carries an error message, the tip becomes the warm-tips
 * string, a space, and that message; otherwise it keeps the layout's own tip text. In both cases
 * the warm-tips prefix is highlighted in a fixed color. Back only finishes this page and posts no
 * CloseEvent.
 */
package com.syleno.client.ui.repay;

import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import base.EmptyPresenter;
import base.BaseMvpActivity;
import app.loan.model.PaymentResult;
import listener.SimpleClickListener;
import util.PhoneUtils;
import util.WindowUtils;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityRepayFailureBinding;
import com.syleno.lib_common.widget.TopView;

public class RepayFailureActivity extends BaseMvpActivity<EmptyPresenter, ActivityRepayFailureBinding> {

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        PaymentResult paymentResult = (PaymentResult) getIntent().getSerializableExtra("key_repay_status_bean");

        String errorMsg = "";
        // A missing extra and an empty error message both leave errorMsg empty, which selects the
        // layout text below.
        if (paymentResult != null && !TextUtils.isEmpty(paymentResult.getErrorMsg())) {
            errorMsg = paymentResult.getErrorMsg();
        }

        String warmTips;
        if (!TextUtils.isEmpty(errorMsg)) {
            warmTips = getString(R.string.warm_tips_) + " " + errorMsg;
        } else {
            warmTips = binding.tvWarmTip.getText().toString();
        }

        // An empty layout tip is left untouched rather than run through the highlighter.
        if (!TextUtils.isEmpty(warmTips)) {
            binding.tvWarmTip.setText(
                    PhoneUtils.highlight(warmTips, new String[]{getString(R.string.warm_tips_)}, new int[]{R.color.color_4E4E4E})
            );
        }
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
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }
}
