package j4;

import app.loan.model.PaymentResult;

/**
 * A payment result screen that asks the backend for the status again.
 */
public interface RepayStatusView {

    /**
     * Success gives the status found. Error gives the backend's code and message.
     */
    void onRepaymentStatusSuccess(PaymentResult result, String tag);

    void onRepaymentStatusError(String code, String msg);
}
