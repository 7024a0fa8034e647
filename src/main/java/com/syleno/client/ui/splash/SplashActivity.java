/*
 * Launch screen that locks portrait orientation, makes the system bars transparent with dark
 * icons, and asks at once for location, phone-state, contacts and storage permissions. When they
 * are granted it waits 500 ms, queues a device-ID worker, then opens the home screen if a user is
 * stored, otherwise the phone input screen, and closes itself either way. A denial is remembered
 * in preferences. The first denial only shows a toast and exits. Later denials show a dialog that
 * leads to the app's system settings page. The shared handler carries the delayed step and is
 * emptied in onDestroy.
 */
package com.syleno.client.ui.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.Data;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.syleno.client.R;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.lib_common.worker.QueryDeviceIdWorker;

import app.ui.dialog.PermissionNoticeDialog;

import manager.UserManager;

import java.util.List;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;

import util.PreferenceStore;

import app.worker.WorkScheduler;

public class SplashActivity extends AppCompatActivity {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread constructing
     * the activity, which is the main thread; only the delayed step in requestPermissions uses it.
     */
    public final Handler handler = new Handler();

    //**********
    //权限被拒绝：首次提示后关闭应用，之后弹窗提醒去设置页面打开
    //**********
    public final void showPermissionDeniedDialog() {
        // With no stored flag, a first denial takes this branch, sets the flag and exits. Every
        // later denial goes straight to the dialog, because nothing here clears the flag again.
        if (!PreferenceStore.getBoolean(getApplication(), "permissions_denied_flag")) {
            PreferenceStore.putBoolean(getApplication(), "permissions_denied_flag", true);
            ToastUtils.showLong(getResources().getString(R.string.denial_of_authority));
            finish();
        } else {
            PermissionNoticeDialog dialog = new PermissionNoticeDialog(SplashActivity.this);
            dialog.setGravity(Gravity.BOTTOM);
            // Not cancelable, so back presses and outside taps cannot dismiss it; both buttons end
            // in finish(), so the splash screen never stays open after a denial.
            dialog.setCancelable(false);
            dialog.setListener(new PermissionNoticeDialog.PermissionListener() {
                @Override
                public void onConfirm() {
                    //去设置页面打开
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI built from this app's own package name points the details
                    // screen at this app, where permissions can be switched on by hand.
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);

                    // The dialog is dismissed before finish() so its window does not outlive the
                    // activity that owns it.
                    dialog.dismiss();

                    //手动关闭
                    finish();
                }
                @Override
                public void cancel() {
                    dialog.dismiss();
                    //手动关闭
                    finish();
                }
            });
            dialog.show();
        }
    }

    //**********
    //跳转到下一页
    //**********
    public final void navigateToNextPage() {
        // A non-null stored user is treated as logged in; nothing else about the user is checked.
        if (UserManager.getInstance().getUserInfo() != null) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, PhoneInputActivity.class));
        }
        // Finishing takes the splash off the back stack, so pressing back on the next screen does
        // not return here.
        finish();
    }

    //**********
    //权限申请
    //**********
    public final void requestPermissions() {
        String[] permissions = new String[]{
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_CONTACTS,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // From API 33 on, READ_EXTERNAL_STORAGE is dropped, leaving five permissions instead of
        // six; the rest keep their order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.READ_PHONE_STATE,
                    android.Manifest.permission.READ_CONTACTS,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }

        PermissionManager.with(this)
                .request(new PermissionRequest.Builder()
                        .permissions(permissions)
                        .activity(this), new PermissionCallback() {
                    // The 500 ms wait goes through the handler, so onDestroy can cancel it if the
                    // activity dies before the worker is queued and navigation runs.
                    @Override
                    public void onGranted() {
                        // 延时500毫秒再跳转
                        handler.postDelayed(new Runnable() {
                            // The worker gets an empty Data object, so it receives no input
                            // values, and is passed "deviceId" as its label.
                            @Override
                            public void run() {
                                // 1.查询设备ID
                                WorkScheduler.getInstance().enqueue(QueryDeviceIdWorker.class, new Data.Builder().build(), "deviceId");

                                // 2.页面跳转
                                navigateToNextPage();
                            }
                        }, 500);
                    }

                    @Override
                    public void onDenied(List<String> deniedPermissions) {
                        // The deniedPermissions list is not read; every denial goes through the
                        // same toast-or-dialog logic.
                        showPermissionDeniedDialog();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // 沉浸式状态栏设置
        BarUtils.transparentStatusBar(this);
        // Light mode is set on both bars so their icons are drawn dark over the content showing
        // through the transparent bars.
        BarUtils.transparentNavBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setNavBarLightMode(this, true);

        setContentView(R.layout.activity_splash);
        // Permissions are requested only after the layout is set, so the splash layout is already
        // in place behind the permission prompt.
        requestPermissions();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message, which cancels a navigation that
        // is still waiting so it cannot start a screen from a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
