package contract;

import java.util.List;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;

/**
 * The payment screen: charges of an agent payment, the submitted order and its status.
 */
public interface RepayWayView {

    /**
     * repayAmount is text here, unlike the int amount in RepayView.
     */
    void onQueryPaymentChargesSuccess(String repayAmount, List<ChargesInfo> chargeList);

    void onQueryPaymentChargesError(String code, String msg);

    void onActiveRepaymentSuccess(OrderInfo orderInfo, String requestId, String repayType);

    void onActiveRepaymentError(String code, String msg);

    /**
     * orderId, requestId and repayType name the payment this status belongs to.
     */
    void onRepaymentStatusSuccess(PaymentResult result, String orderId, String requestId, String repayType);

    void onRepaymentStatusError(String code, String msg);
}
