/*
 * Declares a loan query taking a start string, answered with UserLevelInfo or an error code and
 * message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.UserLevelInfo;

public interface LoanService {


    void queryLoan(Context context, String start, LoanCallback loanCallback);




      interface LoanCallback {

          void onLoanSuccess(UserLevelInfo result);
          void onLoanError(String code, String msg);
      }
}
