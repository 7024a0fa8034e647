/*
 * Shows a one-button tips dialog whose message depends on an error code. Four known codes each map
 * to a string resource, and any other code falls back to the default message given to the
 * constructor. The confirm button only dismisses the dialog.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import listener.SimpleClickListener;
import tools.DialogTheme;

public class CompleteOrderTipsDialog extends BaseDialog {
    private final String errorCode;
    private final String defaultMessage;

    private TextView messageView;
    private TextView confirmButton;

    public CompleteOrderTipsDialog(Activity activity, String errorCode, String defaultMessage) {
        super(activity, DialogTheme.resolve(activity));
        this.errorCode = errorCode;
        this.defaultMessage = defaultMessage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_complete_order_tips;
    }

    @Override
    public void initView() {
        messageView = findViewById(R.id.tv_tips);
        confirmButton = findViewById(R.id.tv_i_know);

        String message;
        // A switch on a String throws NullPointerException when errorCode is null. For example,
        // "E15092" shows the phone-model tip, while an unlisted code such as "E10000" shows
        // defaultMessage.
        switch (errorCode) {
            case "E15090":
                message = getString(R.string.pt_order_not_activated_tips);
                break;
            case "E15092":
                message = getString(R.string.pt_phone_model_tips);
                break;
            case "E15093":
                message = getString(R.string.pt_login_tips);
                break;
            case "E15095":
                message = getString(R.string.pt_device_tips);
                break;
            default:
                message = this.defaultMessage;
                break;
        }
        messageView.setText(message);
    }

    @Override
    public void initListener() {
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }
}
