/*
 * Declares fetching the repayment accounts, delivered as a RepayCardInfo list or as an error code
 * and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.RepayCardInfo;

import java.util.List;

public interface RepayAccountService {

    void queryRepayAccount(Context context,RepayAccountCallback repayAccountCallback);

    interface RepayAccountCallback {
        void onRepayAccountSuccess(List<RepayCardInfo> repayCardInfos);
        void onQueryRepayAccountError(String code, String msg);
    }


}
