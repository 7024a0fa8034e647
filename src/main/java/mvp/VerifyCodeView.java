package mvp;

import model.VerifyCodeResult;

/**
 * The password reset screen that sends and checks an SMS code.
 */
public interface VerifyCodeView {

    void onSendVerifyCodeSuccess();

    void onSendVerifyCodeError(String code, String msg);

    /**
     * A delivered answer can still say the code did not match, so check result.isSuccess().
     */
    void onCheckVerifyCodeSuccess(VerifyCodeResult result);

    void onCheckVerifyCodeError(String code, String msg);
}
