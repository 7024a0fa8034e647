/*
 * initData reads the phone number, authenticationId and from-setting flag, and the listeners set
 * up in initView read those fields later. Typing enables Next once the trimmed NIN is non-empty;
 * Next passes it to the presenter, whose result comes back through onCheckNinSuccess or
 * onCheckNinError. Both ways forward carry the same extras built by withExtras and close this
 * screen.
 */
package com.syleno.client.ui.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.presenter.NinInputPresenter;
import base.BaseMvpActivity;
import com.syleno.client.R;
import com.syleno.client.databinding.ActivityNinInputBinding;
import com.syleno.lib_common.widget.TopView;
import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import mvp.NinInputView;
import util.PhoneUtils;
import util.WindowUtils;

/**
 * Password reset by national ID: a matching ID number opens the PIN screen; the SMS way is the
 * fallback. Extras: key_verify_phone_number, key_authenticationId, key_is_from_setting.
 */
public class NinInputActivity extends BaseMvpActivity<NinInputPresenter, ActivityNinInputBinding> implements NinInputView {

    public String phoneNumber;
    public String authenticationId;
    public boolean fromSetting;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        phoneNumber = getIntent().getStringExtra("key_verify_phone_number");
        authenticationId = getIntent().getStringExtra("key_authenticationId");
        fromSetting = getIntent().getBooleanExtra("key_is_from_setting", false);
    }

    @Override
    public void initView() {
        // FLAG_SECURE keeps this window out of screenshots and recent-apps previews while the NIN
        // is on screen.
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.etNin.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Spaces alone count as empty, so Next stays disabled for a NIN of only blanks;
                // any edit also hides an earlier error.
                binding.tvNext.setEnabled(!TextUtils.isEmpty(binding.etNin.getText().trim()));
                binding.tvNinInputTip.setVisibility(View.GONE);
            }
        });
        binding.tvNext.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The NIN is trimmed the same way as in the enable check, and the phone number
                // goes through PhoneUtils.getPlainNumber first.
                presenter.checkNin(context, PhoneUtils.getPlainNumber(phoneNumber), authenticationId, binding.etNin.getText().trim());
            }
        });
        binding.tvSetPwdSms.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                gotoOther(withExtras(new Intent(context, SetPwdSmsActivity.class)));
                finish();
            }
        });
    }

    /**
     * authenticationId is not forwarded; the next screen gets only the phone number and the
     * from-setting flag.
     */
    public final Intent withExtras(Intent intent) {
        intent.putExtra("key_verify_phone_number", phoneNumber);
        intent.putExtra("key_is_from_setting", fromSetting);
        return intent;
    }

    @Override
    public void onCheckNinSuccess() {
        gotoOther(withExtras(new Intent(context, SetPwdActivity.class)));
        finish();
    }

    @Override
    public void onCheckNinError(String code, String msg) {
        // The backend's message is shown as it comes and stays until the next edit of the NIN.
        binding.tvNinInputTip.setText(msg);
        binding.tvNinInputTip.setVisibility(View.VISIBLE);
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{R.id.et_nin};
    }
}
