/*
 * Collects a repayment amount and enables the confirm button only while the typed text passes
 * every check. The text watcher runs the checks in order: the text must be a positive integer, lie
 * between 100 and the given amount, and be a multiple of 10. The first failing check shows its
 * error text. Confirm parses the text and hands the integer to the listener before dismissing.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;
import com.syleno.lib_common.widget.MaterialEditText;

import java.math.BigDecimal;
import java.util.regex.Pattern;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;
import util.AmountFormatter;

public class EnterRepayAmountDialog extends BaseDialog {
    /**
     * Upper bound for the amount the user may enter.
     */
    private final BigDecimal amount;

    private MaterialEditText amountInput;
    private TextView errorView;
    private TextView confirmButton;

    public EnterRepayAmountDialog(Activity activity, BigDecimal amount) {
        super(activity);
        this.amount = amount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_enter_repay_amount;
    }

    @Override
    public int[] getInputIds() {
        return new int[]{R.id.et_amount};
    }

    @Override
    public void initView() {
        amountInput = findViewById(R.id.et_amount);
        errorView = findViewById(R.id.tv_enter_amount_error_tip);
        confirmButton = findViewById(R.id.tv_repay_now);
    }

    @Override
    public void initListener() {
        amountInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String amountStr = amountInput.getText();
                // Clearing the field leaves the previous error text in place and disables the button.
                if (TextUtils.isEmpty(amountStr)) {
                    confirmButton.setEnabled(false);
                    return;
                }
                // 必须是正整数
                if (!Pattern.matches("^\\+?[1-9][0-9]*$", amountStr)) {
                    errorView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);
                    errorView.setText(getString(R.string.the_amount_must_multiple_10));
                    return;
                }
                double amountValue = Double.parseDouble(amountStr);
                // new BigDecimal(double) is exact for these integer values, so the comparison with
                // amount is exact. With amount 300, "95" and "400" fail here, "105" fails the next
                // check and "250" enables the button.
                if (amountValue < 100 || new BigDecimal(amountValue).compareTo(amount) > 0) {
                    errorView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);
                    errorView.setText(String.format("%s%s - %s%s",
                            getString(R.string.the_amount_must_be_100), getString(R.string.money_unit),
                            AmountFormatter.format(AmountFormatter.fromDecimal(amount)),
                            getString(R.string.money_unit)));
                    return;
                }
                if (amountValue % 10 != 0) {
                    errorView.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(false);
                    errorView.setText(getString(R.string.the_amount_must_multiple_10));
                    return;
                }
                errorView.setVisibility(View.GONE);
                confirmButton.setEnabled(true);
            }
        });
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // Only reachable while the button is enabled, so the text passed all checks;
                    // Integer.parseInt accepts the leading plus, turning "+250" into 250.
                    int amount = Integer.parseInt(amountInput.getText());
                    listener.onAmountConfirmed(amount);
                }
                dismiss();
            }
        });
    }

    /**
     * Receives the confirmed amount; optional.
     */
    private AmountListener listener;

    public void setListener(AmountListener listener) {
        this.listener = listener;
    }

    public interface AmountListener {
        void onAmountConfirmed(int amount);
    }
}
