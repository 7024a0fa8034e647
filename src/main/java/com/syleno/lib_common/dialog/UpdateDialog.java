/*
 * Prompts for an upgrade and, on Update, downloads the APK into the app's cache itself before
 * handing it to the installer. The constructor fills the views and wires Cancel and Update.
 * download() prepares the file, switches the views into progress mode, registers callbacks with
 * the FileDownloader and then starts the transfer. Each callback posts its view change through
 * mainHandler, so views are touched on the main thread whatever thread reports progress. As in the
 * store variant, show records a per-version flag for optional updates.
 */
package com.syleno.lib_common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import app.sync.ApkInstaller;
import app.sync.FileDownloader;
import com.syleno.lib_common.R;
import com.syleno.lib_common.databinding.DialogOfficialUpdateBinding;
import model.UpgradeInfo;
import util.PreferenceStore;

/**
 * The update prompt of the official build: Update downloads the new APK with a progress bar and
 * hands it to the package installer. A forced update (type 2) cannot be cancelled.
 */
public class UpdateDialog extends Dialog {

    public interface UpdateListener {
        void onCancel();
    }

    private final Activity activity;
    private final UpgradeInfo upgradeInfo;
    /**
     * Kept as a field because download and its callbacks change the button, bar and label after
     * construction.
     */
    private final DialogOfficialUpdateBinding binding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateListener listener;

    public UpdateDialog(Activity activity, UpgradeInfo upgradeInfo) {
        super(activity, R.style.CommonDialog);
        this.activity = activity;
        this.upgradeInfo = upgradeInfo;
        binding = DialogOfficialUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvVersionName.setText("V" + upgradeInfo.getVersionName());
        binding.tvUpdateContent.setText(upgradeInfo.getUpdateContent());
        boolean forced = upgradeInfo.getUpgradeType() == 2;
        setCancelable(!forced);
        binding.tvCancel.setVisibility(forced ? View.GONE : View.VISIBLE);
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        binding.tvUpdate.setOnClickListener(v -> download());
    }

    public void setListener(UpdateListener listener) {
        this.listener = listener;
    }

    /** An optional update is offered once per version: showing it is remembered. */
    @Override
    public void show() {
        super.show();
        if (upgradeInfo.getUpgradeType() == 1) {
            PreferenceStore.putBoolean(activity, upgradeInfo.getVersionName() + "allow_update_dialog_is_showed", true);
        }
    }

    private void download() {
        // Prefers the external cache directory and falls back to the internal cache when it is
        // null, e.g. with no external storage mounted. Files go in a "scorpio" subfolder.
        File dir = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "scorpio");
        // The name is built from the version, e.g. version 2.3.0 gives syleno-2.3.0.apk, so a
        // retry of the same version reuses the path.
        File apk = new File(dir, "syleno-" + upgradeInfo.getVersionName() + ".apk");
        // mkdirs runs only when the folder is missing. If creating it fails, the failure toast
        // ends the method before any view changes.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Removes any earlier file at the same path so the download writes from scratch. The
        // boolean result is not checked.
        apk.delete();
        // Disabling Update stops a second start while a download runs. Only onError enables it
        // again, so after completion the button stays disabled.
        binding.tvUpdate.setEnabled(false);
        binding.linearProgressBar.setProgress(0);
        binding.linearProgressBar.setVisibility(View.VISIBLE);
        binding.tvUpdatingInstall.setVisibility(View.VISIBLE);
        FileDownloader downloader = FileDownloader.getInstance();
        downloader.setDownloadListener(new FileDownloader.DownloadListener() {
            @Override
            public void downloadProgress(int progress) {
                // The reported value is passed unchanged to the bar.
                mainHandler.post(() -> binding.linearProgressBar.setProgress(progress));
            }

            @Override
            public void onComplete() {
                mainHandler.post(() -> {
                    // Fills the bar before installing, since the last progress report may have
                    // been below 100.
                    binding.linearProgressBar.setProgress(100);
                    // Installs from the same path given to download, so both calls must keep using
                    // the one apk file.
                    ApkInstaller.installFromPath(apk.getAbsolutePath(), activity);
                });
            }

            @Override
            public void onError(int type) {
                // Re-enables Update so the user can try again, while the bar and the installing
                // label stay visible. The error type is not used.
                mainHandler.post(() -> {
                    binding.tvUpdate.setEnabled(true);
                    Toast.makeText(activity, R.string.download_failed, Toast.LENGTH_SHORT).show();
                });
            }
        });
        // The listener is registered before this call, so callbacks raised during the transfer
        // reach it.
        downloader.download(upgradeInfo.getDownloadUrl(), apk.getAbsolutePath());
    }
}
