package mvp;

import model.UserInfo;

/**
 * A screen that sends an SMS code and logs in with it (registration).
 */
public interface VerifyView {

    /**
     * Sending the code and registering with it answer separately.
     */
    void onSendVerifyCodeSuccess();

    void onSendVerifyCodeError(String code, String msg);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String code, String msg);
}
