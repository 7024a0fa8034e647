package com.syleno.lib_common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syleno.lib_common.R;
import com.syleno.lib_common.databinding.DialogGoogleUpdateBinding;
import model.UpgradeInfo;
import util.PreferenceStore;

/**
 * The update prompt of store builds: Update opens the app's page in the app store. A forced
 * update (type 2) cannot be cancelled.
 */
public class GoogleUpdateDialog extends Dialog {

    /**
     * Callback for the Cancel button only. A back press that cancels an optional prompt does not
     * reach it.
     */
    public interface UpdateListener {
        void onCancel();
    }

    private final Activity activity;
    private final UpgradeInfo upgradeInfo;
    private UpdateListener listener;

    public GoogleUpdateDialog(Activity activity, UpgradeInfo upgradeInfo) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
        DialogGoogleUpdateBinding binding = DialogGoogleUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvVersionName.setText("V" + upgradeInfo.getVersionName());
        binding.tvUpdateContent.setText(upgradeInfo.getUpdateContent());
        // Type 2 hides Cancel and blocks cancelling with the back key. Any other type, for example
        // 0 or 1, leaves both available.
        boolean forced = upgradeInfo.getUpgradeType() == 2;
        setCancelable(!forced);
        binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        // Opens the listing but leaves the dialog showing, so a forced prompt is still there when
        // the user returns.
        binding.tvUpdate.setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName()))));
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /** An optional update is offered once per version: showing it is remembered. */
    @Override
    public void show() {
        super.show();
        // The key is the version name followed by a fixed suffix, e.g.
        // "2.3.0allow_update_dialog_is_showed". It is written after super.show(), so a show that
        // throws records nothing.
        if (upgradeInfo.getUpgradeType() == 1) {
            PreferenceStore.putBoolean(activity, upgradeInfo.getVersionName() + "allow_update_dialog_is_showed", true);
        }
    }
}
