/*
 * Runs the payment screen's three calls through one PaymentChargesService, which repayModel()
 * creates on first use. Each result reaches RepayWayView only while it is attached.
 * submitRepayment reports the payType from its params, queryRepaymentStatus returns orderId,
 * requestId and repayType, and queryShopAgents returns the amount string it was given.
 */
package presenter;

import android.content.Context;

import java.util.List;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.param.RepayParams;
import app.remote.PaymentChargesService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.RepayModel;
import contract.RepayWayView;

/**
 * The payment screen: submits a repayment, asks its status, and the charges of an agent payment.
 */
public class RepayWayPresenter extends EmptyPresenter<RepayWayView> {

    /**
     * Public so a caller can set its own service; left null, it becomes a RepayModel on first use.
     */
    public PaymentChargesService repayModel;

    private PaymentChargesService repayModel() {
        if (repayModel == null) {
            repayModel = new RepayModel();
        }
        return repayModel;
    }

    /**
     * The order's answer carries no request id of its own, so an empty one goes on with it.
     */
    public void submitRepayment(Context ctx, RepayParams params) {
        // The submit goes through queryChargeDetail, whose success answer is an OrderInfo.
        repayModel().queryChargeDetail(ctx, params, new PaymentChargesService.ChargeInfoCallback() {
            @Override
            public void onChargeInfoSuccess(OrderInfo result) {
                if (isViewAttached()) {
                    // params.payType is read when the answer arrives, so a change made to params
                    // in the meantime is the value the view receives.
                    getView().onActiveRepaymentSuccess(result, "", params.payType);
                }
            }

            @Override
            public void onChargeInfoError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onActiveRepaymentError(code, msg);
                }
            }
        });
    }

    /**
     * Only orderId is sent. requestId and repayType are returned with the PaymentResult on success
     * so the view can match the status to its request.
     */
    public void queryRepaymentStatus(Context ctx, String orderId, String requestId, String repayType) {
        repayModel().queryChargeInfo(ctx, orderId, new PaymentChargesService.ChargeDetailCallback() {
            @Override
            public void onChargeDetailSuccess(PaymentResult result) {
                if (isViewAttached()) {
                    getView().onRepaymentStatusSuccess(result, orderId, requestId, repayType);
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

    /**
     * repayAmount goes to the service as the same string the caller passed and comes back
     * unchanged with the charges.
     */
    public void queryShopAgents(Context ctx, String repayAmount) {
        repayModel().queryPaymentCharges(ctx, repayAmount, new PaymentChargesService.PaymentChargesCallback() {
            @Override
            public void onPaymentChargesSuccess(List<ChargesInfo> chargesInfos) {
                if (isViewAttached()) {
                    getView().onQueryPaymentChargesSuccess(repayAmount, chargesInfos);
                }
            }

            @Override
            public void onQueryPaymentChargesError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryPaymentChargesError(code, msg);
                }
            }
        });
    }
}
