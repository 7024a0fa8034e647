/*
 * Declares two phone-based operations, user verification and account binding with a bank number.
 * Each reports through its own nested callback: success carries an ApplyRecord or a BonusInfo, and
 * failure carries a code and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.ApplyRecord;
import app.loan.model.BonusInfo;

public interface AuthService {



    void verifyUser(Context context, String phone, boolean  bindImei, VerifyCallback verifyCallback);

    void bindAccount(Context context, String phone, String bankNo, AuthCallback authCallback);

    interface VerifyCallback {
        void onVerifySuccess(ApplyRecord applyRecord);
        void onVerifyError(String code, String msg);
    }

    interface  AuthCallback {
        void onAccountSuccess(BonusInfo bonusInfo);
        void onAccountError(String code, String msg);
    }
}
