/*
 * Shows a permission notice whose two buttons only forward the choice to a listener. Neither
 * button dismisses the dialog, so closing it is left to the listener. With no listener set, both
 * buttons do nothing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import listener.SimpleClickListener;
import tools.DialogTheme;

public class PermissionNoticeDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView confirmButton;

    public PermissionNoticeDialog(Activity activity) {
        super(activity, DialogTheme.resolve(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_permission_notice;
    }

    @Override
    public void initView() {
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);
    }

    @Override
    public void initListener() {
        // No dismiss here, unlike the other dialogs; the dialog stays open after the callback.
        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.cancel();
                }
            }
        });

        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    private PermissionListener listener;

    public void setListener(PermissionListener listener) {
        this.listener = listener;
    }

    public interface PermissionListener {
        void cancel();

        void onConfirm();
    }
}
