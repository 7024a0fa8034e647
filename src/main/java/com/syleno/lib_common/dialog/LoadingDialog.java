/*
 * A wait dialog that neither the back key nor an outside tap can close, so only dismissDialog or
 * dismiss removes it.
 */
package com.syleno.lib_common.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.syleno.lib_common.R;
import com.syleno.lib_common.databinding.DialogLoadingBinding;

/**
 * The "please wait" dialog a screen shows while a call runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.CommonDialog);
        setContentView(DialogLoadingBinding.inflate(getLayoutInflater()).getRoot());
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Checks isShowing first, so a call when the dialog was never shown or is already closed does
     * nothing.
     */
    public void dismissDialog() {
        if (isShowing()) {
            dismiss();
        }
    }
}
