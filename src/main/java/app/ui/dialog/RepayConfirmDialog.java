/*
 * Shows the repayment amount, the charge taken from the first entry of the charges list, and their
 * sum, then asks the user to confirm. initView computes the charge and total and keeps the charge
 * in a field. The confirm handler later passes that charge to the listener.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import java.math.BigDecimal;
import java.util.List;

import app.loan.model.ChargesInfo;
import listener.SimpleClickListener;
import util.AmountFormatter;
import tools.DialogTheme;

public class RepayConfirmDialog extends BaseDialog {
    private final String repayAmount;
    private final List<ChargesInfo> charges;
    /**
     * Set in initView and read by the confirm handler, so confirm reports the same value that was
     * displayed.
     */
    private String chargeAmount;

    private TextView totalView;
    private TextView repayView;
    private TextView chargesView;
    private TextView cancelButton;
    private TextView confirmButton;

    public RepayConfirmDialog(Activity activity, String repayAmount, List<ChargesInfo> charges) {
        super(activity, DialogTheme.resolve(activity));
        this.repayAmount = repayAmount;
        this.charges = charges;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_repay_confirm;
    }

    @Override
    public void initView() {
        totalView = findViewById(R.id.tv_total_payment_amount);
        repayView = findViewById(R.id.tv_repay_amount);
        chargesView = findViewById(R.id.tv_takenow_charges);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_sure);

        // Only the first charge is used, and the list must be non-empty; an empty list throws
        // IndexOutOfBoundsException.
        ChargesInfo charge = charges.get(0);
        repayView.setText(String.format("%s %s", getString(R.string.repay_amount_), AmountFormatter.format(AmountFormatter.parse(repayAmount))));
        // A missing charge counts as "0", so the total below equals the repayment amount.
        chargeAmount = !TextUtils.isEmpty(charge.getTakeNowChargesAmt()) ? charge.getTakeNowChargesAmt() : "0";
        chargesView.setText(String.format("%s %s", getString(R.string.repay_charge_amount_), AmountFormatter.format(AmountFormatter.parse(chargeAmount))));
        // Both strings must be numeric for BigDecimal. For example, "500" plus "12.5" gives 512.5
        // as the total.
        BigDecimal totalAmount = new BigDecimal(repayAmount).add(new BigDecimal(chargeAmount));
        totalView.setText(String.format("%s %s", getString(R.string.total_amount_), AmountFormatter.format(AmountFormatter.fromDecimal(totalAmount))));
    }

    @Override
    public void initListener() {
        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (listener != null) {
                    // Reports the charge amount only; the caller already knows the repayment
                    // amount.
                    listener.onConfirm(chargeAmount);
                }
                dismiss();
            }
        });
    }

    private RepayListener listener;

    public void setListener(RepayListener listener) {
        this.listener = listener;
    }

    public interface RepayListener {
        void onConfirm(String chargeAmount);
    }
}
