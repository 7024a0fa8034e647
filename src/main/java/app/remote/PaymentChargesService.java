/*
 * Declares three bill payment queries, each answered through its own nested callback, with a code
 * and message on failure.
 */
package app.remote;

import android.content.Context;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.param.RepayParams;

import java.util.List;

/**
 * Charges for a bill, the order a repayment built from RepayParams creates, and that order's
 * payment result.
 */
public interface PaymentChargesService {

    void queryPaymentCharges(Context context, String billId, PaymentChargesCallback paymentChargesCallback);
    /**
     * Despite its name, this method reports through ChargeDetailCallback, so success yields a
     * PaymentResult.
     */
    void queryChargeInfo(Context context, String billId, ChargeDetailCallback detailCallback);

    /**
     * This method pairs with ChargeInfoCallback, whose success yields an OrderInfo; its method and
     * callback names are the reverse of queryChargeInfo's.
     */
    void queryChargeDetail(Context context, RepayParams repayParams, ChargeInfoCallback chargeInfoCallback);

    interface PaymentChargesCallback {
        void onPaymentChargesSuccess(List<ChargesInfo> chargesInfos);
        void onQueryPaymentChargesError(String code, String msg);
    }

    interface ChargeInfoCallback {
        void onChargeInfoSuccess(OrderInfo result);
        void onChargeInfoError(String code, String msg);

    }

    interface ChargeDetailCallback {
        void onChargeDetailSuccess(PaymentResult result);
        void onChargeDetailError( String code, String msg);

    }
}
