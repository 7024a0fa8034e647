package mvp;

import model.UserInfo;

/**
 * The SMS login screen of a registered user.
 */
public interface LoginSmsView {

    /**
     * Sending the code and logging in with it answer separately.
     */
    void onSendVerifyCodeSuccess();

    void onSendVerifyCodeError(String code, String msg);

    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String code, String msg);
}
