/*
 * Settings screen offering logout, setting a login password, an update check and, when
 * LanguageManager enables it, a language choice. initData shows the version name and sets the
 * update dot from the stored UpgradeInfo, asking the presenter silently when none is stored. The
 * presenter's callbacks then navigate or update the view. Logout ends on PhoneInputActivity in a
 * fresh task whether it succeeds or fails. The password row goes straight to SMS verification,
 * except for country code "AO".
 */
package com.syleno.client.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.AppUtils;
import com.syleno.client.R;
import com.syleno.client.databinding.ActivitySettingBinding;
import com.syleno.client.ui.login.NinInputActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.client.ui.login.SetPwdSmsActivity;
import com.syleno.lib_common.activity.UpdateActivity;
import com.syleno.lib_common.widget.TopView;

import app.config2.AppGlobals;
import app.loan.model.AuthStatus;
import model.UpgradeInfo;
import settingpresenter.SettingPresenter;
import settingview.SettingView;
import app.ui.dialog.LogoutConfirmDialog;
import manager.UserManager;
import base.BaseMvpActivity;
import language.LanguageManager;
import listener.SimpleClickListener;
import util.WindowUtils;

public class SettingActivity extends BaseMvpActivity<SettingPresenter, ActivitySettingBinding> implements SettingView {


    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public void initData() {
        // The row and its divider are hidden together so that no stray line is left.
        if (!LanguageManager.isLanguageSwitchEnabled()) {
            binding.rlLanguageOption.setVisibility(View.GONE);
            binding.viewLine2.setVisibility(View.GONE);
        }
        // Only the part before the first underscore is shown, so "2.1.0_beta" shows "V2.1.0"; a
        // name with no underscore is shown whole.
        String[] strs = AppUtils.getAppVersionName().split("_");
        binding.tvVersionName.setText(String.format("V%s", strs[0]));

        UpgradeInfo upgradeInfo = UserManager.getInstance().getUpgradeInfo();
        if (upgradeInfo != null){
            // Types 1 and 2 both show the red dot; any other stored type hides it.
            if (2 == upgradeInfo.getUpgradeType()
                    || 1 == upgradeInfo.getUpgradeType()){
                binding.versionRedTip.setVisibility(View.VISIBLE);
            } else {
                binding.versionRedTip.setVisibility(View.GONE);
            }
        } else {
            // showTips false keeps this check silent: the callbacks update the dot but show no
            // toast and no update screen.
            presenter.checkUpgrade(this, false);
        }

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
        binding.topView.setTitle(getString(R.string.settings));
        binding.topView.setRightTextVisible(true);
        binding.topView.setRightText(getString(R.string.log_out));
        binding.topView.setRightTextColor(getColor(R.color.color_FE6902));

        binding.topView.setOnRightClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Logout is sent only after the user confirms in the dialog.
                LogoutConfirmDialog dialog = new LogoutConfirmDialog(getActivity());
                dialog.setListener(new LogoutConfirmDialog.LogoutListener() {
                    @Override
                    public void onConfirm() {
                        presenter.logout(context);
                    }
                });
                dialog.show();
            }
        });

        binding.rlSetLoginPassword.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // For country code "AO", the user status is checked first, and the result
                // decides between NIN input and SMS verification.
                if ("AO".equals(AppGlobals.getCountryCode())) {
                    presenter.checkUser(context, UserManager.getInstance().getPhoneNumber());
                } else {
                    // 设置登录密码
                    Intent newIntent = new Intent(getActivity(), SetPwdSmsActivity.class);
                    newIntent.putExtra("key_verify_phone_number", UserManager.getInstance().getPhoneNumber());
                    newIntent.putExtra("key_is_from_setting", true);
                    gotoOther(newIntent);
                }
            }
        });
        binding.rlCheckUpdate.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // showTips true makes the result visible: the update screen opens for types 1 and
                // 2, and a toast appears for type 0.
                presenter.checkUpgrade(context, true);
            }
        });
        binding.rlLanguageOption.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                gotoOther(LanguageOptionActivity.class);
            }
        });
    }

    @Override
    public void onLogoutSuccess() {
        Intent intent = new Intent(context, PhoneInputActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity already in the task, so Back cannot
        // return to logged-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        gotoOther(intent);
    }

    @Override
    public void onLogoutError(String code, String msg) {
        // Local login info is cleared even when the server logout fails, so the user ends up
        // logged out either way.
        UserManager.getInstance().clearLoginInfo();

        Intent intent = new Intent(getActivity(), PhoneInputActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        gotoOther(intent);
    }


    @Override
    public void onCheckUpgradeSuccess(UpgradeInfo upgradeInfo, boolean showTips) {
        // Stored so that later visits read it in initData instead of asking the server again.
        UserManager.getInstance().setUpgradeInfo(upgradeInfo);

        // Types 1 and 2 show the dot and type 0 hides it; any other type leaves the dot as it was
        // and shows nothing.
        if (1 == upgradeInfo.getUpgradeType()
                || 2 == upgradeInfo.getUpgradeType()) {

            binding.versionRedTip.setVisibility(View.VISIBLE);

            if (showTips) {
                Intent intent = new Intent(this, UpdateActivity.class);
                intent.putExtra("key_upgrade_bean", upgradeInfo);
                startActivity(intent);
            }

        } else if (0 == upgradeInfo.getUpgradeType()) {

            binding.versionRedTip.setVisibility(View.GONE);
            if (showTips) {
                showToast(getString(R.string.this_is_latest_version));
            }
        }
    }

    @Override
    public void onCheckUpgradeError(String code, String msg, boolean showTips) {
        // Errors from the silent check in initData are dropped; only a check the user starts
        // reports them.
        if (showTips){
            showToast(msg);
        }
    }

    @Override
    public void onCheckUserSuccess(AuthStatus status) {
        // A non-empty authentication id sends the user to NIN input with that id. A null status or
        // empty id falls back to SMS verification, the same path used outside "AO".
        if (status != null && !TextUtils.isEmpty(status.getAuthenticationId())) {
            Intent newIntent = new Intent(getActivity(), NinInputActivity.class);
            newIntent.putExtra("key_verify_phone_number", UserManager.getInstance().getPhoneNumber());
            newIntent.putExtra("key_authenticationId", status.getAuthenticationId());
            newIntent.putExtra("key_is_from_setting", true);
            gotoOther(newIntent);
        } else {
            Intent newIntent = new Intent(getActivity(), SetPwdSmsActivity.class);
            newIntent.putExtra("key_verify_phone_number", UserManager.getInstance().getPhoneNumber());
            newIntent.putExtra("key_is_from_setting", true);
            gotoOther(newIntent);
        }
    }

    @Override
    public void onCheckUserError(String code, String msg) {
        // No screen is opened on failure; the message is only shown.
        showToast(msg);
    }


}
