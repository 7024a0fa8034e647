/*
 * Asks the payment service for an order's status and gives the PaymentResult, together with the
 * caller's tag, to the attached RepayStatusView. On error, only the code and message are passed
 * on.
 */
package s4;

import android.content.Context;

import app.loan.model.PaymentResult;
import app.remote.PaymentChargesService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.RepayModel;
import j4.RepayStatusView;

/**
 * The payment result screens: asks an order's status; tag tells the screen which request it was.
 */
public class RepayPresenter extends EmptyPresenter<RepayStatusView> {

    /**
     * Public so a caller can set its own service; left null, a RepayModel is created on first use
     * and reused.
     */
    public PaymentChargesService repayModel;

    /**
     * tag is not sent; it stays in the callback and returns with a successful result so the screen
     * can tell which of its requests answered.
     */
    public void queryRepaymentStatus(Context ctx, String orderId, String tag) {
        if (repayModel == null) {
            repayModel = new RepayModel();
        }
        repayModel.queryChargeInfo(ctx, orderId, new PaymentChargesService.ChargeDetailCallback() {
            @Override
            public void onChargeDetailSuccess(PaymentResult result) {
                if (isViewAttached()) {
                    getView().onRepaymentStatusSuccess(result, tag);
                }
            }

            @Override
            public void onChargeDetailError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onRepaymentStatusError(code, msg);
                }
            }
        });
    }
}
