/*
 * Handles SMS-code login and code sending for a view by handing each request to a model and
 * passing the model's callback result back to the view. Each model field is created on first use
 * if it is still null, so an implementation assigned earlier is kept. Every callback checks
 * isViewAttached() first, so a result that arrives after the view has gone is dropped rather than
 * delivered.
 */
package app.presenter;

import android.content.Context;

import app.remote.LoginService;

import com.syleno.client.model.impl.LoginModel;
import com.syleno.lib_common.model.impl.VerifyCodeModel;

import model.UserInfo;

import mvp.BaseVerifyPresenter;
import mvp.VerifyView;

import contract.VerifyCodeContract;

public class CaptchaLoginWithVerifyPresenter extends BaseVerifyPresenter {

    public VerifyCodeContract verifyCodeModel;
    public LoginService loginModel;

    public void loginWithCaptcha(Context ctx, String phone, String captcha, String clientId, String clientSecret) {
        if (loginModel == null) {
            loginModel = new LoginModel();
        }
        // The phone goes in the account slot, the captcha in the third slot and an empty string in
        // the password slot, with "captcha" naming the login type; LoginPwdPresenter fills the
        // password slot instead.
        loginModel.login(ctx, phone, captcha, "", "captcha", clientId, clientSecret, new LoginService.LoginCallback() {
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

    public void sendVerifyCode(Context ctx, String phone, String scene) {
        if (verifyCodeModel == null) {
            verifyCodeModel = new VerifyCodeModel();
        }
        verifyCodeModel.sendVerifyCode(ctx, phone, scene, new VerifyCodeContract.SendCodeCallback() {

            @Override
            public void onSendVerifyCodeSuccess() {
                if (isViewAttached()) {
                    getView().onSendVerifyCodeSuccess();
                }
            }

            @Override
            public void onSendVerifyCodeError(String errCode, String errMsg) {
                if (isViewAttached()) {
                    getView().onSendVerifyCodeError(errCode, errMsg);
                }
            }
        });
    }
}
