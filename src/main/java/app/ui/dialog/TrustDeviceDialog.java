/*
 * Asks whether to trust the current device and runs inside a dialog queue through DialogHandler.
 * Yes notifies the listener and closes, and no just closes. The checkbox stores a per-user
 * preference flag as it changes. The queue shows the dialog through showIfAlive, identifies it by
 * getTag and learns of its closing through the dismiss callback.
 */
package app.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import manager.UserManager;
import app.config2.AppGlobals;
import listener.SimpleClickListener;
import dialogqueue.DialogHandler;
import popup.DismissCallback;
import tools.DialogTheme;
import util.PreferenceStore;

public class TrustDeviceDialog extends BaseDialog implements DialogHandler {

    private CheckBox doNotAskCheckBox;
    private TextView yesButton;
    private TextView noButton;

    public TrustDeviceDialog(Activity activity) {
        super(activity, DialogTheme.resolve(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_trust_device;
    }

    @Override
    public void initView() {
        yesButton = findViewById(R.id.tv_yes);
        noButton = findViewById(R.id.tv_no);
        doNotAskCheckBox = findViewById(R.id.checkbox);
    }

    @Override
    public void initListener() {
        yesButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        noButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // No listener call, so only yes triggers onConfirm.
                dismiss();
            }
        });

        doNotAskCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key is built per user, so each account has its own flag; a user id of "42"
                // gives "do_not_ask_auth_common_device42".
                String key = "do_not_ask_auth_common_device" + UserManager.getInstance().getUserId();
                // The stored flag follows the box, so unchecking it clears the flag again.
                PreferenceStore.putBoolean(AppGlobals.getApplication(), key, isChecked);
            }
        });
    }

    private TrustDeviceListener listener;

    public void setListener(TrustDeviceListener listener) {
        this.listener = listener;
    }


    @Override
    public void showIfAlive(Activity activity, FragmentManager fm) {
        // Showing is skipped when the activity is gone or finishing, which avoids attaching a
        // window to a dead activity.
        if (activity != null && (!activity.isFinishing() && !activity.isDestroyed())) {
            show();
        }
    }

    public interface TrustDeviceListener {
        void onConfirm();
    }

    @Override
    public String getTag() {
        // The simple class name serves as the identifier for this dialog.
        return TrustDeviceDialog.class.getSimpleName();
    }

    private DismissCallback dismissCallback;

    @Override
    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
        // setOnDismissListener replaces any earlier dismiss listener. The callback is read from
        // the field when the dialog closes, so the latest one passed in is the one notified.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                TrustDeviceDialog.this.dismissCallback.onDismiss();
            }
        });
    }
}
