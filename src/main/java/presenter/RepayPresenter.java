/*
 * Sends each home-tab request through a service model and hands the answer to the attached
 * RepayView. Every answer also carries back values the caller passed in, such as the flag, the
 * order, the amount and the installment choices, so the view can tell which request a reply
 * belongs to. Each callback checks isViewAttached first, so a reply that arrives after the view
 * has detached is dropped. The parameter types let a view pass the accounts from
 * onQueryRepayAccountSuccess into querySystemConfig, and then pass that ContactInfo into
 * queryLpayUserLevel, along with the same amount and choices.
 */
package presenter;

import android.content.Context;

import java.util.List;

import app.loan.model.ApplyRecord;
import app.loan.model.BonusInfo;
import app.loan.model.ContactInfo;
import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;
import app.loan.model.RepayCardInfo;
import app.loan.model.UserLevelInfo;
import app.remote.AuthService;
import app.remote.LoanDetailService;
import app.remote.LoanService;
import app.remote.RepayAccountService;
import app.remote.SystemConfigService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.ApplyInfoModel;
import com.syleno.client.model.impl.LPayModel;
import com.syleno.client.model.impl.LoanModel;
import com.syleno.client.model.impl.RepayAccountModel;
import com.syleno.client.model.impl.SystemConfigModel;
import contract.RepayView;

/**
 * The home loan tab. Each call carries the caller's state (flag, amount, choice) through to its
 * answer, so the view knows what the answer is for.
 */
public class RepayPresenter extends EmptyPresenter<RepayView> {

    /**
     * These model fields are public, so a caller can assign its own service before a request. A
     * field left null is filled with the default model on first use and then reused by later
     * calls.
     */
    public AuthService applyInfoModel;
    public LoanDetailService loanModel;
    public RepayAccountService repayAccountModel;
    public SystemConfigService systemConfigModel;
    public LoanService lpayModel;

    /**
     * Creates the model on first use; queryApplyInfo and payOrder then share the same instance.
     */
    private AuthService applyInfoModel() {
        if (applyInfoModel == null) {
            applyInfoModel = new ApplyInfoModel();
        }
        return applyInfoModel;
    }

    /**
     * querySystemConfig and queryCustomerServiceInfo share this model. Both make the same service
     * call but send the result to different view methods.
     */
    private SystemConfigService systemConfigModel() {
        if (systemConfigModel == null) {
            systemConfigModel = new SystemConfigModel();
        }
        return systemConfigModel;
    }

