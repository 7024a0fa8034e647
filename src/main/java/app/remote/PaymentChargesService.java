package app.remote;

import android.content.Context;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.param.RepayParams;

import java.util.List;

/**
 * Charges for a bill, its order info, and a detailed payment result built from RepayParams.
 */
public interface PaymentChargesService {

    void queryPaymentCharges(Context context, String billId, PaymentChargesCallback paymentChargesCallback);
    void queryChargeInfo(Context context, String billId, ChargeInfoCallback chargeInfoCallback);

    /**
     * Unlike the other two queries, this one takes a full RepayParams rather than just a bill id.
     */
    void queryChargeDetail(Context context, RepayParams repayParams, ChargeDetailCallback detailCallback);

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
