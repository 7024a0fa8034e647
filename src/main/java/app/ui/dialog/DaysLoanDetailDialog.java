/*
 * Shows a read-only breakdown of a loan counted in days: the term, the total to pay, the days and
 * amount already paid, and the days and amount still unpaid. Day counts and the paid amount are
 * shown as given. The total and the unpaid amount are reformatted first. The only action is a
 * confirm button that dismisses.
 */
package app.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;

import java.math.BigDecimal;
import java.math.RoundingMode;

import listener.SimpleClickListener;
import util.AmountFormatter;
import tools.DialogTheme;

public class DaysLoanDetailDialog extends BaseDialog {

    private String loanDays;
    private String totalPay;
    private String paidDays;
    private String paidAmount;
    private String unpaidDays;
    private String unpaidAmount;

    private TextView loanDaysView;
    private TextView totalPayView;
    private TextView paidDaysView;
    private TextView paidAmountView;
    private TextView unpaidDaysView;
    private TextView unpaidAmountView;
    private TextView confirmButton;

    public DaysLoanDetailDialog(Activity activity, String loanDays, String totalPay, String paidDays, String paidAmount, String unpaidDays, String unpaidAmount) {
        super(activity, DialogTheme.resolve(activity));
        this.loanDays = loanDays;
        this.totalPay = totalPay;
        this.paidDays = paidDays;
        this.paidAmount = paidAmount;
        this.unpaidDays = unpaidDays;
        this.unpaidAmount = unpaidAmount;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_days_loan_detail;
    }

    @Override
    public void initView() {
        loanDaysView = findViewById(R.id.tv_days_loan_days);
        totalPayView = findViewById(R.id.tv_days_total_pay_amount);
        paidDaysView = findViewById(R.id.tv_days_paid_days);
        paidAmountView = findViewById(R.id.tv_days_paid_amount);
        unpaidDaysView = findViewById(R.id.tv_days_unpaid_days);
        unpaidAmountView = findViewById(R.id.tv_days_unpaid_amount);
        confirmButton = findViewById(R.id.tv_confirm);

        loanDaysView.setText(loanDays);
        // The total is parsed and reformatted by AmountFormatter rather than shown as the raw
        // string.
        totalPayView.setText(AmountFormatter.format(AmountFormatter.parse(totalPay)));
        paidDaysView.setText(paidDays);
        // The paid amount, unlike the other two amounts, is shown exactly as passed in.
        paidAmountView.setText(paidAmount);
        unpaidDaysView.setText(unpaidDays);
        // The unpaid amount is rounded up to a whole unit before formatting. For example, "12.01"
        // becomes 13 and "12" stays 12; RoundingMode.UP rounds away from zero, so "-1.2" becomes
        // -2. A null string throws NullPointerException and a non-numeric one throws
        // NumberFormatException.
        unpaidAmountView.setText(AmountFormatter.format(AmountFormatter.fromDecimal(new BigDecimal(unpaidAmount).setScale(0, RoundingMode.UP))));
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
