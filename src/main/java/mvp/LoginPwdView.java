package mvp;

import model.UserInfo;

/**
 * The password login screen.
 */
public interface LoginPwdView {

    /**
     * Success brings the logged-in customer. Error brings the backend's code and message.
     */
    void onLoginSuccess(UserInfo userInfo);

    void onLoginError(String code, String msg);
}
