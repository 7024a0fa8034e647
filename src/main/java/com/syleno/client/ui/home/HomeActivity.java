/*
 * Runs the signed-in home screen. Two bottom tabs switch between a repayment fragment and a "mine"
 * fragment through the shared FragmentSwitcher. The screen also asks the presenter for an upgrade
 * check and decides whether a queued device-trust dialog may appear. showAuthDialog queues the
 * trust dialog in the DialogManager singleton, and checkDeviceAuth then skips or allows that entry
 * by its tag and asks the queue to show the next dialog. Presenter callbacks record a successful
 * device binding per user id. They also open the update screen for a forced upgrade, or for an
 * optional one that has not been marked as shown.
 */
package com.syleno.client.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityHomeBinding;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.lib_common.activity.UpdateActivity;

import app.config2.AppGlobals;
import app.ui.dialog.TrustDeviceDialog;
import model.UpgradeInfo;
import model.UserInfo;
import manager.UserManager;
import homeview.UpgradeBindView;
import dialogqueue.DialogConfig;
import dialogqueue.DialogHandler;
import dialogqueue.DialogManager;
import dialogqueue.DialogStyle;
import fragments.FragmentSwitcher;
import homepresenter.HomePresenter;
import listener.SimpleClickListener;
import repay.main.RepayMainFragment;
import mine.MineFragment;
import util.PreferenceStore;
import util.WindowUtils;

