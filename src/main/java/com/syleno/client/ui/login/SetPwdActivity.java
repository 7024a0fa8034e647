/*
 * Lets the user enter and confirm a password, then asks the presenter to store it for the phone
 * number from the intent. Intent flags choose what follows a successful save. From settings, it
 * clears login info and restarts the phone-input screen as a new task. From registration, it opens
 * home, posts LoginFinishEvent and finishes. Otherwise it restarts phone input. Finish calls the
 * presenter only when both fields match and are 4 characters long.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivitySetPwdBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.UsualEditText;

import base.BaseMvpActivity;

import manager.UserManager;

import mvp.SetPwdView;

import app.ui.dialog.LoginSmsNoticeDialog;

import loginevent.LoginFinishEvent;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;

import app.presenter.SetPasswordPresenter;

import util.EventBusHelper;
import util.WindowUtils;
import util.PhoneUtils;

/**
 * Set the password
 */
public class SetPwdActivity extends BaseMvpActivity<SetPasswordPresenter, ActivitySetPwdBinding> implements SetPwdView {
    /**
     * Set from key_is_from_setting. onSetPwdSuccess checks it before fromRegister, so it takes
     * priority when both are set.
     */
    public boolean fromSetting;
    public boolean fromRegister;
    public String phoneNumber = "";
    /**
     * Flipped on each action tap: true selects the plain-text transformation, and false selects
     * the password mask.
     */
    public boolean inputPasswordVisible;
    public boolean rePasswordVisible;

    /**
     * Posts the delayed notice dialog; onDestroy clears it so a pending dialog cannot show after
     * the activity is gone.
     */
    public final Handler handler = new Handler();

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.set_pwd_input, R.id.set_pwd_re_input};
    }

    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("key_verify_phone_number");
        fromSetting = getIntent().getBooleanExtra("key_is_from_setting", false);
        fromRegister = getIntent().getBooleanExtra("key_is_from_register", false);

        if (fromRegister) {
            // Only arrivals from registration see the notice, shown 200 ms after data setup.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginSmsNoticeDialog dialog = new LoginSmsNoticeDialog(SetPwdActivity.this);
                    dialog.show();
                }
            }, 200L);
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

        binding.setPwdInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateFinishButtonState();
            }
        });
        binding.setPwdInput.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                inputPasswordVisible = !inputPasswordVisible;
                binding.setPwdInput.setTransformationMethod(inputPasswordVisible
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                binding.setPwdInput.setActionIcon(inputPasswordVisible ? R.drawable.ic_pwd_visible : R.drawable.ic_pwd_invisible);

                // Moves the cursor to the end of the text after the transformation swap; this is
                // skipped when the field is empty.
                if (!TextUtils.isEmpty(binding.setPwdInput.getText())) {
                    binding.setPwdInput.setSelection(binding.setPwdInput.getText().length());
                }
            }
        });

        binding.setPwdReInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                updateFinishButtonState();
            }
        });

        binding.setPwdReInput.setOnActionClickListener(new UsualEditText.OnActionClickListener() {
            @Override
            public void onActionClick() {
                rePasswordVisible = !rePasswordVisible;
                binding.setPwdReInput.setTransformationMethod(rePasswordVisible
                        ? HideReturnsTransformationMethod.getInstance()
                        : PasswordTransformationMethod.getInstance());
                binding.setPwdReInput.setActionIcon(rePasswordVisible ? R.drawable.ic_pwd_visible : R.drawable.ic_pwd_invisible);

                if (!TextUtils.isEmpty(binding.setPwdReInput.getText())) {
                    binding.setPwdReInput.setSelection(binding.setPwdReInput.getText().length());
                }
            }
        });

        binding.btnFinish.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The match is checked before length. For example, "1234"/"1235" shows the
                // mismatch toast, "12345" twice shows the length toast, and "1234" twice proceeds.
                if (binding.setPwdInput.getText().equals(binding.setPwdReInput.getText())) {

                    if (binding.setPwdInput.getText().length() != 4) {
                        showToast(getString(R.string.the_password_consists_toast));
                        return;
                    }

                    onNext();
                } else
                    showToast(getString(R.string.the_tow_password_don_not_match));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending dialog Runnable, for example when the screen closes within the 200 ms
        // delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSetPwdSuccess() {
        showToast(getString(R.string.set_password_successfully));
        if (fromSetting) {
            UserManager.getInstance().clearLoginInfo();
            Intent it = new Intent(context, PhoneInputActivity.class);
            // NEW_TASK with CLEAR_TASK empties the back stack, leaving phone input as the only
            // screen. The extra makes that screen skip the device shortcut.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            it.putExtra("key_is_from_set_pwd", true);
            gotoOther(it);
        } else if (fromRegister) {
            gotoOther(HomeActivity.class);
            // Posted after home is started, so the subscribed PhoneInputActivity finishes and
            // login screens do not remain behind home.
            EventBusHelper.post(new LoginFinishEvent());
            this.finish();
        } else {
            Intent it = new Intent(context, PhoneInputActivity.class);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            it.putExtra("key_is_from_set_pwd", true);
            gotoOther(it);
        }
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    public final void updateFinishButtonState() {
        // Only checks that both fields are non-empty; the match and length rules are enforced on
        // tap.
        boolean enabled = !binding.setPwdInput.getText().isEmpty() && !binding.setPwdReInput.getText().isEmpty();
        binding.btnFinish.setEnabled(enabled);
    }

    public void onNext() {
        // Sends the plain number and the first field's text; the tap handler has already confirmed
        // it equals the second field.
        presenter.setPassword(this, PhoneUtils.getPlainNumber(phoneNumber), binding.setPwdInput.getText());
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void onSetPwdError(String eCode, String eMessage) {
        showToast(eMessage);
    }
}
