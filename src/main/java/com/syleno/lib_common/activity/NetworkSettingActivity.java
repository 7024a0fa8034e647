/*
 * No-network screen that sets its title from a string resource, blocks screen capture and closes
 * when the top bar's back control is tapped; it loads no data and runs without a presenter.
 */
package com.syleno.lib_common.activity;

import android.view.View;
import android.view.WindowManager;

import base.BaseMvpActivity;
import base.EmptyPresenter;

import com.syleno.lib_common.databinding.ActivityNetworkSettingBinding;

import listener.SimpleClickListener;

import res.StringIds;

import util.WindowUtils;

/**
 * 无网络页面
 */
public class NetworkSettingActivity extends BaseMvpActivity<EmptyPresenter, ActivityNetworkSettingBinding> {

    @Override
    public void initView() {
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setTitle(getString(StringIds.networkSettingTitle));
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isMvp() {
        return false;
    }
}
