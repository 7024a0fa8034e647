/*
 * Declares two repayment queries: the current repayment, answered with LoanRepayInfo, and the
 * detail of one loan by id, answered with LoanPlan. Each failure path returns a code and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;

public interface LoanDetailService {

    void queryCurRepay(Context context, CurRepayCallback callback);

    void queryLoanDetail(Context context, String loanId, LoanDetailCallback callback);

    interface CurRepayCallback {
        void onQueryCurRepaySuccess(LoanRepayInfo loanRepayInfo);
        void onQueryCurRepayError(String code, String msg);
    }

    interface LoanDetailCallback {
        void onLoanDetailSuccess(LoanPlan loanPlan);
        void onQueryLoanDetailError(String code, String msg);
    }
}
