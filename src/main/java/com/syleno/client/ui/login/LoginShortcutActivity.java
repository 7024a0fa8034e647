/*
 * Offers one-tap login from a list of common devices passed in the intent. Tapping an entry asks
 * the presenter to log in with that entry's phone number, and "other account" just closes the
 * screen. On success it opens home and posts LoginFinishEvent like the other login screens. It
 * also runs the same upgrade check and update-screen routing as the home screen.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.databinding.ActivityLoginShortcutBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.lib_common.activity.UpdateActivity;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import app.loan.model.PhoneInfo;
import model.UpgradeInfo;
import model.UserInfo;
import manager.UserManager;
import mvp.LoginShortcutView;
import loginevent.LoginFinishEvent;
import listener.ItemClickListener;
import listener.SimpleClickListener;
import app.presenter.LoginShortcutPresenter;
import util.EventBusHelper;
import util.PhoneUtils;
import util.PreferenceStore;
import util.WindowUtils;
import base.BaseViewHolder;
import app.adapter.DeviceListAdapter;

import base.BaseMvpActivity;

import java.util.List;

public class LoginShortcutActivity extends BaseMvpActivity<LoginShortcutPresenter, ActivityLoginShortcutBinding> implements LoginShortcutView {


    /**
     * Created in initDeviceList, which initView calls; initData dereferences it, so it depends on
     * initView running first.
     */
    public DeviceListAdapter adapter;

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        presenter.checkUpgrade(this);
        // An unchecked cast of the serializable extra. A null or empty list leaves the adapter
        // with the null data it was built with.
        List<PhoneInfo> deviceItems = (List<PhoneInfo>) getIntent().getSerializableExtra("key_common_device_list");
        if (deviceItems != null && !deviceItems.isEmpty()) {
            adapter.setNewData(deviceItems);
        }
    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.getRootView().setVisibility(View.GONE);
        initDeviceList();

        binding.tvOtherAccount.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
    }

    public final void initDeviceList() {
        // The adapter starts with no items; initData fills it from the intent.
        adapter = new DeviceListAdapter(this, null, false);
        adapter.setOnClickListener(new ItemClickListener<PhoneInfo>() {
            @Override
            public void onItemClick(BaseViewHolder holder, PhoneInfo phoneInfo, int position) {
                // 常用设备列表数据
                presenter.oneClickLogin(
                        context,
                        PhoneUtils.getPlainNumber(phoneInfo.getPhone()),
                        String.valueOf(9999.0),
                        String.valueOf(9999.0));
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, PhoneInfo phoneInfo, int position) {
            }
        });

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Same order as the other login screens: open home, post the finish event, then close.
     */
    @Override
    public void onLoginSuccess(UserInfo data) {
        gotoOther(HomeActivity.class);
        EventBusHelper.post(new LoginFinishEvent());
        finish();
    }

    @Override
    public void onLoginError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Stores the upgrade info. Type 2 always opens UpdateActivity, and type 1 opens it only while
     * versionName + "allow_update_dialog_is_showed" is unset.
     */
    @Override
    public void onCheckUpgradeSuccess(UpgradeInfo data) {
        UserManager.getInstance().setUpgradeInfo(data);
        // 1 :optional upgrade   2 : enforce upgrade
        if (data.getUpgradeType() == 2) {
            Intent in = new Intent(LoginShortcutActivity.this, UpdateActivity.class);
            in.putExtra("key_upgrade_bean", data);
            startActivity(in);
        } else if (data.getUpgradeType() == 1) {
            String updateKey = data.getVersionName() + "allow_update_dialog_is_showed";
            boolean isDialogShowed = PreferenceStore.getBoolean(context, updateKey);
            if (!isDialogShowed) {
                Intent in = new Intent(LoginShortcutActivity.this, UpdateActivity.class);
                in.putExtra("key_upgrade_bean", data);
                startActivity(in);
            }

        }
    }

    @Override
    public void onCheckUpgradeError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }
}
