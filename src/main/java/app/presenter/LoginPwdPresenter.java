/*
 * Performs account and password login through a model created on first use, and reports success or
 * error to the view only while isViewAttached() is true.
 */
package app.presenter;

import android.content.Context;

import app.remote.LoginService;

import com.syleno.client.model.impl.LoginModel;

import model.UserInfo;

import mvp.BaseLoginPresenter;
import mvp.LoginPwdView;

public class LoginPwdPresenter extends BaseLoginPresenter {

    public LoginService loginModel;

    public void login(Context context, String account, String password, String clientId, String clientSecret) {
        if (loginModel == null) {
            loginModel = new LoginModel();
        }
        // The captcha slot is left empty and "password" names the login type; the same model call
        // serves the SMS-code and one-click flows with other slots filled.
        loginModel.login(context, account, "", password, "password", clientId, clientSecret, new LoginService.LoginCallback() {
            @Override
            public void onLoginSuccess(UserInfo user) {
                if (isViewAttached()) {
                    getView().onLoginSuccess(user);
                }
            }

            @Override
            public void onLoginError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onLoginError(errCode, errMsg);
                }
            }
        });
    }
}
