package contract;

import android.content.Context;

import model.VerifyCodeResult;

/**
 * SMS codes: sending one to a phone, and checking the one the user typed.
 */
public interface VerifyCodeContract {

    /**
     * Sending answers with no data on success, or with a code and message.
     */
    void sendVerifyCode(Context context, String phone, String scene, SendCodeCallback callback);

    /**
     * Checking answers with a VerifyCodeResult on success, or with a code and message.
     */
    void verifyCode(Context context, String phone, String code, String bizCode, CheckVerifyCodeCallback callback);

    interface SendCodeCallback {
        void onSendVerifyCodeSuccess();

        void onSendVerifyCodeError(String code, String msg);
    }

    interface CheckVerifyCodeCallback {
        void onCheckVerifyCodeSuccess(VerifyCodeResult result);

        void onCheckVerifyCodeError(String code, String msg);
    }
}