import base.BaseMvpActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeActivity extends BaseMvpActivity<HomePresenter, ActivityHomeBinding> implements UpgradeBindView {

    /**
     * Tab fragments keyed by "fragment_main" and "fragment_mine". The field stays null until
     * setupTabs gets past its login check, so switchTab must not run before that.
     */
    public Map<String, Fragment> fragments;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Instance state is intentionally not saved
    }

    @Override
    public void initData() {
        presenter.checkUpgrade(this);
        checkDeviceAuth();
    }

    @Override
    public void initView() {
        // FLAG_SECURE makes Android block screenshots and screen recording of this window's
        // content.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        setupTabs();
        showAuthDialog();
    }

    /* ========================= Initialization ========================= */

    public final Map<String, Fragment> createFragments() {
        // Builds new fragment instances on every call; setupTabs calls it once, after the user
        // check.
        Map<String, Fragment> map = new HashMap<>();
        map.put("fragment_main", new RepayMainFragment());
        map.put("fragment_mine", new MineFragment());
        return map;
    }

    public final void switchTab(String tag) {
        // Shows the fragment for the tag and marks only the matching tab. For example,
        // "fragment_mine" gives (false, true); an unknown tag passes a null fragment to the
        // switcher and deselects both tabs.
        FragmentSwitcher.getInstance().showFragment(getSupportFragmentManager(), fragments.get(tag));
        updateTabSelection("fragment_main".equals(tag),
                "fragment_mine".equals(tag));
    }

    public final void updateTabSelection(boolean mainSelected, boolean mineSelected) {
        binding.llHomeBottom.llTabPhoneLoan.setSelected(mainSelected);
        binding.llHomeBottom.llTabMine.setSelected(mineSelected);
    }

    public final void setupTabs() {
        // With no stored user, the screen shows a toast, restarts at phone input in a cleared task
        // and returns early. In that case fragments stays null and no tab listeners are attached.
        if (UserManager.getInstance().getUserInfo() == null) {
            showToast(getString(R.string.login_expired));
            Intent in = new Intent(getActivity(), PhoneInputActivity.class);
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(in);
            return;
        }

        fragments = createFragments();

        // The list passed to the switcher follows HashMap iteration order, not insertion order.
        FragmentSwitcher.getInstance().setup(
                R.id.fl_container,
                0,
                getSupportFragmentManager(),
                new ArrayList<>(fragments.values())
        );
        switchTab("fragment_main");

        binding.llHomeBottom.llTabPhoneLoan.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchTab("fragment_main");

            }
        });

        binding.llHomeBottom.llTabMine.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                switchTab("fragment_mine");

            }
        });
    }

    /**
     * Each call builds a new TrustDeviceDialog. Callers read getTag from separate instances, so
     * skip and allow can only match the queued entry if every instance reports the same tag. On
     * confirm, the device is bound only when a stored device id is non-empty; otherwise nothing is
     * sent and no presenter callback follows.
     */
    public final DialogHandler createDeviceAuthHandler() {
        TrustDeviceDialog dialog = new TrustDeviceDialog(getActivity());
        dialog.setListener(new TrustDeviceDialog.TrustDeviceListener() {
            @Override
            public void onConfirm() {
                String deviceId = PreferenceStore.getString(context, "my_device_id1");
                if (!TextUtils.isEmpty(deviceId)) {
                    presenter.bindCommonDevice(context, deviceId, UserManager.getInstance().getPhoneNumber());
                }
            }
        });
        return dialog;
    }

    public final void showAuthDialog() {
        // The queued dialog cannot be dismissed and has priority 1. Its handler and its tag come
        // from two separate createDeviceAuthHandler calls.
        DialogConfig config = new DialogConfig.DialogConfigBuilder()
                .setPriority(1)
                .setStyle(DialogStyle.DIALOG)
                .setHandler(createDeviceAuthHandler())
                .setCancelable(false)
                .setTag(createDeviceAuthHandler().getTag())
                .build();
        DialogManager.getInstance().addDialog(config);
    }

    /**
     * Skips the trust dialog when the user opted out, already bound this device, has no stored
     * profile, or is already on a common device; it is allowed only when none of these holds.
     * Every branch calls showNext, so the queue always advances. Both flags are keyed by name plus
     * user id, e.g. id 42 reads "is_bind_common_device_success42".
     */
    public final void checkDeviceAuth() {
        UserInfo user = UserManager.getInstance().getUserInfo();

        boolean doNotAsk = PreferenceStore.getBoolean(AppGlobals.getContext(), "do_not_ask_auth_common_device" + UserManager.getInstance().getUserId());
        boolean bindSuccess = PreferenceStore.getBoolean(AppGlobals.getContext(), "is_bind_common_device_success" + UserManager.getInstance().getUserId());
        if (doNotAsk) {
            DialogManager.getInstance().skipDialog(createDeviceAuthHandler().getTag());
            DialogManager.getInstance().showNext(this, getSupportFragmentManager());
        } else if (bindSuccess) {
            DialogManager.getInstance().skipDialog(createDeviceAuthHandler().getTag());
            DialogManager.getInstance().showNext(this, getSupportFragmentManager());
        } else {
            if (user == null || user.isCommonDevice()) {
                DialogManager.getInstance().skipDialog(createDeviceAuthHandler().getTag());
                DialogManager.getInstance().showNext(this, getSupportFragmentManager());
            } else {
                DialogManager.getInstance().allowDialog(createDeviceAuthHandler().getTag());
                DialogManager.getInstance().showNext(this, getSupportFragmentManager());
            }
        }


    }

    /* ========================= Interface Callbacks ========================= */

    @Override
    public void onBindCommonDeviceSuccess() {
        // Sets the per-user flag that makes checkDeviceAuth skip the trust dialog on later visits.
        PreferenceStore.putBoolean(AppGlobals.getContext(), "is_bind_common_device_success" + UserManager.getInstance().getUserId(), true);
    }

    @Override
    public void onBindCommonDeviceError(String errorCode, String errorMsg) {

    }

    /**
     * The upgrade info is stored before branching. Type 2 always opens UpdateActivity. Type 1
     * opens it only while the key versionName + "allow_update_dialog_is_showed" is unset, e.g.
     * "2.1.0allow_update_dialog_is_showed" for version "2.1.0". This activity only reads that key,
     * and any other type does nothing.
     */
    @Override
    public void onCheckUpgradeSuccess(UpgradeInfo data) {
        UserManager.getInstance().setUpgradeInfo(data);
        // 1 :optional upgrade   2 : enforce upgrade
        if (data.getUpgradeType() == 2) {
            Intent in = new Intent(HomeActivity.this, UpdateActivity.class);
            in.putExtra("key_upgrade_bean", data);
            startActivity(in);
        } else if (data.getUpgradeType() == 1) {
            String updateKey = data.getVersionName() + "allow_update_dialog_is_showed";
            boolean isDialogShowed = PreferenceStore.getBoolean(context, updateKey);
            if (!isDialogShowed) {
                Intent in = new Intent(HomeActivity.this, UpdateActivity.class);
                in.putExtra("key_upgrade_bean", data);
                startActivity(in);
            }

        }
    }

    @Override
    public void onCheckUpgradeError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /* ========================= Lifecycle ========================= */

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the DialogManager singleton's queue once this screen is destroyed.
        DialogManager.getInstance().release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back finishes the screen directly rather than using the default back handling; every
        // other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }


}
