/*
 * Callbacks for the home loan tab, each query with a success and an error variant; every error
 * carries the server's code and message. The account list, repay amount and both selection flags
 * appear in the repay-account, user-level and system-config callbacks, error ones included, so a
 * repayment being prepared comes back with whichever of those answers arrives.
 */
package contract;

import java.util.List;

import app.loan.model.ApplyRecord;
import app.loan.model.BonusInfo;
import app.loan.model.ContactInfo;
import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;
import app.loan.model.RepayCardInfo;
import app.loan.model.UserLevelInfo;

/**
 * The home loan tab: the application, the loan and its plan, and the steps before a repayment.
 */
public interface RepayView {

    /**
     * The same flag comes back on success and on error, so the view can tell which request an
     * answer belongs to.
     */
    void onQueryApplyInfoSuccess(ApplyRecord order, int flag);

    void onQueryApplyInfoError(String code, String msg, int flag);

    void onApplyOrderCompleteSuccess(BonusInfo bonusInfo, ApplyRecord order);

    void onApplyOrderCompleteError(String code, String msg, ApplyRecord order);

    void onQueryCurRepaySuccess(LoanRepayInfo repayInfo);

    void onQueryCurRepayError(String code, String msg);

    void onQueryLoanDetailSuccess(LoanPlan loanDetail, LoanRepayInfo repayInfo);

    void onQueryLoanDetailError(String code, String msg);

    /**
     * accounts, repayAmount and the two selection flags describe the repayment the user is setting
     * up.
     */
    void onQueryRepayAccountSuccess(List<RepayCardInfo> accounts, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm);

    void onQueryRepayAccountError(String code, String msg);

    void onQueryLpayUserLevelSuccess(UserLevelInfo levelInfo, ContactInfo contactInfo, List<RepayCardInfo> accounts, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm);

    /**
     * Even on failure the view gets the pending repayment's accounts, amount and flags, so it can
     * still go on with them.
     */
    void onQueryLpayUserLevelError(String code, String msg, List<RepayCardInfo> accounts, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm);

    void onQueryCustomerServiceInfoSuccess(ContactInfo contactInfo);

    void onQueryCustomerServiceInfoError(String code, String msg);

    /**
     * On error this callback carries no repayment arguments, unlike the user-level error above.
     */
    void onQuerySystemConfigSuccess(ContactInfo contactInfo, List<RepayCardInfo> accounts, int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm);

    void onQuerySystemConfigError(String code, String msg);
}
