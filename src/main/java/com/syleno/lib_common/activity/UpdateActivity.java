/*
 * Update prompt screen that either takes an UpgradeInfo passed in through the Intent or has the
 * presenter fetch one, then shows an update dialog. The channel decides which dialog class is
 * shown. Cancelling either dialog closes the screen, and so does a failed check. A passed-in
 * dialog is shown after a 200 ms delay on the handler, which onDestroy clears so the dialog is not
 * shown on a destroyed activity.
 */
package com.syleno.lib_common.activity;

import android.os.Handler;

import androidx.viewbinding.ViewBinding;

import base.BaseMvpActivity;

import model.UpgradeInfo;

import com.syleno.lib_common.dialog.GoogleUpdateDialog;
import com.syleno.lib_common.dialog.UpdateDialog;

import app.config2.AppGlobals;

import contract.UpgradeView;

import manager.UserManager;

import presenter.UpgradePresenter;

/**
 * 检查版本升级页面
 */
public class UpdateActivity extends BaseMvpActivity<UpgradePresenter, ViewBinding> implements UpgradeView {

    public final Handler handler = new Handler();

    @Override
    public void initView() {
    }

    //*******
    //显示升级弹窗
    //*******
    public final void showUpdateDialog(UpgradeInfo upgradeInfo) {
        // The channel is lowercased before the substring test, so "Official_Install" or any other
        // casing selects UpdateDialog; every other channel gets GoogleUpdateDialog.
        if (AppGlobals.getChannel().toLowerCase().contains("official_install")) {
            UpdateDialog updateDialog = new UpdateDialog(getActivity(), upgradeInfo);
            updateDialog.setListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
            updateDialog.show();
        } else {
            GoogleUpdateDialog updateDialog = new GoogleUpdateDialog(getActivity(), upgradeInfo);
            updateDialog.setListener(new GoogleUpdateDialog.UpdateListener() {
                @Override
                public void onCancel() {
                    finish();
                }
            });
            updateDialog.show();
        }
    }

    @Override
    public void initData() {
        // 更新数据源从上层传入
        UpgradeInfo upgradeInfo = (UpgradeInfo) getIntent().getSerializableExtra("key_upgrade_bean");
        // Without the extra, the answer comes back later through onCheckUpgradeSuccess or
        // onCheckUpgradeError.
        if (upgradeInfo != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showUpdateDialog(upgradeInfo);
                }
            }, 200);
        } else {
            // 主动发起更新请求
            presenter.checkUpgrade(context);
        }
    }

    @Override
    public void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo) {
        // The fetched info is stored on the UserManager singleton before the dialog is shown.
        UserManager.getInstance().setUpgradeInfo(upgradeInfo);

        showUpdateDialog(upgradeInfo);
    }

    @Override
    public void onCheckUpgradeError(String code, String message) {
        // A failed check shows nothing and closes the screen; code and message are not used.
        finish();
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public boolean isBinding() {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
