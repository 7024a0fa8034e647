/*
 * Shows the repayment success page, which has no data to load. Pressing back or the top bar's back
 * arrow posts CloseEvent(true) and then finishes, the same exit the pending pages use.
 */
package com.syleno.client.ui.repay;

import android.view.View;
import android.view.WindowManager;

import base.EmptyPresenter;
import base.BaseMvpActivity;
import listener.SimpleClickListener;
import util.WindowUtils;
import l4.CloseEvent;
import util.EventBusHelper;

import com.syleno.client.databinding.ActivityRepaySuccessBinding;
import com.syleno.lib_common.widget.TopView;

public class RepaySuccessActivity extends BaseMvpActivity<EmptyPresenter, ActivityRepaySuccessBinding> {

    @Override
    public boolean isMvp() {
        return false;
    }

    /**
     * Nothing to load; the page shows its layout as it is.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps the page out of screenshots and non-secure displays.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                exitPage();
            }
        });
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    public final void exitPage() {
        EventBusHelper.post(new CloseEvent(true));
        finish();
    }
}
