/*
 * Handles the password step of login for a phone number passed in the intent. The login button is
 * enabled only while the password field is non-empty, and an action icon toggles password
 * visibility. Other links route to password recovery or to SMS login with the same number. Login
 * goes through the presenter. On success the screen opens home, posts LoginFinishEvent so
 * subscribed login screens close, and finishes itself.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityLoginPwdBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.lib_common.widget.UsualEditText;

import app.config2.AppGlobals;
import model.UserInfo;
import mvp.LoginPwdView;
import org.greenrobot.eventbus.Subscribe;
import loginevent.LoginFinishEvent;
import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import app.presenter.LoginPwdPresenter;
import util.EventBusHelper;
import util.PhoneUtils;
import util.WindowUtils;

import base.BaseMvpActivity;

import org.greenrobot.eventbus.ThreadMode;

public class LoginPwdActivity extends BaseMvpActivity<LoginPwdPresenter, ActivityLoginPwdBinding> implements LoginPwdView {

    /**
     * phone and authenticationId come from intent extras; authenticationId may be null, and it
     * chooses the forgot-password route.
     */
    public String phone;
    public String authenticationId;
    public boolean passwordVisible = false;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        phone = getIntent().getStringExtra("key_verify_phone_number");
        authenticationId = getIntent().getStringExtra("key_authenticationId");

    }

    @Override
    public void initView() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.llBack.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The watcher below reacts only to text changes, so this line sets the state for the
        // initially empty field.
        binding.tvPwdLogin.setEnabled(false);


        /* Login button is enabled only when a password is entered */
        binding.etLoginPwd.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                if (TextUtils.isEmpty(binding.etLoginPwd.getText())) {
                    binding.tvPwdLogin.setEnabled(false);
                } else {
                    binding.tvPwdLogin.setEnabled(true);
                }
            }
        });

        binding.etLoginPwd.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                // Each tap flips the flag, swaps the transformation between hidden and plain text,
                // and swaps the icon. The cursor is then moved back to the end of any entered
                // text.
                passwordVisible = !passwordVisible;
                binding.etLoginPwd.setTransformationMethod(passwordVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                binding.etLoginPwd.setActionIcon(passwordVisible ? R.drawable.ic_pwd_visible : R.drawable.ic_pwd_invisible);
                if (!TextUtils.isEmpty(binding.etLoginPwd.getText())) {
                    binding.etLoginPwd.setSelection(binding.etLoginPwd.getText().length());
                }
            }
        });

        binding.tvForgetPwd.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only when the country code is "AO" and authenticationId is non-empty does the
                // flow go to NinInputActivity, carrying the id. Every other case goes to
                // SetPwdSmsActivity with the phone only.
                if ("AO".equals(AppGlobals.getCountryCode())) {
                    if (!TextUtils.isEmpty(authenticationId)) {
                        Intent in = new Intent(getActivity(), NinInputActivity.class);
                        in.putExtra("key_verify_phone_number", phone);
                        in.putExtra("key_authenticationId", authenticationId);
                        gotoOther(in);
                    } else {
                        // 忘记密码
                        Intent in = new Intent(getActivity(), SetPwdSmsActivity.class);
                        in.putExtra("key_verify_phone_number", phone);
                        gotoOther(in);
                    }
                } else {
                    // 忘记密码
                    Intent in = new Intent(getActivity(), SetPwdSmsActivity.class);
                    in.putExtra("key_verify_phone_number", phone);
                    gotoOther(in);
                }

            }
        });

        binding.tvSmsLogin.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent in = new Intent(context, LoginSmsActivity.class);
                in.putExtra("key_verify_phone_number", phone);
                gotoOther(in);
            }
        });

        binding.tvPwdLogin.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                loginWithPassword();
            }
        });


    }

    /**
     * Sends the plain digits of the phone, the raw Editable password, and two arguments that are
     * both the string "9999.0", produced by String.valueOf(9999.0).
     */
    public final void loginWithPassword() {
        presenter.login(
                this,
                PhoneUtils.getPlainNumber(phone),
                binding.etLoginPwd.getText(),
                String.valueOf(9999.0),
                String.valueOf(9999.0)
        );
    }


    @Override
    public int[] hideSoftByEditViewIds() {
        // Lists the password field for the base class's soft-keyboard handling.
        return new int[]{
                R.id.et_login_pwd
        };
    }

    @Override
    public void onLoginSuccess(UserInfo data) {
        // Home is opened before the finish event is posted and this screen closes, so the login
        // stack unwinds behind the new screen.
        gotoOther(HomeActivity.class);
        EventBusHelper.post(new LoginFinishEvent());
        finish();
    }

    @Override
    public void onLoginError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * Closes this screen when any login screen posts LoginFinishEvent on the main thread. This
     * screen also posts that event on its own success before finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFinishLoginEvent(LoginFinishEvent eventEntity) {
        finish();
    }
}
