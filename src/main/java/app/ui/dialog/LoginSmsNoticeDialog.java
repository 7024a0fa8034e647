/*
 * Shows a notice about login SMS that the user can only acknowledge; the confirm button dismisses
 * it.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import listener.SimpleClickListener;
import tools.DialogTheme;

public class LoginSmsNoticeDialog extends BaseDialog {

    private TextView confirmButton;

    public LoginSmsNoticeDialog(Activity activity) {
        super(activity, DialogTheme.resolve(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_login_sms_notice;
    }

    @Override
    public void initView() {
        confirmButton = findViewById(R.id.tv_confirm);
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
