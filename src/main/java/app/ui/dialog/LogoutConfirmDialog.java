/*
 * Asks the user to confirm logging out. Cancel only dismisses. Confirm notifies the listener and
 * then dismisses, so logging out itself is left to the listener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import listener.SimpleClickListener;
import tools.DialogTheme;

public class LogoutConfirmDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView confirmButton;

    public LogoutConfirmDialog(Activity activity) {
        super(activity, DialogTheme.resolve(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout_confirm;
    }

    @Override
    public void initView() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);
    }

    @Override
    public void initListener() {
        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });

        // The listener runs before dismiss. Without a listener, confirm still closes the dialog
        // and does nothing else.
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });
    }

    private LogoutListener listener;

    public void setListener(LogoutListener listener) {
        this.listener = listener;
    }

    public interface LogoutListener {
        void onConfirm();
    }
}