    /**
     * flag is not sent with the request; it is held by the callback and returned on both success
     * and error.
     */
    public void queryApplyInfo(Context ctx, String applyNo, boolean showLoading, int flag) {
        applyInfoModel().verifyUser(ctx, applyNo, showLoading, new AuthService.VerifyCallback() {
            @Override
            public void onVerifySuccess(ApplyRecord applyRecord) {
                // Skips the view once it has detached, so a late reply cannot touch a screen that
                // is gone.
                if (isViewAttached()) {
                    getView().onQueryApplyInfoSuccess(applyRecord, flag);
                }
            }

            @Override
            public void onVerifyError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryApplyInfoError(code, msg, flag);
                }
            }
        });
    }

    /**
     * The request sends only applyNo and authToken to bindAccount. order is held by the callback
     * and returned with either outcome.
     */
    public void payOrder(Context ctx, String applyNo, String authToken, ApplyRecord order) {
        applyInfoModel().bindAccount(ctx, applyNo, authToken, new AuthService.AuthCallback() {
            @Override
            public void onAccountSuccess(BonusInfo bonusInfo) {
                if (isViewAttached()) {
                    getView().onApplyOrderCompleteSuccess(bonusInfo, order);
                }
            }

            @Override
            public void onAccountError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onApplyOrderCompleteError(code, msg, order);
                }
            }
        });
    }

    /**
     * Creates loanModel inline; queryLoanDetail does the same on the same field, so whichever runs
     * first creates the instance both use.
     */
    public void queryCurrentRepay(Context ctx) {
        if (loanModel == null) {
            loanModel = new LoanModel();
        }
        loanModel.queryCurRepay(ctx, new LoanDetailService.CurRepayCallback() {
            @Override
            public void onQueryCurRepaySuccess(LoanRepayInfo loanRepayInfo) {
                if (isViewAttached()) {
                    getView().onQueryCurRepaySuccess(loanRepayInfo);
                }
            }

            @Override
            public void onQueryCurRepayError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryCurRepayError(code, msg);
                }
            }
        });
    }

    /**
     * repayInfo is not sent; it is returned only on success, paired with the loaded LoanPlan.
     */
    public void queryLoanDetail(Context ctx, String loanNo, LoanRepayInfo repayInfo) {
        if (loanModel == null) {
            loanModel = new LoanModel();
        }
        loanModel.queryLoanDetail(ctx, loanNo, new LoanDetailService.LoanDetailCallback() {
            @Override
            public void onLoanDetailSuccess(LoanPlan loanPlan) {
                if (isViewAttached()) {
                    getView().onQueryLoanDetailSuccess(loanPlan, repayInfo);
                }
            }

            @Override
            public void onQueryLoanDetailError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryLoanDetailError(code, msg);
                }
            }
        });
    }

    /**
     * The account query sends no amount or choices. repayAmount and both flags come back only on
     * success, and the error callback gets just the code and message.
     */
    public void queryRepayAccount(Context ctx, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm) {
        if (repayAccountModel == null) {
            repayAccountModel = new RepayAccountModel();
        }
        repayAccountModel.queryRepayAccount(ctx, new RepayAccountService.RepayAccountCallback() {
            @Override
            public void onRepayAccountSuccess(List<RepayCardInfo> repayCardInfos) {
                if (isViewAttached()) {
                    getView().onQueryRepayAccountSuccess(repayCardInfos, repayAmount, isSelectInstallment, isSelectAllTerm);
                }
            }

            @Override
            public void onQueryRepayAccountError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryRepayAccountError(code, msg);
                }
            }
        });
    }

    /**
     * accounts, repayAmount and the two flags are returned only on success, alongside the config's
     * ContactInfo.
     */
    public void querySystemConfig(Context ctx, List<RepayCardInfo> accounts, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm) {
        systemConfigModel().querySystemConfig(ctx, new SystemConfigService.SystemConfigCallback() {
            @Override
            public void onSystemConfigSuccess(ContactInfo result) {
                if (isViewAttached()) {
                    getView().onQuerySystemConfigSuccess(result, accounts, repayAmount, isSelectInstallment, isSelectAllTerm);
                }
            }

            @Override
            public void onQuerySystemConfigError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQuerySystemConfigError(code, msg);
                }
            }
        });
    }

    /**
     * Makes the same system config call as querySystemConfig but carries no extra state and
     * reports to the customer service callbacks.
     */
    public void queryCustomerServiceInfo(Context ctx) {
        systemConfigModel().querySystemConfig(ctx, new SystemConfigService.SystemConfigCallback() {
            @Override
            public void onSystemConfigSuccess(ContactInfo result) {
                if (isViewAttached()) {
                    getView().onQueryCustomerServiceInfoSuccess(result);
                }
            }

            @Override
            public void onQuerySystemConfigError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryCustomerServiceInfoError(code, msg);
                }
            }
        });
    }

    /**
     * Only accountNo goes into the request. On error the view still gets accounts, amount and
     * choices back, but not contactInfo.
     */
    public void queryLpayUserLevel(Context ctx, String accountNo, ContactInfo contactInfo, List<RepayCardInfo> accounts,
                                   int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm) {
        if (lpayModel == null) {
            lpayModel = new LPayModel();
        }
        lpayModel.queryLoan(ctx, accountNo, new LoanService.LoanCallback() {
            @Override
            public void onLoanSuccess(UserLevelInfo result) {
                if (isViewAttached()) {
                    getView().onQueryLpayUserLevelSuccess(result, contactInfo, accounts, repayAmount, isSelectInstallment, isSelectAllTerm);
                }
            }

            @Override
            public void onLoanError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryLpayUserLevelError(code, msg, accounts, repayAmount, isSelectInstallment, isSelectAllTerm);
                }
            }
        });
    }
}
